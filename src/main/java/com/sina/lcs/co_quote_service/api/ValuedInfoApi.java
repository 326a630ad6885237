/*
 * Retrofit declaration of a POST to the bsInfo endpoint, sending the given object as the request
 * body and emitting a ValueInfoResult wrapping GoldBsData items.
 */
package com.sina.lcs.co_quote_service.api;

import com.nortevio.data.ValueInfoResult;
import com.nortevio.data.quote.GoldBsData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ValuedInfoApi {

    @POST("/infoapi/v2/value/bsInfo")
    Observable<ValueInfoResult<List<GoldBsData>>> queryGoldBsData(@Body
                                                                          Object object);
}
