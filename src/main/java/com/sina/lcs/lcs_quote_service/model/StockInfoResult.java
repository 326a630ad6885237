package com.sina.lcs.lcs_quote_service.model;

/**
 * A stock's info (quotes/stock/get_info); nothing reads its fields yet.
 */
public class StockInfoResult {
}
