package com.nortevio.chart.model;

/**
 * One point of an intraday line: its time (xValue, milliseconds), its value and the quote it came
 * from.
 */
public class DataEntry {

    public long xValue;
    public float yValue;
    public Object data;

    public DataEntry(long xValue, float yValue, Object data) {
        this.xValue = xValue;
        this.yValue = yValue;
        this.data = data;
    }
}
