/*
 * Caches the active page URL map, seeded from Domain.isDebug at class initialization and replaced
 * by setupDomain.
 */
package com.belromex.library.provider.pageConfig;

import com.belromex.library.provider.Domain;

import java.util.Map;

public class PageDomain {

    private static Map<PageDomainType, String> DOMAINS = DXDomainConfig.getDomain(Domain.isDebug);

    public static void setupDomain(boolean isDebug) {
        DOMAINS = DXDomainConfig.getDomain(isDebug);
    }

    public static String get(PageDomainType type) {
        return DOMAINS.get(type);
    }
}
