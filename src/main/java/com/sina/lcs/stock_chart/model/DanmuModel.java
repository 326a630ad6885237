package com.sina.lcs.stock_chart.model;

/**
 * One page of a stock's barrage comments (getStockBarrageList); no screen reads its fields yet.
 */
public class DanmuModel {
}
