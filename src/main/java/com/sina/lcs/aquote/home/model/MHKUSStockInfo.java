package com.sina.lcs.aquote.home.model;

import java.io.Serializable;

/**
 * What a quick lookup tells of an HK or US stock: its name, market and exchange, by symbol.
 */
public class MHKUSStockInfo implements Serializable {
    public String symbol;
    public String name;
    public String market;
    public String code;
    public String exchange;

    public MHKUSStockInfo(String symbol, String name, String market, String code, String exchange) {
        this.symbol = symbol;
        this.name = name;
        this.market = market;
        this.code = code;
        this.exchange = exchange;
    }
}
