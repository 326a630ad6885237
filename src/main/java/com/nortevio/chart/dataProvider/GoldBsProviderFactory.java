/*
 * Hands out one shared GoldBsDataProvider for each symbol, channel and line type. It creates the
 * provider on the first request and caches it in a static concurrent map, which nothing here ever
 * removes entries from.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.model.LineType;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public class GoldBsProviderFactory {

    private static final ConcurrentMap<String, GoldBsDataProvider> goldBsDataProviderCache = new ConcurrentHashMap<>();

    public static GoldBsDataProvider getDataProvider(String symbol, String channel, LineType lineType){
        String key = getKey(symbol, channel, lineType);
        GoldBsDataProvider dataProvider = goldBsDataProviderCache.get(key);
        if(dataProvider !=null) return dataProvider;
        dataProvider = new GoldBsDataProvider();
        // putIfAbsent settles concurrent first requests: whichever provider is stored first is
        // returned to every caller.
        GoldBsDataProvider existing = goldBsDataProviderCache.putIfAbsent(key,dataProvider);
        return existing != null ? existing : dataProvider;
    }

    private static String getKey(String symbol, String channel, LineType lineType){
        // Uses the line type's value field, giving for example "AU.SH." followed by that value.
        return symbol + "." + channel + "." + lineType.value;
    }

}
