/*
 * Collects named form fields with a Builder and hands them out as a map for a Volley request.
 */
package com.pelrezo.framework.network.volley;

import java.util.HashMap;

/**
 * The form fields of one Volley request, built name by name.
 */
public class Body {
    private final HashMap<String, String> body;

    private Body(Builder builder) {
        // Body keeps the builder's map itself, not a copy, so fields added to the same builder
        // after build() also show up in bodies already built.
        body = builder.body;
    }

    public HashMap<String, String> getBody() {
        return body;
    }

    public static class Builder {
        private final HashMap<String, String> body = new HashMap<>();

        public Builder add(String name, String value) {
            // A repeated name replaces the earlier value.
            body.put(name, value);
            return this;
        }

        public Body build() {
            return new Body(this);
        }
    }
}
