package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

/**
 * Yesterday's limit-up stocks by one measure (type "1" gain today, "2" loss today, "4" turnover):
 * their rows.
 */
public class YDayLimitBean implements Serializable {
    private String type;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One stock: change and price as shown, and the third column (turnover "1.23%", or the count of
     * limit-ups in a row).
     */
    public static class DataBean implements Serializable {
        private String symbol;
        private String name;
        private String code;
        private String chg;
        private String price;
        private String rate;

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getChg() {
            return chg;
        }

        public String getPrice() {
            return price;
        }

        public String getRate() {
            return rate;
        }
    }
}
