package com.sina.lcs.stock_chart.constant;

/**
 * What a detail tab of the stock page lists: news, the stock's announcements, today's fund flow,
 * shareholders and the ten largest holders.
 */
public enum MessageType {
    TYPE_NEWS,
    TYPE_NEWS_GG,
    TYPE_FUNDS,
    TYPE_F10_STOCKER_STOCK,
    TYPE_F10_TEN_STOCKER
}
