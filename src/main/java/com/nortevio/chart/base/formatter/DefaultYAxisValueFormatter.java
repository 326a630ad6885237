/*
 * Formats y axis labels with a fixed number of decimals; YAxis creates one with two digits by
 * default.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.components.YAxis;

import java.util.Locale;

/**
 * An axis label with a fixed number of decimals.
 */
public class DefaultYAxisValueFormatter implements YAxisValueFormatter {

    protected int digits;

    public DefaultYAxisValueFormatter(int digits) {
        this.digits = digits;
    }

    /**
     * Changes this formatter in place and returns it, so YAxis keeps the same object.
     */
    public DefaultYAxisValueFormatter withDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Locale.US keeps the dot separator; with digits 0, 12.6 becomes "13".
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
