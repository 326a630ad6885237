package com.sina.lcs.aquote.home.entity;

/**
 * A stock of the stock-picking lists: name, symbol, price, change rate, main-force net inflow and
 * its share (a ratio, 0.125 for 12.5%), and whether it was added to the watchlist here.
 */
public class ChooseStockBean {
    private String name;
    private String symbol;
    private double price;
    private double rate;
    private double mainIn;
    private double mainZb;
    private boolean stockAdd;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getPrice() {
        return price;
    }

    public double getRate() {
        return rate;
    }

    public double getMainIn() {
        return mainIn;
    }

    public double getMainZb() {
        return mainZb;
    }

    public boolean isStockAdd() {
        return stockAdd;
    }

    public void setStockAdd(boolean stockAdd) {
        this.stockAdd = stockAdd;
    }
}
