package com.nortevio.chart.index;

/**
 * The text shown for one index line at the top of its chart, in the line's colour.
 */
public class IndexLabel {

    public String label;
    public int color;

    public IndexLabel(String label, int color) {
        this.label = label;
        this.color = color;
    }
}
