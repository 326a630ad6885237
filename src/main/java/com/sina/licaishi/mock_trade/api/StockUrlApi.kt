/*
 * Retrofit interface for the mock-trading HTTP endpoints, and every call returns an RxJava
 * Observable. Most calls send an account_id query and merge the commenParam map into the query
 * string. The two list calls also take st/et range bounds and page/num paging values, all passed
 * as strings. Responses are parsed into DataWrapper types, except getHqInfo and submitOrder, which
 * hand back the raw ResponseBody for the caller to read.
 */
package com.sina.licaishi.mock_trade.api

import com.sina.licaishi.mock_trade.model.MAccountData
import com.sina.licaishi.mock_trade.model.MDelegateStockModel
import com.sina.licaishi.mock_trade.model.MInitTradeAccount
import com.sina.licaishi.mock_trade.model.MMedalWallModel
import com.sina.licaishi.mock_trade.model.MMedalsModel
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.PageDataWrapper
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface StockUrlApi {

    /**
     * Returns the account summary wrapped in DataWrapper; commenParam entries are added as extra
     * query parameters next to account_id.
     */
    @GET("myAccount")
    fun queryAccountData(
        @Query("account_id") account_id : String,
        @QueryMap commenParam: Map<String, String>
    ): Observable<DataWrapper<MAccountData>>

    /**
     * Paged list call: page and num are sent as strings, so the caller formats the numbers, and
     * the result nests PageDataWrapper inside DataWrapper.
     */
    @GET("tradeTransactionList")
    fun gettradeTransactionList(
        @Query("account_id") account_id : String,
        @Query("st") st : String,
        @Query("et") et : String,
        @Query("page") page : String,
        @Query("num") num : String,
        @QueryMap commenParam: Map<String, String>
    ): Observable<DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>>

    /**
     * Same paging and range parameters as gettradeTransactionList, plus an is_curr flag, and the
     * same model type comes back.
     */
    @GET("tradeOrderList")
    fun getTradeOrderList(
        @Query("account_id") account_id : String,
        @Query("is_curr") is_curr : String,
        @Query("st") st : String,
        @Query("et") et : String,
        @Query("page") page : String,
        @Query("num") num : String,
        @QueryMap commenParam: Map<String, String>
    ): Observable<DataWrapper<PageDataWrapper<ArrayList<MDelegateStockModel>>>>



    @GET
    fun getHqInfo(@Url url : String?): Observable<ResponseBody?>

    @GET("cancelTradeOrder")
    fun cancelOrder(@Query("account_id") account_id : String,
                    @Query("order_id") order_id : String,
                    @QueryMap commenParam: Map<String, String>): Observable<DataWrapper<Any>>

    /**
     * The order is submitted through GET query parameters, and the unparsed body is returned, so
     * the caller must decode the response itself.
     */
    @GET("submitTradeOrder")
    fun submitOrder(@Query("account_id") account_id : String,
                    @Query("type") type : String,
                    @Query("order_amount") order_amount : String,
                    @Query("symbol") symbol : String,
                    @Query("order_price") order_price : String,
                    @QueryMap commenParam: Map<String, String>): Observable<ResponseBody?>

    @GET("myHonorWall")
    fun queryTradeMedalWall(@Query("account_id") account_id : String,
                            @QueryMap commenParam: Map<String, String>): Observable<DataWrapper< List<MMedalWallModel>>>

    @GET("myHonor")
    fun queryTradeMedal(@Query("account_id") account_id : String,
                        @QueryMap commenParam: Map<String, String>): Observable<DataWrapper< MMedalsModel>>

    /**
     * This is the only call without an account_id; it sends just the common parameters.
     */
    @GET("initTradeAccount")
    fun queryGetTrade(@QueryMap commenParam: Map<String, String>): Observable<DataWrapper<MInitTradeAccount>>
}
