// Stands in for Volley's JsonObjectRequest as the app's Volley copy (com.pelrezo.volley) had it: the served
// Volley 1.2.1 (relocated to com.pelrezo.volley by the build, its own JsonObjectRequest left out) has no
// constructor that takes the request body as a String. A JSON object request: the body as given, the answer
// parsed as a JSONObject in the response's charset.
package com.pelrezo.volley.toolbox;

import androidx.annotation.Nullable;

import com.pelrezo.volley.NetworkResponse;
import com.pelrezo.volley.ParseError;
import com.pelrezo.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, @Nullable String requestBody,
                             Response.Listener<JSONObject> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
