package com.sina.lcs.stock_chart.events;

/**
 * Posted when the landscape chart switches period, so the portrait chart follows: the period's
 * LineType value and the main indicator shown.
 */
public class ChangeChartPeriod {
    public final String period;
    public final String mainIndicatorType;

    public ChangeChartPeriod(String period, String mainIndicatorType) {
        this.period = period;
        this.mainIndicatorType = mainIndicatorType;
    }
}
