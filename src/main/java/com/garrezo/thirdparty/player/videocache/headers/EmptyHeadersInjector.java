package com.garrezo.thirdparty.player.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link HeaderInjector} implementation that does not add HTTP header to the {@link java.net.HttpURLConnection}.
 *
 */
public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        // A new empty map is made on each call, so callers can add entries without sharing state.
        return new HashMap<>();
    }
}
