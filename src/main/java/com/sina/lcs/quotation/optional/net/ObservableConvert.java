package com.sina.lcs.quotation.optional.net;

import com.garrezo.lib.network.ApiException;
import com.sina.lcs.quotation.optional.model.NResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a watchlist call into its data, on the main thread: a code other than 0 becomes an
 * ApiException with the server's code and message; a success without data emits nothing.
 */
public class ObservableConvert {

    public static <T> ObservableTransformer<NResult<T>, T> handleResult() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    if (!result.isSuccess()) {
                        return Observable.error(new ApiException(String.valueOf(result.code), result.msg));
                    }
                    return result.data == null ? Observable.<T>empty() : Observable.just(result.data);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
