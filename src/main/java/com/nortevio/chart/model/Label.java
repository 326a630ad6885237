package com.nortevio.chart.model;

/**
 * The labels of the intraday lines.
 */
public class Label {

    public static final String CLOSE = "close";
    public static final String AVG = "avg";
    public static final String VOLUME = "成交量";
}
