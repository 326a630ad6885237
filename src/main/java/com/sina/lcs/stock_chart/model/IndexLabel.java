package com.sina.lcs.stock_chart.model;

/**
 * One label a chart draws above its data, e.g. the volume of the last minute.
 */
public class IndexLabel {
    public String text;
    public int color;

    public IndexLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
