package com.sina.lcs.quotation.model;

/**
 * One bar of a BarChartView: its position, value and label under it.
 */
public class BarChartData {
    public final int index;
    public final float value;
    public final String label;

    public BarChartData(int index, float value, String label) {
        this.index = index;
        this.value = value;
        this.label = label;
    }
}
