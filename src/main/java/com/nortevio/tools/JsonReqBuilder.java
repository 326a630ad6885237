/*
 * Collects named parameters and serialises them with org.json into an OkHttp request body.
 */
package com.nortevio.tools;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Builds a JSON request body from named parameters: create().withParam("a", 1).build() gives
 * {"a":1} as application/json.
 */
public class JsonReqBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * LinkedHashMap keeps keys in the order withParam first added them. A repeated key replaces
     * its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static JsonReqBuilder create() {
        return new JsonReqBuilder();
    }

    public JsonReqBuilder withParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(JSON, new JSONObject(params).toString());
    }
}
