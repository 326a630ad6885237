package com.sina.lcs.lcs_quote_service.model;

/**
 * A stock's trade funds snapshot (stockSnapData); nothing reads its fields yet.
 */
public class TradeFunds {
}
