/*
 * Builds a GoldBsRequestBody by copying the four arguments into its public fields. The toJson of
 * the returned body then writes InstrumentID, ExchangeID, BeginTime and EndTime.
 */
package com.nortevio.data.javabean.helper;

import com.nortevio.data.javabean.Parameter;

/**
 * 参数Builder
 */
public class PostParamBuilder {

    public static Parameter.GoldBsRequestBody buildGoldBsRequestBody(String market, String contractCode, long beginTime, long endTime) {

        Parameter.GoldBsRequestBody goldBsRequestBody = new Parameter.GoldBsRequestBody();
        goldBsRequestBody.market = market;
        goldBsRequestBody.contractCode = contractCode;
        goldBsRequestBody.beginTime = beginTime;
        goldBsRequestBody.endTime = endTime;
        return goldBsRequestBody;
    }
}
