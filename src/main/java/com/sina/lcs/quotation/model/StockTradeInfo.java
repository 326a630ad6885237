package com.sina.lcs.quotation.model;

import java.io.Serializable;
import java.util.List;

/**
 * An answer of the quote API (see api/CommonApi): the stock's trading dates, as timestamps.
 */
public class StockTradeInfo implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<Long> tradeTimeTs;
    }
}
