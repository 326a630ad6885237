package com.sina.licaishi.mock_trade.utils;

/**
 * Order sums of the trade form.
 */
public class StockUtils {

    /**
     * What an order of amount shares at price costs with the account's commission rate, e.g. 100
     * shares at 10.00 with rate 0.0003 cost 1000.30.
     */
    public static float calculateTotalPrice(int amount, float price, String symbol, float commission) {
        return amount * price * (1 + commission);
    }
}
