package com.nortevio.base.constant;

/**
 * Which list a view or adapter shows: trade detail (A oldest first, B newest first) or trade
 * statistics.
 */
public enum MessageType {
    TYPE_QUOTE_TRADE_DETAIL_A,
    TYPE_QUOTE_TRADE_DETAIL_B,
    TYPE_QUOTE_TRADE_STATISTICS_A,
    TYPE_QUOTE_TRADE_STATISTICS_B
}
