package com.pelrezo.framework.network.volley;

import org.json.JSONObject;

import java.util.Map;

/**
 * The form fields of a Volley JSON request, written as the JSON body.
 */
public class RequestParams {
    private final Map<String, String> params;

    public RequestParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return new JSONObject(params).toString();
    }
}
