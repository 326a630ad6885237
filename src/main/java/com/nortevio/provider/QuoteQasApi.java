/*
 * Declares the login POST twice on the same path: one returns an RxJava 2 Observable, the other a
 * Retrofit Call for blocking execute(). Both take a raw RequestBody, so the caller picks the
 * encoding.
 */
package com.nortevio.provider;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuoteQasApi {
    @POST("/api/v30/login")
    Observable<Result<QuoteAuthData>> login(@Body RequestBody body);

    // 同步调用版本
    @POST("/api/v30/login")
    Call<Result<QuoteAuthData>> syncLogin(@Body RequestBody body);
}
