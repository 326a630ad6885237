/*
 * Hands out Retrofit service proxies for several server domains, all built through
 * RetrofitFactory.getRetrofit. init must run before any getter, because getRetrofit builds each
 * client from the OkHttp builder that init creates. QuoteQasApi and ValuedInfoApi are cached after
 * their first creation. The three generic getters build a new Retrofit and proxy on every call.
 */
package com.nortevio.provider;

import com.sina.lcs.co_quote_service.api.ValuedInfoApi;
import com.pelrezo.framework.network.httpserver.Domain;
import com.belromex.library.provider.serverConfig.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import okhttp3.Interceptor;

public class ApiFactory {

    private static final String DOMAIN_QAS_PRODUCT = "https://qas.quote-service.example/";

    private static ValuedInfoApi valuedInfoApi;
    public static void init(boolean isDebug, Interceptor... interceptors) {
        RetrofitFactory.init(isDebug, interceptors);
    }

    /**
     * volatile plus a second null check inside the lock on QuoteQasApi.class means only one thread
     * creates the proxy. Other threads see a fully built instance.
     */
    private static volatile QuoteQasApi quoteQasApi;
    public static QuoteQasApi getQuoteQasApi() {
        if (quoteQasApi == null) {
            synchronized (QuoteQasApi.class) {
                if (quoteQasApi == null) {
                    quoteQasApi = RetrofitFactory.getRetrofit(ApiFactory.DOMAIN_QAS_PRODUCT).create(QuoteQasApi.class);
                }
            }
        }
        return quoteQasApi;
    }

    /**
     * Lazily creates the proxy against the CHART_VALUED_QUOTE domain from ServerDomain. Later
     * calls return the same instance.
     */
    public static ValuedInfoApi getValuedInfoApi() {
        if (valuedInfoApi == null) {
            valuedInfoApi = RetrofitFactory.getRetrofit(ServerDomain.get(ServerDomainType.CHART_VALUED_QUOTE))
                    .create(ValuedInfoApi.class);
        }
        return valuedInfoApi;
    }

    /**
     * 获取info-center 接口
     */
    public static <T> T getInfoApi(Class<T> api) {
        // Builds a new Retrofit for the INFOCENTER domain on each call, so callers that need a
        // stable instance should keep the result themselves.
        return RetrofitFactory.getRetrofit(Domain.INFOCENTER.getValue()).create(api);
    }

    public static <T> T getDistributionApi(Class<T> api) {
        return RetrofitFactory.getRetrofit(Domain.DATACENTER.getValue()).create(api);
    }

    // 品种估值 加权信息
    public static <T> T getPlateValInfoApi(Class<T> api) {
        // Same per-call construction as the other generic getters, here against the VALADD domain.
        return RetrofitFactory.getRetrofit(Domain.VALADD.getValue()).create(api);
    }
}
