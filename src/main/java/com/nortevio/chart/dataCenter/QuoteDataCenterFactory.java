/*
 * Hands out one QuoteDataCenter per key from a fixed-size cache of 60 entries. On a miss it builds
 * AvgQuoteDataCenter, Avg5dQuoteDataCenter or KlineQuoteDataCenter, chosen by line type.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.FixedSizeCache;

public class QuoteDataCenterFactory {

    private static final FixedSizeCache<String, QuoteDataCenter> dataCenterCache = new FixedSizeCache<>(60);

    public static QuoteDataCenter getDataCenter(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        String key = getKey(market, contractCode, lineType, klineServiceType);
        // A hit returns the existing center, so its listeners and subscription ids are shared by
        // every caller with that key.
        QuoteDataCenter dataCenter = dataCenterCache.get(key);
        if (dataCenter != null) {
            return dataCenter;
        }
        switch (lineType) {
            case avg:
                dataCenter = new AvgQuoteDataCenter(market, contractCode, lineType);
                break;
            case avg5d:
                dataCenter = new Avg5dQuoteDataCenter(market, contractCode, lineType);
                break;
            default:
                dataCenter = new KlineQuoteDataCenter(market, contractCode, lineType, klineServiceType);
                break;

        }
        return dataCenterCache.put(key, dataCenter);
    }

    private static String getKey(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        // Lines for which isAvg holds leave the service type out of the key. Other lines append
        // it, e.g. "SH.A1.v.KLINE" for line value v, so they need a non-null klineServiceType.
        if (LineType.isAvg(lineType)) {
            return market + "." + contractCode + "." + lineType.value;
        }
        return market + "." + contractCode + "." + lineType.value + "." + klineServiceType.type;

    }

    public static void clearCache() {
        if (dataCenterCache != null) {
            dataCenterCache.clear();
        }
    }
}
