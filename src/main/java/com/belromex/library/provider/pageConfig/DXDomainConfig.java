/*
 * Maps each page type to its web URL, with one table for production and one for test, and picks a
 * table from the debug flag.
 */
package com.belromex.library.provider.pageConfig;

import java.util.HashMap;
import java.util.Map;

public class DXDomainConfig {

    /**
     * Double-brace initialization builds an anonymous HashMap subclass. The final field stops
     * reassignment, but entries can still be changed through put.
     */
    public static final Map<PageDomainType, String> PRODUCT = new HashMap<PageDomainType, String>() {{

        // This entry holds only the host, while every other entry is a full page path with a hash
        // route.
        put(PageDomainType.HLCD_INFO, "https://jsapp.pages.example");
        put(PageDomainType.CMFB_INFO, "https://jsapp.pages.example/jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.HJBS_INFO, "https://jsapp.pages.example/jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.SQJZ_INFO, "https://jsapp.pages.example/jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.BDW_INFO, "https://jsapp.pages.example/jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.DKQS_INFO, "https://jsapp.pages.example/jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, "https://jsapp.pages.example/jsapp/app/litchic_subject/index.html#/bmhjtd");
    }};

    /**
     * Must mirror PRODUCT key for key, differing only in host; a type missing here makes get
     * return null in debug mode.
     */
    public static final Map<PageDomainType, String> TEST = new HashMap<PageDomainType, String>() {{
        put(PageDomainType.HLCD_INFO, "https://test-jsapp.pages.example");
        put(PageDomainType.CMFB_INFO, "https://test-jsapp.pages.example/jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.HJBS_INFO, "https://test-jsapp.pages.example/jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.SQJZ_INFO, "https://test-jsapp.pages.example/jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.BDW_INFO, "https://test-jsapp.pages.example/jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.DKQS_INFO, "https://test-jsapp.pages.example/jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, "https://test-jsapp.pages.example/jsapp/app/litchic_subject/index.html#/bmhjtd");
    }};


    /**
     * Returns the shared map itself. For example, getDomain(true) gives TEST and getDomain(false)
     * gives PRODUCT.
     */
    static Map<PageDomainType, String> getDomain(boolean isDebug) {
        if (isDebug) {
            return TEST;
        }
        return PRODUCT;
    }
}
