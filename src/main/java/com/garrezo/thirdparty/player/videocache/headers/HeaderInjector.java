package com.garrezo.thirdparty.player.videocache.headers;

import java.util.Map;

/**
 * Adds HTTP header to the {@link java.net.HttpURLConnection}, implementation depends on used framework.
 *
 */
public interface HeaderInjector {

    /**
     * Returns the headers to set on the request for this url.
     */
    Map<String, String> addHeaders(String url);
}
