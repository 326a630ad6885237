package com.sina.lcs.lcs_quote_service.params;

import com.google.gson.annotations.SerializedName;

/**
 * JSON bodies of the quote info POST requests (plate lists, rise/fall distribution, finance ranks).
 */
public class Parameter {

    /**
     * One page of plates of a category, or the stocks of one plate, ranked by one field.
     */
    public static class PlateParameterRequestBody extends Parameter {
        /** Whole market for the rise/fall distribution, e.g. "SHSZ". */
        @SerializedName("Market")
        public String market;

        /** 1 industry, 2 concept, 3 area. */
        @SerializedName("CategoryType")
        public int categoryType;

        /** The plate whose stocks are asked for; empty for the plates themselves. */
        @SerializedName("PlateCode")
        public String plateCode;

        /** Span in days. */
        @SerializedName("QryTm")
        public int qryTm;

        /** How many. */
        @SerializedName("CountType")
        public int countType;

        /** 1 main-funds inflow, 2 change. */
        @SerializedName("SortField")
        public int sortField;

        /** 1 high to low, 2 low to high. */
        @SerializedName("SortType")
        public int sortType;
    }

    public static class StockFinanceRankRequestBody extends Parameter {
    }

    /**
     * What a detail tab of the stock page asks for: the stock (symbol, or market and code) and the page.
     */
    public static class NewsRequestBody extends Parameter {
        public String symbol;
        public String market;
        public String code;
        public int page;
        public int num;
    }
}
