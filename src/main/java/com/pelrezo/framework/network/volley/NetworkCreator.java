/*
 * Builds preconfigured HTTP request builders so a request can be set up in one chained call. Each
 * public method creates a fresh NetworkManager.Builder and gives it the stored Context and an HTTP
 * method. It may also attach headers, a JSON string or a form-style body map, then returns the
 * builder as an INetworkManagerBuilder for the caller to finish and submit. Plain objects used as
 * form bodies are flattened by generateBodyRequest, which serializes them with Gson and reads the
 * JSON back as a String-to-String map. No builder is shared between calls, so each returned
 * builder can be configured independently.
 */
package com.pelrezo.framework.network.volley;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrezo.volley.Request;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 请求构造，各种快捷构造方式，用于一行代码搞定请求。
 */
public final class NetworkCreator {
    private static final String TAG = "NetworkCreator";

    /**
     * Set once by the package-private constructor and handed to every builder this instance
     * creates.
     */
    private final Context context;

    /**
     * 仅包内可见，不对外开放。
     *
     * @param context
     */
    NetworkCreator(Context context) {
        this.context = context;
    }

    /**
     * 生成get请求
     *
     * @param headers 自定义头信息生成器
     * @return 提交get方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder get(Header headers) {
        // headers must not be null, because getHeaders() is called on it before the builder is
        // returned.
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.GET).setHeaders(headers.getHeaders());
    }

    /**
     * 生成get请求（无自定义header）
     *
     * @return 提交get方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder get() {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.GET);
    }

    /**
     * 生成post请求，传表单方式
     *
     * @param headers 自定义头信息生成器
     * @param bodyObject 表单提交方式的请求参数
     * @return 提交post方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder post(Header headers, Object bodyObject) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.POST).setBodyRequest(generateBodyRequest(bodyObject)).setHeaders(headers.getHeaders());
    }

    /**
     * 生成post请求，传json方式
     *
     * @param headers 自定义头信息生成器
     * @param jsonBody json方式提交的请求参数
     * @return 提交post方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder post(Header headers, String jsonBody) {
        // The string goes to setJsonBody unchanged, unlike the Object overloads, which are turned
        // into a form map first.
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.POST).setJsonBody(jsonBody).setHeaders(headers.getHeaders());
    }

    /**
     * 生成post请求，传表单方式（没有自定义header）
     *
     * @param bodyObject 表单提交方式的请求参数
     * @return 提交post方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder post(Object bodyObject) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.POST).setBodyRequest(generateBodyRequest(bodyObject));
    }

    /**
     * 生成post请求，传表单方式
     *
     * @param headers 自定义头信息生成器
     * @param bodyRequest 表单提交方式的请求参数
     * @return 提交post方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder post(Header headers, Body bodyRequest) {
        // Whatever Body.getBody() returns is passed on directly, without the JSON round trip.
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.POST).setBodyRequest(bodyRequest.getBody()).setHeaders(headers.getHeaders());
    }

    /**
     * 生成post请求，传表单方式（没有自定义header）
     *
     * @param bodyRequest 表单提交方式的请求参数
     * @return 提交post方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder post(Body bodyRequest) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.POST).setBodyRequest(bodyRequest.getBody());
    }

    /**
     * 生成put请求，传表单请求方式
     *
     * @param headers 自定义头信息生成器
     * @param bodyObject 表单提交方式的请求参数
     * @return 提交put方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder put(Header headers, Object bodyObject) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.PUT).setBodyRequest(generateBodyRequest(generateBodyRequest(bodyObject))).setHeaders(headers.getHeaders());
    }

    /**
     * 生成put请求，传表单请求方式
     *
     * @param headers 自定义头信息生成器
     * @param bodyRequest 表单提交方式的请求参数
     * @return 提交put方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder put(Header headers, Body bodyRequest) {
        // Unlike put(Body), this runs the result of getBody() through the JSON round trip before
        // setting it. That result must therefore be something Gson can read back as a flat String
        // map.
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.PUT).setBodyRequest(generateBodyRequest(bodyRequest.getBody())).setHeaders(headers.getHeaders());
    }

    /**
     * 生成put请求，传表单请求方式（没有自定义header）
     *
     * @param bodyObject 表单提交方式的请求参数
     * @return 提交put方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder put(Object bodyObject) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.PUT).setBodyRequest(generateBodyRequest(bodyObject));
    }

    /**
     * 生成put请求，传表单请求方式（没有自定义header）
     *
     * @param bodyRequest 表单提交方式的请求参数
     * @return 提交put方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder put(Body bodyRequest) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.PUT).setBodyRequest(bodyRequest.getBody());
    }

    /**
     * 生成delete请求
     *
     * @param headers 自定义头信息生成器
     * @return 提交delete方式请求的INetworkManagerBuilder，可进一步完成其他配置
     */
    public NetworkManager.INetworkManagerBuilder delete(Header headers) {
        return new NetworkManager.Builder().setContext(context).setMethod(Request.Method.DELETE).setHeaders(headers.getHeaders());
    }

    /**
     * 经json转换，将请求参数对象转为参数map
     *
     * @param bodyRequest 请求参数对象
     * @return hashmap
     */
    private HashMap<String, String> generateBodyRequest(Object bodyRequest) {
        // Any object is serialized to JSON first. For a null argument Gson writes the literal
        // null, and fromJson then returns a null map.
        String data = new Gson().toJson(bodyRequest);
        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type at
        // runtime, which a plain HashMap.class cannot express.
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Example: an object with name "a" and age 3 becomes {"name":"a","age":3}, then a map of
        // name to "a" and age to "3". Numbers and booleans become strings. A field holding a
        // nested object or array cannot be read as a String, and Gson throws.
        return new Gson().fromJson(data,type);
    }

}
