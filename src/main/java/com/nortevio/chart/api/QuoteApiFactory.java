/*
 * Lazily builds and caches the two chart quote HTTP clients, so later calls reuse the same
 * Retrofit proxy. The history client uses the protobuf Retrofit for the CHART_BASE_QUOTE domain,
 * and the value-added client uses the plain Retrofit for CHART_VIP_QUOTE. clear() drops both
 * cached clients, so the next getter call rebuilds them against whatever ServerDomain returns at
 * that time.
 */
package com.nortevio.chart.api;

import com.nortevio.provider.RetrofitFactory;
import com.belromex.library.provider.serverConfig.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;

public class QuoteApiFactory {

    private static QuoteHistoryApi quoteHistoryApi;

    private static QuoteValueAddedApi quoteValueAddedApi;

    public static QuoteHistoryApi getQuoteHistoryApi() {
        if (quoteHistoryApi == null) {
            quoteHistoryApi = RetrofitFactory.getRetrofitProtoBuf(ServerDomain.get(ServerDomainType.CHART_BASE_QUOTE)).create(QuoteHistoryApi.class);
        }
        return quoteHistoryApi;
    }

    public static QuoteValueAddedApi getQuoteValueAddedApi() {
        if (quoteValueAddedApi == null) {
            quoteValueAddedApi = RetrofitFactory.getRetrofit(ServerDomain.get(ServerDomainType.CHART_VIP_QUOTE)).create(QuoteValueAddedApi.class);
        }
        return quoteValueAddedApi;
    }

    public static void clear() {
        quoteHistoryApi = null;
        quoteValueAddedApi = null;
    }
}
