/*
 * Declares Retrofit HTTP queries for historical quote data, returned as RxJava Observables. All
 * three methods call the same "/v2/http" path and differ only in their query parameters and the
 * protobuf response type they decode into: minute data, statistics, or K-line bars. Only the
 * K-line query sends a period parameter.
 */
package com.nortevio.chart.api;

import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuoteHistoryApi {

    @GET("/v2/http")
    Observable<ServiceProto.ResponseMin> queryAvg5dHistoryData(
            @Query("market") String market,
            @Query("inst") String inst,
            @Query("servicetype") String servicetype,
            @Query("starttime") long starttime,
            @Query("endtime") long endtime,
            @Query("limit") int limit
    );


    @GET("/v2/http")
    Observable<ServiceProto.ResponseStatistics> queryAvg5dPreClose(
            @Query("market") String market,
            @Query("inst") String inst,
            @Query("servicetype") String servicetype,
            @Query("starttime") long starttime,
            @Query("endtime") long endtime,
            @Query("limit") int limit
    );


    @GET("/v2/http")
    Observable<ServiceProto.ResponseKline> queryKlineHistoryData(
            @Query("market") String market,
            @Query("inst") String inst,
            @Query("servicetype") String servicetype,
            @Query("period") String period,
            @Query("starttime") long starttime,
            @Query("endtime") long endtime,
            @Query("limit") int limit
    );

}
