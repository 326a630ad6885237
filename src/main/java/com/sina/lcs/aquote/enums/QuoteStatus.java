package com.sina.lcs.aquote.enums;

/**
 * Direction of a quote against its previous close.
 */
public enum QuoteStatus {
    RISE, FALL
}
