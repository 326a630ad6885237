package com.sina.lcs.lcs_quote_service.model;

/**
 * What a quote is of: an index or an individual stock.
 */
public enum QuotationType {
    INDEX, INDIVIDUAL
}
