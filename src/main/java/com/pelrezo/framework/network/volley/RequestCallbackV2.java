package com.pelrezo.framework.network.volley;

/**
 * As RequestCallback, with the request's tag handed back on success.
 */
public interface RequestCallbackV2<T> {
    void onRequestSuccess(String requestTag, T result);

    void onRequestError(int errorCode, String errorMessage);
}
