package com.sina.lcs.quotation.model;

import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.HKIndex;
import com.sina.lcs.lcs_quote_service.model.USIndex;

import java.io.Serializable;

/**
 * An index at the head of a quote list: its code, name and market, the market and instrument its
 * live quote comes under, and its price, previous close and change (null until quoted).
 */
public class FhsIndexData implements Serializable {
    public String code;
    public String name;
    public String market;
    public String marketOfInstrument;
    public String instrument;
    public Double price;
    public Double preClose;
    public Double upDrop;
    public Double upDropPercent;
    public String exchange;

    /** The index as a stock (market, code, name, exchange), to open its page. */
    public Stock toStock() {
        Stock stock = new Stock();
        stock.market = market;
        stock.symbol = code;
        stock.name = name;
        stock.exchange = exchange;
        return stock;
    }

    /** The index as a Hong Kong index (code, name). */
    public HKIndex toHkIndex() {
        return new HKIndex(code, name);
    }

    /** The index as a US index (code, name). */
    public USIndex toUsIndex() {
        return new USIndex(code, name);
    }
}
