package com.sina.lcs.stock_chart.constant;

/**
 * How a detail tab's data was asked for.
 */
public enum LoadType {
    TYPE_LOAD_NORMAL,
    TYPE_LOAD_REFRESH
}
