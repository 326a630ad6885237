/*
 * Holds one candle as plain mutable fields, each with a getter and setter that only store or
 * return it; nothing is checked or derived, so an unset price reads 0.0 and an unset day or time
 * reads null.
 */
package com.sina.lcs.aquote.bean;

/**
 * One day's candle of the similar K-line page: day (yyyy/MM/dd), time, open, high, low, close and
 * the previous close.
 */
public class CandleData {
    /**
     * Kept as text, so the yyyy/MM/dd form is neither checked nor parsed here.
     */
    private String tradingDay;
    private String klineTime;
    private double opPri;
    private double hiPri;
    private double loPri;
    private double clPri;
    /**
     * Stored beside the four prices but never combined with them here; a change such as close 10.5
     * against previous close 10.0 (+0.5, +5%) is left to the reader of the bean.
     */
    private double preClPri;

    public String getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public String getKlineTime() {
        return klineTime;
    }

    public void setKlineTime(String klineTime) {
        this.klineTime = klineTime;
    }

    public double getOpPri() {
        return opPri;
    }

    public void setOpPri(double opPri) {
        this.opPri = opPri;
    }

    public double getHiPri() {
        return hiPri;
    }

    public void setHiPri(double hiPri) {
        this.hiPri = hiPri;
    }

    public double getLoPri() {
        return loPri;
    }

    public void setLoPri(double loPri) {
        this.loPri = loPri;
    }

    public double getClPri() {
        return clPri;
    }

    public void setClPri(double clPri) {
        this.clPri = clPri;
    }

    public double getPreClPri() {
        return preClPri;
    }

    public void setPreClPri(double preClPri) {
        this.preClPri = preClPri;
    }
}
