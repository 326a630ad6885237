/*
 * Retrofit service for the capital-flow data and related news of one instrument. The two GET
 * endpoints differ only by path and return a DataWrapper list. The news call posts an arbitrary
 * object, serialized by the Retrofit instance's converter, and returns a Result.
 */
package com.sina.lcs.quotation.api;

import com.sina.lcs.lcs_quote_service.model.Result;
import com.sina.lcs.quotation.model.ProductFunds;
import com.sina.lcs.quotation.model.ProductNews;
import com.pelrezo.framework.network.DataWrapper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsApi {

    /**
     * market and instCode become URL query parameters.
     */
    @GET("/capitalflow/main")
    Observable<DataWrapper<List<ProductFunds>>> getProductFundsMain(@Query("market") String market,
                                                                    @Query("instCode") String code);

    @GET("/capitalflow/day")
    Observable<DataWrapper<List<ProductFunds>>> getProductFundsMin(@Query("market") String market,
                                                                   @Query("instCode") String code);

    @POST("/stock/relatedNews/")
    Observable<Result<ProductNews>> getProductNews(@Body Object params);
}
