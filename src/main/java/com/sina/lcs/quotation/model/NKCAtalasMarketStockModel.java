/*
 * Holds four ranks of the same type side by side, so one list screen can show any of them. Every
 * field stays null until its setter runs, so a reader must check each getter before reading its
 * data. Each getter returns the stored object itself, so changes made through it show in this
 * model.
 */
package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The STAR market ranks: rises, falls, turnover and swing, each a list of stocks.
 */
public class NKCAtalasMarketStockModel implements Serializable {
    private NKCAtalasMarketRiseStockModel rise;
    private NKCAtalasMarketRiseStockModel fall;
    private NKCAtalasMarketRiseStockModel turnover_rate;
    private NKCAtalasMarketRiseStockModel swing;

    public NKCAtalasMarketRiseStockModel getRise() {
        return rise;
    }

    public void setRise(NKCAtalasMarketRiseStockModel rise) {
        this.rise = rise;
    }

    public NKCAtalasMarketRiseStockModel getFall() {
        return fall;
    }

    public void setFall(NKCAtalasMarketRiseStockModel fall) {
        this.fall = fall;
    }

    /**
     * The underscore is kept in the accessor names so they pair with the turnover_rate field.
     */
    public NKCAtalasMarketRiseStockModel getTurnover_rate() {
        return turnover_rate;
    }

    public void setTurnover_rate(NKCAtalasMarketRiseStockModel turnover_rate) {
        this.turnover_rate = turnover_rate;
    }

    public NKCAtalasMarketRiseStockModel getSwing() {
        return swing;
    }

    public void setSwing(NKCAtalasMarketRiseStockModel swing) {
        this.swing = swing;
    }
}
