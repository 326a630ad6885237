/*
 * Holds previous prices in one process-wide map keyed by combineKey strings. The instance is
 * created lazily under double-checked locking on a volatile field.
 */
package com.nortevio.chart.dataCenter;

import java.util.HashMap;

public class PrePriceManager {

    private static volatile PrePriceManager instance;
    private HashMap<String, Double> prePrices = new HashMap<>();

    private PrePriceManager() {
    }

    public static PrePriceManager getInstance() {
        if (instance == null) {
            synchronized (PrePriceManager.class) {
                if (instance == null) {
                    instance = new PrePriceManager();
                }
            }
        }
        return instance;
    }

    public void putSinglePrice(String key, double price) {
        prePrices.put(key, price);
    }

    public void putAllPrice(HashMap<String, Double> prePrices) {
        if (prePrices == null) return;
        this.prePrices.putAll(prePrices);
    }

    public double getTradeDayPrePrice(String key) {
        Double price = prePrices.get(key);
        // An absent key yields 0 rather than null.
        return price == null ? 0 : price;
    }

    public static String combineKey(String market, String contractCode, String tradeDay) {
        // Example: ("SH", "A1", "T") gives "sh-a1-t". Lowercasing makes keys match regardless of
        // case.
        return String.format("%s-%s-%s", market, contractCode, tradeDay).toLowerCase();
    }
}
