/*
 * Holds one bar's figures in a mutable object that is filled through setters and read through
 * getters, with no checks or derivation of its own. Numbers that are never set stay 0, and times
 * that are never set stay null, so readers must test the times before use (GoldBsRenderer skips
 * bars without a trading day). As a Serializable, it carries its Joda DateTime fields along when
 * serialized.
 */
package com.nortevio.chart.model;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * One bar of a chart: a K-line bar (open, high, low, close) or one minute of the intraday line
 * (price, average price), with its volume and amount, its time and its trading day.
 */
public class QuoteData implements Serializable {

    /**
     * time is the bar's own moment, while tradingDay is the day it counts toward. GoldBsRenderer
     * matches tradingDay against whole seconds.
     */
    private DateTime time;
    private DateTime tradingDay;
    private float open;
    private float high;
    private float low;
    private float close;
    /**
     * price and avgPrice belong to intraday minutes, while K-line bars use open to close.
     * Whichever group a bar does not fill reads as 0.
     */
    private float price;
    private float avgPrice;
    /**
     * Volume is a whole count held as a long. Amount is a float.
     */
    private long volume;
    private float amount;

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public DateTime getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(DateTime tradingDay) {
        this.tradingDay = tradingDay;
    }

    public float getOpen() {
        return open;
    }

    public void setOpen(float open) {
        this.open = open;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
