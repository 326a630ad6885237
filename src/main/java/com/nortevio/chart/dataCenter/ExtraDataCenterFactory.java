/*
 * Keeps one ExtraDataCenter per market, contract and subscribe type in a FixedSizeCache sized 60,
 * so repeated lookups return the same center and its listeners. On a miss, a new center is created
 * and stored, and the value returned by put is passed to the caller.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.util.FixedSizeCache;

public class ExtraDataCenterFactory {

    private static final FixedSizeCache<String, ExtraDataCenter> dataCenterCache = new FixedSizeCache<>(60);

    public static ExtraDataCenter getDataCenter(String market, String contractCode, SubscribeType subscribeType) {
        String key = getKey(market, contractCode, subscribeType);
        ExtraDataCenter dataCenter = dataCenterCache.get(key);
        if (dataCenter != null) {
            return dataCenter;
        }
        dataCenter = new ExtraDataCenter(market, contractCode, subscribeType);

        return dataCenterCache.put(key, dataCenter);
    }

    private static String getKey(String market, String contractCode, SubscribeType subscribeType) {
        // Joins the parts with dots, for example "m.c.TICK", so each subscribe type has its own
        // entry.
        return market + "." + contractCode + "." + subscribeType.name();
    }

    public static void clearCache() {
        // Clearing drops every cached center; later lookups create new ones.
        if (dataCenterCache != null) {
            dataCenterCache.clear();
        }
    }
}
