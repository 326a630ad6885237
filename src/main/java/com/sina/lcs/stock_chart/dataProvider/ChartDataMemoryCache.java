/*
 * Stores presenters in one static map keyed by market and instrument ("sh" and "600519" give
 * "sh.600519"), with every access synchronized on the class.
 */
package com.sina.lcs.stock_chart.dataProvider;

import com.sina.lcs.stock_chart.presenter.AvgLinePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one intraday presenter per market and instrument, so chart pages of the same stock share
 * its data.
 */
public class ChartDataMemoryCache {
    private static final Map<String, AvgLinePresenter> CACHE = new HashMap<>();

    public static synchronized AvgLinePresenter getMemoryCache(String market, String instrument) {
        return CACHE.get(key(market, instrument));
    }

    public static synchronized void updateCache(String market, String instrument, AvgLinePresenter presenter) {
        CACHE.put(key(market, instrument), presenter);
    }

    public static synchronized void remove(String market, String instrument, AvgLinePresenter presenter) {
        // Removes the entry only while it still maps to this presenter, so a page that leaves does
        // not drop a presenter another page stored later.
        CACHE.remove(key(market, instrument), presenter);
    }

    private static String key(String market, String instrument) {
        return market + "." + instrument;
    }
}
