package com.sina.lcs.stock_chart.model;

import java.io.Serializable;

/**
 * The quote the landscape header shows for a crosshair point or the whole day: a bar's open,
 * high, low and close with its volume and amount, and the day's last price, previous close and
 * total volume.
 */
public class QuoteData implements Serializable {
    public float open;
    public float high;
    public float low;
    public float close;
    public long volume;
    public double amount;
    public double LsPri;
    public double preClose;
    public double totalVolume;

    public double getAmount() {
        return amount;
    }
}
