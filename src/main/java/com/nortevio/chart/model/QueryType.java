package com.nortevio.chart.model;

/**
 * How K-lines or minutes are asked for: the latest ones, the ones after those held, or the ones before.
 */
public enum QueryType {
    NORMAL, FUTURE, HISTORY
}
