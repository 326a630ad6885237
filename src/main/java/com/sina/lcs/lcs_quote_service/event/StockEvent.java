package com.sina.lcs.lcs_quote_service.event;

import com.sina.lcs.lcs_quote_service.fd.Stock;

/**
 * EventBus event: news of a stock; type says what changed (6: its details arrived).
 */
public class StockEvent {
    public Stock stock;
    public int type;

    public StockEvent(Stock stock, int type) {
        this.stock = stock;
        this.type = type;
    }
}
