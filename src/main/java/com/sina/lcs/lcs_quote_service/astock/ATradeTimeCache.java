/*
 * Holds one shared list of trade-date timestamps for the charts. A set replaces the whole list
 * reference and ignores null, keeping the last list; readers get that same list, which is empty
 * until the first set.
 */
package com.sina.lcs.lcs_quote_service.astock;

import java.util.ArrayList;
import java.util.List;

/**
 * The A-share trade dates the server last told (timestamps), kept for the charts.
 */
public class ATradeTimeCache {
    private static final ATradeTimeCache instance = new ATradeTimeCache();

    private volatile List<Long> tradeDateInterval = new ArrayList<>();

    public static ATradeTimeCache getInstance() {
        return instance;
    }

    public void setTradeDateInterval(List<Long> tradeDateInterval) {
        if (tradeDateInterval != null) {
            this.tradeDateInterval = tradeDateInterval;
        }
    }

    public List<Long> getTradeDateInterval() {
        return tradeDateInterval;
    }
}
