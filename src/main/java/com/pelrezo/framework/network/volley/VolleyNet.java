package com.pelrezo.framework.network.volley;

/**
 * Entry point of the Volley layer; init keeps the configuration later requests are built with.
 */
public final class VolleyNet {

    private static VolleyNetConfig config;

    public static void init(VolleyNetConfig config) {
        VolleyNet.config = config;
    }

    static VolleyNetConfig getConfig() {
        return config;
    }
}
