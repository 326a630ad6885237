package com.pelrezo.framework.network.volley;

/**
 * Result of one request for the screen: the parsed data, or an error code and message.
 */
public abstract class UIDataListener<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(int errorCode, String message);
}
