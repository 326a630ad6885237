/*
 * Callback pair: JSON text on success, or an error code and message on failure.
 */
package com.pelrezo.framework.network;

public interface HttpUiListener {
    void onSuccess(String jsonData);

    void onFailure(int errorCode, String errorMsg);
}
