package com.sina.lcs.quotation.optional.net;

import com.garrezo.lib.network.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Takes a failed watchlist call as the server's code and message; a failure without a code (no
 * network, a bad answer) comes as -1 with the throwable's message.
 */
public abstract class ConsumerError<T extends Throwable> implements Consumer<T> {

    @Override
    public void accept(T throwable) {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            int code;
            try {
                code = Integer.parseInt(apiException.getErrCode());
            } catch (NumberFormatException e) {
                code = -1;
            }
            onError(code, apiException.getErrMessage());
        } else {
            onError(-1, throwable.getMessage());
        }
    }

    public abstract void onError(int errorCode, String message);
}
