/*
 * Formats drawn values with a fixed number of decimals, using Locale.US so the separator is always
 * a dot.
 */
package com.nortevio.chart.base.formatter;

import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.Locale;

/**
 * A value with a fixed number of decimals.
 */
public class DefaultValueFormatter implements ValueFormatter {

    protected int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    /**
     * Changes this formatter in place and returns the same instance for chaining.
     */
    public DefaultValueFormatter withDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        // With digits 2, 3.14159f becomes "3.14"; the entry and view port are not used.
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
