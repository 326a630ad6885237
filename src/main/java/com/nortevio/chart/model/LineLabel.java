package com.nortevio.chart.model;

/**
 * A text shown over an intraday chart, in its colour.
 */
public class LineLabel {

    public String text;
    public int color;

    public LineLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
