/*
 * Holds one row with every figure kept as a string, so a screen shows it without parsing or
 * formatting. Only is_option has a setter, so the other fields can be filled only by reflective
 * parsing, such as a JSON library.
 */
package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * A stock row of the A-share quote home's lists (ranks, strong stocks): symbol with its market
 * letters, code, name, and the figures as the server formats them ("12.34", "+1.23%").
 */
public class NStockModel implements Serializable {
    private String symbol;
    private String name;
    private String code;
    private String price;
    private String chg;
    private String rate;
    private String swing;
    /**
     * Null when the row had no tags; getTags returns this array itself, so writing into it changes
     * the model.
     */
    private String[] tags;
    /**
     * Kept as strings like the other figures, so comparing rank with last_rank needs parsing
     * first.
     */
    private String rank;
    private String last_rank;
    private String five_chg;
    private String five_turnover_rate;
    /**
     * An int, unlike the other figures, and the only field code can change after parsing.
     */
    private int is_option;

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getChg() {
        return chg;
    }

    public String getRate() {
        return rate;
    }

    public String getSwing() {
        return swing;
    }

    public String[] getTags() {
        return tags;
    }

    public String getRank() {
        return rank;
    }

    public String getLast_rank() {
        return last_rank;
    }

    public String getFive_chg() {
        return five_chg;
    }

    public String getFive_turnover_rate() {
        return five_turnover_rate;
    }

    public int getIs_option() {
        return is_option;
    }

    public void setIs_option(int is_option) {
        this.is_option = is_option;
    }
}
