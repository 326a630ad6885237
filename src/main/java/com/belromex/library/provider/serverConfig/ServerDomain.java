/*
 * Maps each chart-server type to a base URL taken from one of two fixed tables, test or
 * production, and answers lookups from whichever table is current. The table is first chosen from
 * Domain.isDebug when the class initialises. setupDomain can swap it at any later time, and get
 * always reads the latest choice.
 */
package com.belromex.library.provider.serverConfig;

import com.belromex.library.provider.Domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Base URLs of the chart servers, production or test, like PageDomain for pages.
 */
public class ServerDomain {

    private static final Map<ServerDomainType, String> PRODUCT = new HashMap<ServerDomainType, String>() {{
        put(ServerDomainType.CHART_BASE_QUOTE, "https://chart-quote.quote-service.example/");
        put(ServerDomainType.CHART_VIP_QUOTE, "https://chart-vip.quote-service.example/");
        put(ServerDomainType.CHART_VALUED_QUOTE, "https://chart-valued.quote-service.example/");
    }};

    private static final Map<ServerDomainType, String> TEST = new HashMap<ServerDomainType, String>() {{
        put(ServerDomainType.CHART_BASE_QUOTE, "https://test-chart-quote.quote-service.example/");
        put(ServerDomainType.CHART_VIP_QUOTE, "https://test-chart-vip.quote-service.example/");
        put(ServerDomainType.CHART_VALUED_QUOTE, "https://test-chart-valued.quote-service.example/");
    }};

    private static Map<ServerDomainType, String> DOMAINS = Domain.isDebug ? TEST : PRODUCT;

    public static void setupDomain(boolean isDebug) {
        DOMAINS = isDebug ? TEST : PRODUCT;
    }

    public static String get(ServerDomainType type) {
        // All three enum types appear in both tables, so this is never null for a non-null type.
        return DOMAINS.get(type);
    }
}
