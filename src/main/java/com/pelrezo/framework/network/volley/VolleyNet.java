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

    /** A handle on the configured Volley layer, from which requests are created. */
    public static VolleyNet connect() {
        return new VolleyNet();
    }

    public NetworkCreator createRequest() {
        return new NetworkCreator(config.getContext());
    }
}
