package com.sina.lcs.stock_chart.model;

/**
 * The buy/sell info of an A-share stock over a date range (getStockBSInfo); no screen reads its
 * fields yet.
 */
public class AStockBsInfo {
}
