/*
 * Carries one stock search result as three plain strings with getters and setters; StockDelegate
 * reads the name and symbol for its row, and a field that was never set stays null.
 */
package com.sina.licaishi.mock_trade.model;

import java.io.Serializable;

/**
 * One row of the stock suggest search: symbol, name and name abbreviation.
 */
public class MSearchResultModel implements Serializable {
    private String symbol;
    private String name;
    private String nameAbbr;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameAbbr() {
        return nameAbbr;
    }

    public void setNameAbbr(String nameAbbr) {
        this.nameAbbr = nameAbbr;
    }
}
