/*
 * Caches one extra-data provider for each symbol, channel and subscription type in a shared
 * concurrent map. On the first request it builds the provider class that matches the subscription.
 * Later requests with the same three values get that same instance until clear empties the cache.
 */
package com.nortevio.chart.dataProvider;

import com.nortevio.chart.model.SubscribeType;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public class ExtraDataProviderFactory<T> {

    private final static ConcurrentMap<String, ExtraDataProvider> dataProviderCache = new ConcurrentHashMap<>(60);

    public static ExtraDataProvider getDataProvider(String symbol, String channel, SubscribeType subscribeType) {
        String key = getKey(symbol, channel, subscribeType);
        ExtraDataProvider dataProvider = dataProviderCache.get(key);
        if (dataProvider != null) return dataProvider;
        switch (subscribeType) {
            case INSTSTATUS:
                dataProvider = new InstStatusDataProvider();
                break;
            case TICK:
                dataProvider = new TickDataProvider();
                break;
            case ALARM:
                dataProvider = new AlarmDataProvider();
                break;
        }
        // If another thread stored a provider for this key between the get and this call, its
        // provider wins and the new one is dropped, so all callers share one object.
        ExtraDataProvider existing = dataProviderCache.putIfAbsent(key, dataProvider);
        return existing != null ? existing : dataProvider;
    }

    public static void clear(){
        if(dataProviderCache != null){
            dataProviderCache.clear();
        }
    }

    private static String getKey(String symbol, String channel, SubscribeType subscribeType) {
        // For example, symbol "AU", channel "SH" and ALARM give the key "AU.SH.ALARM".
        return symbol + "." + channel + "." +  subscribeType.name();
    }

}
