/*
 * Carries the Context set on the Builder. VolleyNet.init keeps the built config, and createRequest
 * reads getContext from it.
 */
package com.pelrezo.framework.network.volley;

import android.content.Context;

/**
 * Settings VolleyNet is initialised with: the context its requests run in.
 */
public final class VolleyNetConfig {

    private final Context context;

    private VolleyNetConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public VolleyNetConfig build() {
            // Nothing is checked here, so a Builder without setContext builds a config whose
            // context is null.
            return new VolleyNetConfig(this);
        }
    }
}
