/*
 * Static factories fill Parameter's request bodies one field at a time. Any field a factory does
 * not set keeps its Java default, 0 for the ints and null for the strings. The plate body has two
 * forms: a market alone for the rise/fall distribution, or the category, plate and sorting fields
 * for plate lists and plate members. The news body names a stock either by symbol alone or by
 * market and code.
 */
package com.sina.lcs.lcs_quote_service.params;

/**
 * Builds the request bodies of Parameter.
 */
public class PostParamBuilder {

    public static Parameter.PlateParameterRequestBody buildPlateParameterRequestBody(String market) {
        Parameter.PlateParameterRequestBody body = new Parameter.PlateParameterRequestBody();
        body.market = market;
        return body;
    }

    public static Parameter.PlateParameterRequestBody buildPlateParameterRequestBody(int categoryType, String plateCode, int qryTm,
                                                                                      int countType, int sortField, int sortType) {
        Parameter.PlateParameterRequestBody body = new Parameter.PlateParameterRequestBody();
        body.categoryType = categoryType;
        body.plateCode = plateCode;
        body.qryTm = qryTm;
        body.countType = countType;
        body.sortField = sortField;
        body.sortType = sortType;
        return body;
    }

    public static Parameter.NewsRequestBody buildNewsRequestBody(String symbol, int page, int num) {
        Parameter.NewsRequestBody body = new Parameter.NewsRequestBody();
        body.symbol = symbol;
        body.page = page;
        body.num = num;
        return body;
    }

    /**
     * Builds the symbol by joining market and code, so "sh" and "600000" give "sh600000", and then
     * also keeps both parts in their own fields.
     */
    public static Parameter.NewsRequestBody buildNewsRequestBody(String market, String code, int page, int num) {
        Parameter.NewsRequestBody body = buildNewsRequestBody(market + code, page, num);
        body.market = market;
        body.code = code;
        return body;
    }
}
