package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * The body of the quote base-info query (see api/CommonApi): the market ("cn") and the stock's symbol.
 */
public class StockTradeInfoRequest implements Serializable {
    public String market;
    public String symbol;

    public StockTradeInfoRequest(String market, String symbol) {
        this.market = market;
        this.symbol = symbol;
    }
}
