package com.sina.licaishi.mock_trade.event

/**
 * Posted on EventBus when a holding row asks to trade a stock: type 1 buy (on the buy page), 2 sell
 * (from the buy page), 3 buy (from the sell page), 4 sell (on the sell page); hold is the amount
 * that can be sold.
 */
class TradeEvent(val symbol: String?, val type: Int, val hold: Int = 0)
