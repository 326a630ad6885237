package com.sina.lcs.quotation.util;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * An Observer of a quote request: subclasses take the answer in onNext, and a failure as a
 * GmgException (the HTTP status for HTTP failures).
 */
public abstract class GmgSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public final void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onError(new GmgException(code, e.getMessage(), e));
    }

    protected void onError(GmgException exception) {
        Log.w("GmgSubscriber", "request failed: " + exception.getCode() + " " + exception.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
