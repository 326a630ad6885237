package com.pelrezo.framework.network.volley;

/**
 * The answer of a Volley request: the parsed result, or an error code and message.
 */
public interface RequestCallback<T> {
    void onRequestSuccess(T result);

    void onRequestError(int errorCode, String errorMessage);
}
