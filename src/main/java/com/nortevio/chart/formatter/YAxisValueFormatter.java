package com.nortevio.chart.formatter;

/**
 * Formats a side-axis value of an intraday chart.
 */
public abstract class YAxisValueFormatter {

    public abstract String format(Double value);
}
