package com.sina.lcs.lcs_quote_service.api;

import com.sina.lcs.lcs_quote_service.fd.StockDetail;
import com.sina.lcs.lcs_quote_service.model.FdResult;
import com.sina.lcs.lcs_quote_service.model.MarketHomeResult;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Stock quote HTTP API (Domain.apistock_fdzq), in the form of MvvmCommonApi's quotes/ calls: the
 * fields go in a form-encoded body.
 */
public interface FdzqQuoteApi {

    /**
     * Name, market and exchange of a symbol, as {data: {list: {SYMBOL: {name, market, exchange}}}}.
     */
    @FormUrlEncoded
    @POST("quotes/stock/simple_info")
    Observable<HashMap<String, Object>> getSimpleInfoFromFd(@Field("symbol") String symbol);

    @FormUrlEncoded
    @POST("quotes/stock/detail")
    Observable<FdResult<StockDetail>> getStockDetail(@Field("token") String token, @Field("symbol") String symbol, @Field("exchange") String exchange);

    @FormUrlEncoded
    @POST("quotes/market/home")
    Observable<FdResult<MarketHomeResult>> getMarketHome(@Field("token") String token, @Field("exchange") String exchange);
}
