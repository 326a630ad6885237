package com.sina.lcs.quotation.optional.model;

import java.util.List;

/**
 * A stock of a strategy's pool: its quote as text, trading state, whether the user watches it, and
 * the advisers who point to it.
 */
public class NStrategyStock {
    public String symbol;
    public String name;
    public String price;
    public String changepercent;
    public int stockType;
    public String state_code;
    public int is_user_stock;
    public StockRelation stock_relation;

    public static class StockRelation {
        public String text;
        public List<String> image;
    }
}
