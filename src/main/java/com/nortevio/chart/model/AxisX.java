/*
 * Holds the bottom-axis labels of an intraday chart, fixed at construction, and the colour they
 * are drawn in, which is grey until set.
 */
package com.nortevio.chart.model;

import android.graphics.Color;

import java.util.List;

/**
 * The bottom axis of an intraday chart: its labels.
 */
public class AxisX {

    private final List<XAxisValue> values;
    private int labelColor = Color.GRAY;

    public AxisX(List<XAxisValue> values) {
        // The list is stored as passed, not copied, so later changes to it show on the axis.
        this.values = values;
    }

    public List<XAxisValue> getValues() {
        return values;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }
}
