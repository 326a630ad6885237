package com.sina.licaishi.mock_trade.listener;

/**
 * Told by the order form after an order went in, so the lists reload.
 */
public interface OnTradeEventListener {
    void refreshDelegateList();
}
