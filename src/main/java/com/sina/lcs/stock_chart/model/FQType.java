package com.sina.lcs.stock_chart.model;

/**
 * Price adjustment of a chart's data: none (BFQ), forward (QFQ) or backward (HFQ).
 */
public enum FQType {
    BFQ, QFQ, HFQ
}
