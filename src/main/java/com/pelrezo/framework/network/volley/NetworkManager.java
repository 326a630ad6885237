/*
 * Builds and sends HTTP requests through a shared request queue, then turns each response into
 * success or error callbacks plus login-state events on the default EventBus. A caller chains a
 * Builder (setters, then pathUrl, then a terminal call that constructs the manager), then calls
 * execute or executeV2 with a tag. Both entry points check the configuration and pick one of three
 * request shapes: a string GET, a JSON request whose body comes from a map, or a JSON request
 * whose body is a raw JSON string. Every listener ends in a verifyLoginStatus overload, which maps
 * server codes to MessageEvent posts and posts a logout event when is_login is 0.
 */
package com.pelrezo.framework.network.volley;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrezo.framework.jsonutil.FrameJsonParse;
import com.pelrezo.framework.network.error.NetworkErrorCode;
import com.garrezo.lib.hijack.HostHijack;
import com.pelrezo.framework.network.httpserver.AppHostHelper;
import com.pelrezo.volley.AuthFailureError;
import com.pelrezo.volley.NetworkResponse;
import com.pelrezo.volley.Request;
import com.pelrezo.volley.Response;
import com.pelrezo.volley.VolleyError;
import com.pelrezo.volley.toolbox.JsonObjectRequest;
import com.pelrezo.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds only values copied from the Builder and keeps no per-call state, so each
 * execute or executeV2 call builds and enqueues a fresh request from the same settings.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";

    /**
     * Obtained once from the builder's context; every request built here is handed to it together
     * with the caller's tag.
     */
    private final NetworkHelper networkHelper;
    private final int method;
    private final String pathUrl;
    /**
     * Chooses the request shape in execute and, for JSON responses, whether success delivers a
     * parsed object or the raw JSON text.
     */
    private final RESULT resultType;
    /**
     * Used only by the JSONOBJECT branch to parse the response, but execute rejects null for every
     * result type, so fromJSONString and fromStr fill it with String.
     */
    private final TypeToken<?> classTarget;
    /**
     * Map body, used for non-POST JSON requests and for POST only when jsonBody is null; the
     * Builder's map object itself is held, so changes made to it before execute show up in the
     * request.
     */
    private final HashMap<String, String> bodyRequest;
    /**
     * Raw JSON body, read only for POST, where it takes precedence over bodyRequest.
     */
    private final String jsonBody;
    /**
     * When non-null this map is returned from getHeaders as the complete header set, replacing the
     * request's defaults rather than adding to them.
     */
    private final HashMap<String, String> headers;

    /**
     * Called only from the Builder's terminal methods; pathUrl must already be set, since the
     * check below calls contains on it before execute's own null check can run.
     */
    public NetworkManager(Builder builder) {
        this.networkHelper = NetworkHelper.getInstance(builder.context);
        this.pathUrl = builder.pathUrl;
        this.method = builder.method;
        this.classTarget = builder.targetType;
        this.resultType = builder.resultType;
        this.bodyRequest = builder.bodyRequest;
        this.jsonBody = builder.jsonBody;
        this.headers = builder.headers;
        //刷新token不去触发其他拦截
        if (!pathUrl.contains("auth/refresh-token") && !pathUrl.contains("auth/login")) {
            // Posted at construction time, not at execute, so a manager that is built but never
            // executed still posts once. Paths containing auth/refresh-token or auth/login skip
            // it, e.g. a URL ending in /auth/login posts nothing.
            EventBus.getDefault().post(new MessageEvent(34952, ""));
        }
    }

    /**
     * Validates in a fixed order (result type, target type, path) and throws
     * IllegalArgumentException on the first null; the request is only enqueued here, and the
     * callback runs later from the listeners below.
     */
    public void execute(String requestTag, RequestCallback requestCallback) {
        if (resultType == null) {
            throw new IllegalArgumentException("result type must not be null.");
        }

        if (classTarget == null) {
            throw new IllegalArgumentException("class target must not be null.");
        }

        if (pathUrl == null) {
            throw new IllegalArgumentException("path url must not be null.");
        }

        // STRING ignores method, body and jsonBody entirely; both JSON result types share one
        // request path and differ only inside the response listener.
        switch (resultType) {
            case STRING:
                fromString(headers, requestTag, requestCallback);
                break;
            case JSONOBJECT:
            case JSONSTRING:
                // For POST, jsonBody wins over bodyRequest, and a POST with neither throws.
                // Example: POST with jsonBody "{}" and a non-null map sends "{}" and the map is
                // not used.
                if (method == Request.Method.POST) {
                    if (null != jsonBody) {
                        fromJsonObjectUpJson(headers, jsonBody, requestTag, requestCallback);
                    } else if (null != bodyRequest) {
                        fromJsonObject(headers, bodyRequest, requestTag, requestCallback);
                    } else {
                        throw new IllegalArgumentException("body request must not be null.");
                    }
                } else {
                    // Non-POST methods never read jsonBody; a null bodyRequest here means the
                    // request is sent with a null body.
                    fromJsonObject(headers, bodyRequest, requestTag, requestCallback);
                }
                break;
            default:
                throw new IllegalArgumentException("response type not found");
        }

    }


    /**
     * Same checks and dispatch as execute, but routes to the RequestCallbackV2 overloads, whose
     * success callbacks also receive requestTag; the error callbacks there do not receive it.
     */
    public void executeV2(String requestTag, RequestCallbackV2 requestCallbackV2) {
        if (resultType == null) {
            throw new IllegalArgumentException("result type must not be null.");
        }
        if (classTarget == null) {
            throw new IllegalArgumentException("class target must not be null.");
        }
        if (pathUrl == null) {
            throw new IllegalArgumentException("path url must not be null.");
        }
        switch (resultType) {
            case STRING:
                fromString(headers, requestTag, requestCallbackV2);
                break;
            case JSONOBJECT:
            case JSONSTRING:
                if (method == Request.Method.POST) {
                    if (null != jsonBody) {
                        fromJsonObjectUpJson(headers, jsonBody, requestTag, requestCallbackV2);
                    } else if (null != bodyRequest) {
                        fromJsonObject(headers, bodyRequest, requestTag, requestCallbackV2);
                    } else {
                        throw new IllegalArgumentException("body request must not be null.");
                    }
                } else {
                    fromJsonObject(headers, bodyRequest, requestTag, requestCallbackV2);
                }
                break;
            default:
                throw new IllegalArgumentException("response type not found");
        }

    }

    /**
     * 响应数据是JsonObject的情况，请求体来自bodyRequest参数
     */
    private void fromJsonObject(final HashMap<String, String> headers, HashMap<String, String> bodyRequest, final String requestTag, final RequestCallback requestCallback) {
        // The map is serialized through RequestParams.toString into the body string; a null map
        // leaves the body null instead of sending an empty object.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, pathUrl, bodyRequest == null ? null : new RequestParams(bodyRequest).toString(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // optInt returns 0 for a missing or non-numeric code, so a body such
                            // as {"data":1} with no code key is treated as success.
                            int code = response.optInt("code");
                            if (code == 0) {

                                // Only JSONOBJECT and JSONSTRING reach this listener, because
                                // execute sends STRING to fromString.
                                switch (resultType) {
                                    case JSONOBJECT:
                                        //通过response 解析自定义类
                                        Object parserObj = FrameJsonParse.parserJson2Object(response.toString(), classTarget.getType());
                                        // Success-callback exceptions are caught and logged here,
                                        // so in this overload a throwing callback does not also
                                        // receive onRequestError.
                                        try {
                                            if (null != requestCallback) {
                                                requestCallback.onRequestSuccess(parserObj);
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, e.toString());
                                        }
                                        break;
                                    case JSONSTRING:
                                        try {
                                            if (null != requestCallback) {
                                                requestCallback.onRequestSuccess(response.toString());
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, e.toString());
                                        }
                                        break;
                                    default:
                                        break;
                                }

                            } else {
                                try {
                                    // A non-zero code is passed on with the server's msg;
                                    // optString yields an empty string when msg is absent.
                                    // Example: {"code":5,"msg":"bad"} gives onRequestError(5,
                                    // "bad").
                                    if (null != requestCallback) requestCallback.onRequestError(response.optInt("code"), response.optString("msg"));
                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                            // Reached when parsing or an outer step throws; the caller sees the
                            // generic connection error code instead of the server's data.
                            if (null != requestCallback) requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(),"网络连接失败");
                        } finally {
                            //统一验证上层接口请求
                            try {
                                // Runs after the callback, so the caller is notified before any
                                // login events are posted; its own try keeps a failure there from
                                // escaping the listener.
                                verifyLoginStatus(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != requestCallback) {
                    // When the error carries no response there is no status or body to inspect, so
                    // the generic connection error is reported.
                    NetworkResponse response = error.networkResponse;
                    if (response!=null){
                        int statusCode = response.statusCode;
                        String data = new String(response.data);
                        // Only a 401 body is inspected; the server's code and msg are then
                        // reported instead of the generic error. If that body is empty or not
                        // JSON, the generic error is reported.
                        if (statusCode == 401) {
                            verifyLoginStatus(requestCallback, data);
                        } else {
                            requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        }
                    }else {
                        requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                    }

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Both the map case and the default case come through this override, so the
                // builder's headers fully decide what is sent.
                return headers == null ? super.getHeaders() : headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        // The tag passed here is the caller's requestTag.
        networkHelper.addToRequestQueue(jsonRequest, requestTag);
    }


    /***
     * 响应是json的情况，客户端json的形式来发送请求
     */
    private void fromJsonObjectUpJson(final HashMap<String, String> headers, String requestBodyStr, final String requestTag, final RequestCallback requestCallback) {
        // requestBodyStr is sent as given, with no check that it is valid JSON.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, pathUrl, requestBodyStr,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int code = response.optInt("code");
                            if (code == 0) {
                                switch (resultType) {
                                    case JSONOBJECT:
                                        //通过response 解析自定义类
                                        Object parserObj = FrameJsonParse.parserJson2Object(response.toString(), classTarget.getType());
                                        // No inner try here: if the success callback throws, the
                                        // outer catch then calls onRequestError with the
                                        // connection code, so the callback can receive both.
                                        if (null != requestCallback) requestCallback.onRequestSuccess(parserObj);
                                        break;
                                    case JSONSTRING:
                                        if (null != requestCallback) requestCallback.onRequestSuccess(response.toString());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (null != requestCallback) requestCallback.onRequestError(response.optInt("code"), response.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != requestCallback) requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        } finally {
                            //统一验证上层接口请求
                            try {
                                // As in the map-body request, the login check runs after the
                                // callback on every response, including code 0.
                                verifyLoginStatus(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != requestCallback) {
                    NetworkResponse response = error.networkResponse;
                    if (response!=null){
                        int statusCode = response.statusCode;
                        String data = new String(response.data);
                        if (statusCode == 401) {
                            // A 401 body is handed to the callback overload of verifyLoginStatus,
                            // which reports the server's code and msg; other statuses get the
                            // generic connection code.
                            verifyLoginStatus(requestCallback, data);
                        } else {
                            requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        }
                    }else {
                        requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        networkHelper.addToRequestQueue(jsonRequest, requestTag);
    }

    /**
     * 响应数据是String的情况
     * 响应的数据很单一，GET请求
     */
    private void fromString(final Map<String, String> headers, String requestTag, final RequestCallback requestCallback) {
        // This constructor takes no method argument, so the method field, bodyRequest and jsonBody
        // are not part of a string request.
        StringRequest strRequest = new StringRequest(pathUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The finally block runs the String overload of verifyLoginStatus, which catches
                // its own exceptions; an exception from the callback still propagates after that
                // check.
                try {
                    if (null != requestCallback) {
                        requestCallback.onRequestSuccess(response);
                    }
                } finally {
                    //统一验证上层接口请求
                    verifyLoginStatus(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (null != requestCallback) {
                    NetworkResponse response = volleyError.networkResponse;
                    // Unlike the JSON paths, the HTTP status itself is passed as the error code.
                    // When there is no response, the generic connection error is reported.
                    if (null != response) {
                        int statusCode = response.statusCode;
                        // Example: a 500 response yields onRequestError(500, "网络连接失败"), whereas
                        // the JSON paths would report the connection error code for it.
                        requestCallback.onRequestError(statusCode, "网络连接失败");
                    } else {
                        requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }
        };
        networkHelper.addToRequestQueue(strRequest, requestTag);
    }


    /**
     * 以下是添加 v2-  带有 requestTag参数的回调
     */
    private void fromJsonObject(final HashMap<String, String> headers, HashMap<String, String> bodyRequest, final String requestTag, final RequestCallbackV2 requestCallbackV2) {
        // Mirrors the V1 map-body request; success passes requestTag back first, while
        // onRequestError carries only code and message.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, pathUrl, bodyRequest == null ? null : new RequestParams(bodyRequest).toString(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int code = response.optInt("code");
                            if (code == 0) {
                                switch (resultType) {
                                    case JSONOBJECT:
                                        //通过response 解析自定义类
                                        Object parserObj = FrameJsonParse.parserJson2Object(response.toString(), classTarget.getType());
                                        // As in the V1 raw-body request, there is no inner try, so
                                        // a throwing success callback leads to onRequestError from
                                        // the outer catch.
                                        if (null != requestCallbackV2) requestCallbackV2.onRequestSuccess(requestTag, parserObj);
                                        break;
                                    case JSONSTRING:
                                        if (null != requestCallbackV2) requestCallbackV2.onRequestSuccess(requestTag, response.toString());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (null != requestCallbackV2) requestCallbackV2.onRequestError(response.optInt("code"), response.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != requestCallbackV2) requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        } finally {
                            //统一验证上层接口请求
                            try {
                                // The shared login check runs after the callback, wrapped so its
                                // failures are only printed.
                                verifyLoginStatus(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != requestCallbackV2) {
                    NetworkResponse response = error.networkResponse;
                    if (null != response) {
                        int statusCode = response.statusCode;
                        String data = new String(response.data);
                        if (statusCode == 401) {
                            // Routed to the RequestCallbackV2 overload, which has the same empty,
                            // non-JSON and event rules as the V1 one.
                            verifyLoginStatus(requestCallbackV2, data);
                        } else {
                            requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        }
                    } else {
                        requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        networkHelper.addToRequestQueue(jsonRequest, requestTag);
    }


    /***
     * 请求的时候是 json的格式
     */
    private void fromJsonObjectUpJson(final HashMap<String, String> headers, String requestBodyStr, final String requestTag, final RequestCallbackV2 requestCallbackV2) {
        // Mirrors the V1 raw-body request with the V2 callback; the body string is sent unchanged.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(method, pathUrl, requestBodyStr,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int code = response.optInt("code");
                            if (code == 0) {
                                switch (resultType) {
                                    case JSONOBJECT:
                                        //通过response 解析自定义类
                                        Object parserObj = FrameJsonParse.parserJson2Object(response.toString(), classTarget.getType());
                                        // A throwing success callback here is also followed by
                                        // onRequestError from the outer catch.
                                        if (null != requestCallbackV2) requestCallbackV2.onRequestSuccess(requestTag, parserObj);
                                        break;
                                    case JSONSTRING:
                                        if (null != requestCallbackV2) requestCallbackV2.onRequestSuccess(requestTag, response.toString());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (null != requestCallbackV2) requestCallbackV2.onRequestError(response.optInt("code"), response.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != requestCallbackV2) requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        } finally {
                            //统一验证上层接口请求
                            try {
                                // Same ordering as the other JSON listeners: callback first, then
                                // event posting.
                                verifyLoginStatus(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != requestCallbackV2) {
                    NetworkResponse response = error.networkResponse;
                    if (null != response) {
                        int statusCode = response.statusCode;
                        String data = new String(response.data);
                        if (statusCode == 401) {
                            // Any non-401 status, such as 403 or 500, falls to the generic
                            // connection error instead.
                            verifyLoginStatus(requestCallbackV2, data);
                        } else {
                            requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                        }
                    } else {
                        requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        networkHelper.addToRequestQueue(jsonRequest, requestTag);
    }

    /**
     * Same rules as the V1 string request: GET only, the status code is reported on error, and
     * a missing response is reported as a connection error.
     */
    private void fromString(final Map<String, String> headers, final String requestTag, final RequestCallbackV2 requestCallbackV2) {
        StringRequest strRequest = new StringRequest(pathUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (null != requestCallbackV2) {
                        // requestTag reaches the success callback here; the error branch below
                        // passes only a code and message.
                        requestCallbackV2.onRequestSuccess(requestTag, response);
                    }
                } finally {
                    //统一验证上层接口请求
                    verifyLoginStatus(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (null != requestCallbackV2) {
                    NetworkResponse response = volleyError.networkResponse;
                    if (null != response) {
                        int statusCode = response.statusCode;
                        // The HTTP status becomes the error code, as in the V1 string request.
                        requestCallbackV2.onRequestError(statusCode, "网络连接失败");
                    } else {
                        requestCallbackV2.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }
        };
        networkHelper.addToRequestQueue(strRequest, requestTag);
    }

    /**
     * Reads an already parsed JSON response and only posts events; it never calls a request
     * callback, so the result the caller saw is not changed.
     */
    private static void verifyLoginStatus(JSONObject responseObj) {
        // A null response posts nothing.
        if (null != responseObj) {
            try {
                int code = responseObj.optInt("code");
                String msg = responseObj.optString("msg");
                // A code posts an event only when it equals one of the six MessageEvent constants;
                // the event reuses that code and carries the server's msg. Any other code,
                // including 0, posts nothing from this switch.
                switch (code) {
                    case MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_FAILED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_FAILED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS, msg));
                        break;
                    default:
                        break;
                }

                //用户未登录
                if (!responseObj.isNull("is_login")) {
                    // isNull is true for a missing key and for JSON null, so only a present value
                    // is read; optInt turns a non-numeric value into 0, which also posts logout.
                    // Example: {"code":0,"is_login":0} posts the logout event even though the
                    // request succeeded.
                    int isLogin = responseObj.optInt("is_login");
                    if (isLogin == 0) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGOUT, "logout"));
                    }
                }
            } catch (Exception e) {
                // Any failure while posting is printed and swallowed, so the response listener
                // that called this is never interrupted.
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles 401 error bodies. requestCallback is non-null here because every caller checks it
     * first. Empty or non-JSON data posts nothing and reports a connection error to the callback.
     */
    private static void verifyLoginStatus(RequestCallback requestCallback, String requestData) {
        try {
            // An empty or null body skips parsing and goes straight to the generic connection
            // error in the else branch.
            if (!TextUtils.isEmpty(requestData)) {
                JSONObject obj = new JSONObject(requestData);
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                // Events for matching codes are posted before the callback is told of the error.
                switch (code) {
                    case MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_FAILED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_FAILED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS, msg));
                        break;
                    default:
                        break;
                }

                // The callback gets the server's own code and msg even when no event matched.
                // Example: a 401 body {"code":7,"msg":"x"} gives onRequestError(7, "x").
                requestCallback.onRequestError(code, msg);

                //用户未登录
                if (!obj.isNull("is_login")) {
                    // The logout event comes after onRequestError, so the caller already has the
                    // error when logout is posted.
                    int isLogin = obj.optInt("is_login");
                    if (isLogin == 0) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGOUT, "logout"));
                    }
                }
            } else {
                requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON, such as an HTML page, ends here with the generic
            // connection error.
            requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
        } catch (Exception e) {
            // Other exceptions, such as one thrown by the callback itself, are printed without a
            // second callback.
            e.printStackTrace();
        }
    }


    /**
     * Same steps as the RequestCallback overload; only the callback type differs, and
     * onRequestError receives no request tag.
     */
    private static void verifyLoginStatus(RequestCallbackV2 requestCallback, String requestData) {
        try {
            if (!TextUtils.isEmpty(requestData)) {
                JSONObject obj = new JSONObject(requestData);
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                switch (code) {
                    case MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_FAILED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_FAILED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS, msg));
                        break;
                    default:
                        break;
                }

                // Called before the is_login check, so logout is posted after the caller is
                // notified.
                requestCallback.onRequestError(code, msg);
                // 用户未登录
                if (!obj.isNull("is_login")) {
                    int isLogin = obj.optInt("is_login");
                    if (isLogin == 0) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGOUT, "logout"));
                    }
                }
            } else {
                // Empty body: no events and the generic connection error.
                requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only parse failures lead to a callback; other exceptions below are only printed.
            requestCallback.onRequestError(NetworkErrorCode.NET_CONNECTION_ERROR.getCode(), "网络连接失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the string requests: the text is parsed as JSON only to look for login codes and
     * is_login. Plain text fails to parse and is silently ignored, and an empty or null string is
     * skipped.
     */
    private static void verifyLoginStatus(String requestData) {
        try {
            if (!TextUtils.isEmpty(requestData)) {
                // A successful string response that happens to be JSON is checked exactly like a
                // JSON response.
                JSONObject obj = new JSONObject(requestData);
                int code = obj.optInt("code");
                String msg = obj.optString("msg");
                switch (code) {
                    case MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_PHONE_VERIFY, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_FAILED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_FAILED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_EXPIRED, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_ERROR, msg));
                        break;
                    case MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGIN_SIGN_LOSS, msg));
                        break;
                    default:
                        break;
                }
                //用户未登录
                if (!obj.isNull("is_login")) {
                    int isLogin = obj.optInt("is_login");
                    if (isLogin == 0) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SERVER_LOGOUT, "logout"));
                    }
                }
            }
        } catch (Exception e) {
            // Every failure is swallowed, so the finally blocks in the string listeners that call
            // this never throw from it.
            e.printStackTrace();
        }
    }

    /**
     * JSONOBJECT delivers an object parsed into the target type, JSONSTRING the response JSON as
     * text, and STRING the raw body of a GET.
     */
    public enum RESULT {
        JSONOBJECT,      //自定类
        JSONSTRING,       //json字符串
        STRING         //String
    }

    /**
     * The return types fix the chain order: after pathUrl only these methods are reachable, and
     * fromJSONString, fromStr and mappingInto each construct the manager.
     */
    public interface INetworkManagerBuilder {
        /**
         * 设置请求路径
         */
        INetworkManagerBuilder pathUrl(String url);

        /**
         * 数据解析JsonObject
         */
        INetworkManagerBuilder fromJsonObject();

        /**
         * 数据解析json格式字符串
         */
        NetworkManager fromJSONString();

        /**
         * 数据解析String
         */
        NetworkManager fromStr();

        /**
         * 映放到对应的类型
         */
        NetworkManager mappingInto(TypeToken<?> typeStr);

    }

    /**
     * Setters return Builder and are not on the interface, so they must be called before pathUrl.
     * Example: new
     * Builder().setContext(c).setMethod(m).pathUrl(u).fromJsonObject().mappingInto(t).
     */
    public static class Builder implements INetworkManagerBuilder {
        /**
         * Passed to NetworkHelper.getInstance when the manager is constructed.
         */
        private Context context;
        private int method;
        private String pathUrl;
        private RESULT resultType;
        private TypeToken<?> targetType;
        private HashMap<String, String> bodyRequest;
        private String jsonBody;
        private HashMap<String, String> headers;


        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Defaults to 0 (Request.Method.GET). Only Request.Method.POST is treated as POST by
         * execute, and STRING requests ignore it.
         */
        public Builder setMethod(int method) {
            // The stored int is passed straight into the JSON request constructors.
            this.method = method;
            return this;
        }

        public Builder setBodyRequest(HashMap<String, String> bodyRequest) {
            // Map values are serialized by RequestParams when a JSON request is built; the map is
            // held by reference.
            this.bodyRequest = bodyRequest;
            return this;
        }

        public Builder setJsonBody(String requestJsonBody) {
            // Used only for POST JSON requests, where it overrides bodyRequest.
            this.jsonBody = requestJsonBody;
            return this;
        }

        public Builder setHeaders(HashMap<String, String> headers) {
            // A non-null map becomes the entire header set of the request.
            this.headers = headers;
            return this;
        }

        @Override
        public INetworkManagerBuilder pathUrl(String url) {
            // The URL goes through interceptUrl first and handleUrl second, and the rewritten
            // result is what the constructor's auth-path check and the request both use.
            this.pathUrl = HostHijack.INSTANCE.handleUrl(AppHostHelper.INSTANCE.interceptUrl(url));
            return this;
        }

        @Override
        public INetworkManagerBuilder fromJsonObject() {
            // The only place that sets JSONOBJECT; this method does not construct the manager, so
            // mappingInto must follow it.
            this.resultType = RESULT.JSONOBJECT;
            return this;
        }

        @Override
        public NetworkManager fromJSONString() {
            this.resultType = RESULT.JSONSTRING;
            // The String target type is set only so execute's non-null check passes; JSONSTRING
            // never parses into it.
            this.targetType = TypeToken.get(String.class);
            return new NetworkManager(this);
        }

        @Override
        public NetworkManager fromStr() {
            this.resultType = RESULT.STRING;
            // Same reason as in fromJSONString: STRING needs a non-null target type to pass
            // execute's checks.
            this.targetType = TypeToken.get(String.class);
            return new NetworkManager(this);
        }

        @Override
        public NetworkManager mappingInto(TypeToken<?> typeStr) {
            // Sets the target type but not the result type; reaching this directly after pathUrl,
            // without fromJsonObject, leaves resultType null and execute then throws.
            this.targetType = typeStr;
            return new NetworkManager(this);
        }

    }
}
