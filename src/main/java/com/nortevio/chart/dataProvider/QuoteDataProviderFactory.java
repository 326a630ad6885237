/*
 * Caches one QuoteDataProvider for each symbol, channel and line type, and also for each k-line
 * service type except with average line types. Every request for the same series therefore shares
 * one bar list. Entries stay until clear empties the whole map.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public class QuoteDataProviderFactory {

    private final static ConcurrentMap<String, QuoteDataProvider> dataProviderCache = new ConcurrentHashMap<>(60);

    public static QuoteDataProvider getDataProvider(String symbol, String channel, LineType lineType, KlineServiceType serviceType) {
        String key = getKey(symbol, channel, lineType, serviceType);
        QuoteDataProvider provider = dataProviderCache.get(key);
        if (provider != null) return provider;
        provider = new QuoteDataProvider();
        // Concurrent first requests race here; putIfAbsent keeps the first stored provider and
        // returns it to every caller.
        QuoteDataProvider existing = dataProviderCache.putIfAbsent(key, provider);
        return existing != null ? existing : provider;
    }


    public static void clear(){
        if(dataProviderCache != null){
            dataProviderCache.clear();
        }
    }


    private static String getKey(String symbol, String channel, LineType lineType, KlineServiceType serviceType) {
        // Line types for which LineType.isAvg is true leave the service type out of the key, so
        // requests that differ only in service type share one provider.
        if (LineType.isAvg(lineType)) {
            return symbol + "." + channel + "." + lineType.value;
        } else {
            return symbol + "." + channel + "." + lineType.value + "." + serviceType.type;
        }
    }
}
