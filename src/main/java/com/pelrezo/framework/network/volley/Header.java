/*
 * Collects request header names and values in a HashMap through the Builder. build hands that same
 * map to the Header, and getHeaders returns it.
 */
package com.pelrezo.framework.network.volley;

import java.util.HashMap;

/**
 * The headers of one Volley request, built name by name.
 */
public class Header {
    private final HashMap<String, String> headers;

    private Header(Builder builder) {
        headers = builder.headers;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private final HashMap<String, String> headers = new HashMap<>();

        public Builder add(String name, String value) {
            // A repeated name replaces its earlier value, since HashMap.put keeps one entry per
            // key.
            headers.put(name, value);
            return this;
        }

        public Header build() {
            return new Header(this);
        }
    }
}
