/*
 * Holds the global debug flag; setting it switches both the page and server domain tables to the
 * matching environment.
 */
package com.belromex.library.provider;

import com.belromex.library.provider.pageConfig.PageDomain;
import com.belromex.library.provider.serverConfig.ServerDomain;

public class Domain {

    public static boolean isDebug;

    public static void setIsDebug(boolean isDebug) {
        Domain.isDebug = isDebug;
        PageDomain.setupDomain(isDebug);
        ServerDomain.setupDomain(isDebug);
    }
}
