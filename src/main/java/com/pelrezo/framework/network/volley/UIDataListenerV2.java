package com.pelrezo.framework.network.volley;

/**
 * Like UIDataListener, with the caller's tag handed back on success.
 */
public abstract class UIDataListenerV2<T> {
    public abstract void onSuccess(String tag, T data);

    public abstract void onFailure(int errorCode, String message);
}
