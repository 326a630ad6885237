package com.nortevio.chart.entity;

/**
 * One trade of the ticks list (id, time in seconds, price, volume), or one price level of the
 * trade statistics (volume traded at that price, inner and outer disk, share of the volume).
 */
public class QuoteTradeData {

    public long id;
    public long time;
    public double price;
    public long volume;
    public long inDirection;
    public long outDirection;
    public float holdRate;
}
