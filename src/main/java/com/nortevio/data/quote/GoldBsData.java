package com.nortevio.data.quote;

/**
 * One gold buy/sell point of the K-line, keyed by its trade day.
 */
public class GoldBsData {
    public long TradeDay;
}
