package com.nortevio.chart.model;

import android.graphics.Color;

import com.nortevio.chart.formatter.YAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A side axis of an intraday chart: its values (filled by the axis renderer), their formatter and
 * the label colours (above, at and below the reference price).
 */
public class AxisY {

    private final List<YAxisValue> values = new ArrayList<>();
    private YAxisValueFormatter formatter;
    private int labelColor = Color.GRAY;
    private int labelColorUp = Color.GRAY;
    private int labelColorBelow = Color.GRAY;

    public List<YAxisValue> getValues() {
        return values;
    }

    /**
     * With no formatter, two decimals.
     */
    public String format(float value) {
        return formatter == null ? String.format(Locale.US, "%.2f", value) : formatter.format((double) value);
    }

    public void setFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public int getLabelColorUp() {
        return labelColorUp;
    }

    public void setLabelColorUp(int labelColorUp) {
        this.labelColorUp = labelColorUp;
    }

    public int getLabelColorBelow() {
        return labelColorBelow;
    }

    public void setLabelColorBelow(int labelColorBelow) {
        this.labelColorBelow = labelColorBelow;
    }
}
