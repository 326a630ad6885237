package com.nortevio.chart.base.data;

/**
 * A bar; a colour of its own (not 0) overrides the data set's colours.
 */
public class BarEntry extends Entry {

    private int color;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
