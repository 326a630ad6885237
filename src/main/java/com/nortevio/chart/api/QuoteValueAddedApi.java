/*
 * Declares a Retrofit query for trade statistics on one instrument, identified by market and
 * instrument code. The data comes back wrapped in a Result.
 */
package com.nortevio.chart.api;

import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.data.javabean.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuoteValueAddedApi {

    @GET("/quotes/pricePoint/v2")
    Observable<Result<TradeStatisticsData>> queryTradeStatistics(
            @Query("market") String market,
            @Query("instCode") String instCode
    );
}
