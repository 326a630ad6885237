/*
 * Declares coroutine-based Retrofit endpoints. Each suspend method sends its request when called
 * and returns the parsed body directly instead of an Rx stream. Many paths and arguments mirror
 * CommonApi. Others post an untyped JSON body to the infoapi, quoteapi and curhq paths, or form
 * fields to quotes paths. Callers must invoke these from a coroutine and catch the exceptions
 * Retrofit throws for failed requests and non-2xx responses, because no error wrapper is produced
 * here.
 */
package com.sina.lcs.quotation.api

import com.nortevio.data.ValueInfoResult
import com.nortevio.data.quote.DistributionComData
import com.nortevio.data.quote.PlateComData
import com.sina.lcs.aquote.bean.MultiQuotationHsModel
import com.sina.lcs.aquote.home.model.JAResult
import com.sina.lcs.aquote.home.model.TDBanner
import com.sina.lcs.aquote.home.model.TDStock
import com.sina.lcs.lcs_quote_service.astock.model.AResult
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.lcs_quote_service.model.MarketHomeResult
import com.sina.lcs.lcs_quote_service.model.StockInfoResult
import com.sina.lcs.quotation.model.Finance
import com.sina.lcs.quotation.model.FloatAdvBean
import com.sina.lcs.quotation.model.HgtListHeaderItem
import com.sina.lcs.quotation.model.MGroupStocksModel
import com.sina.lcs.quotation.model.MarketContentModel
import com.sina.lcs.quotation.model.MarketIndexItem
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NKCAtalasProgressDataStockModel
import com.sina.lcs.quotation.model.NKCAtalasProgressStockModel
import com.sina.lcs.quotation.model.NKCAtalasStockModel
import com.sina.lcs.quotation.model.NPageStockModel
import com.sina.lcs.quotation.model.PlateFinanceResult
import com.sina.lcs.quotation.model.SinglePlateModel
import com.sina.lcs.quotation.model.StockInPlateRankResult
import com.sina.lcs.quotation.model.YDayLimitBean
import com.sina.lcs.quotation.optional.model.NResult
import com.pelrezo.framework.network.DataWrapper
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit implements this interface at runtime.
 */
interface MvvmCommonApi {
    /**
     * Mirrors CommonApi.getMarketIndex: market is appended after the fr parameter fixed in the
     * path.
     */
    @GET("getMarketIndex?fr=lcs_client_caidao_android")
    suspend fun getMarketIndex(@Query("market") market: String): FdResult<MarketIndexItem>

    //恒生港股通
    @GET("getMarketBalance?fr=lcs_client_caidao_android")
    suspend fun getMarketBalance(
        @HeaderMap headers: Map<String, String>
    ):FdResult<HgtListHeaderItem>

    /**
     * The request is typed Any, so the converter serializes whatever object is passed. The reply
     * uses ValueInfoResult rather than FdResult.
     */
    @POST("infoapi/v2/sectors/list")
    suspend fun queryPlateComData(@Body request: Any): ValueInfoResult<PlateComData>

    /**
     * Works like queryPlateComData, but on the quoteapi path and with the distribution payload.
     */
    @POST("quoteapi/v1/realtime/updownsection")
    suspend fun queryDistributionData(@Body request: Any): ValueInfoResult<DistributionComData>

    /**
     * Suspend counterpart of CommonApi.getAtals, with the same three query parameters.
     */
    @GET("starMarket")
    suspend fun getAtals(@Query("type") type: String, @Query("sub_type") sub_type: String, @Query("page") page: Int): FdResult<NKCAtalasStockModel>

    //科创板Ipo申报中 dclr_state=3&id=1&page=1&pagesize=19
    @GET("starMarketProgress")
    suspend fun getAtalsFileList(@Query("dclr_state") dclr_state: String, @Query("id") id: String, @Query("page") page: Int,
                                  @Query("pagesize") pagesize: Int): FdResult<NKCAtalasProgressDataStockModel>

    //科创板
    @GET("starMarketProgress")
    suspend fun getAtalsList(@Query("dclr_state") dclr_state: String, @Query("id") id: String, @Query("page") page: Int): FdResult<NKCAtalasProgressStockModel>

    /**
     * bin_type is sent as a string, and the reply is the JAResult wrapper itself.
     */
    @GET("ydayLimitUpRanking")
    suspend fun getYDayLimit(@Query("bin_type") bin_type: String): JAResult<YDayLimitBean>

    /**
     * Every entry of the map becomes a query parameter.
     */
    @GET("marketContentDistribution")
    suspend fun getMarketContentDistribution(@QueryMap map: HashMap<String, String>): DataWrapper<MarketContentModel>


    /**
     * bin_type is an Int here, while the search call in CommonApi takes it as a String.
     */
    @GET("stockQuotation")
    suspend fun getHSStockQuotation(@Query("type") type: String, @Query("bin_type") bin_type: Int): DataWrapper<MultiQuotationHsModel>

    /**
     * Same eight required filters as the CommonApi version, returned without an Observable.
     */
    @GET("stockQuotationNew")
    suspend fun getHSStockQuotationNew(@Query("type") type: String, @Query("ranking_type") ranking_type: String,
                                       @Query("longhu_type") longhu_type: Int, @Query("good_shape_type") good_shape_type: Int,
                                       @Query("ipo_type") ipo_type: Int, @Query("page") page: Int, @Query("num") num: Int,
                                       @Query("strategy_type") strategy_type: Int):DataWrapper<List<MultiQuotationHsModel>>
    //新股榜
    @GET("stockRanking")
    suspend fun getStockRankList(@Query("type") type: Int? = null, @Query("sub_type") sub_type: Int? = null, @Query("page") page: Int? = null, @Query("num") num: Int? = null): FdResult<NHSStockModel.RankingBean>

    /**
     * Thanks to the Kotlin default argument, a call that omits group_id still sends group_id=-1.
     * The commonHead entries are appended as query parameters.
     */
    @GET("getStockList")
    suspend fun getStockList(@Query("group_id") group_id: String = "-1", @QueryMap commonHead: HashMap<String, String>): NResult<MGroupStocksModel>


    // 大盘榜接口
    @GET("stockMarket")
    suspend fun getStockMarket(@Query("type") type: Int? = null, @Query("page") page: Int? = null, @Query("num") num: Int? = null): FdResult<SinglePlateModel>

    /**
     * stockId is sent as the symbol form field next to token. The payload type is nullable, so
     * callers must allow a null StockInfoResult.
     */
    @FormUrlEncoded
    @POST("quotes/stock/get_info")
    suspend fun getStockInfos(@Field("token") token: String, @Field("symbol") stockId: String): FdResult<StockInfoResult?>

    /**
     * token and exchange are form-encoded into the POST body.
     */
    @FormUrlEncoded
    @POST("quotes/market/home")
    fun getMarketHome(@Field("token") token: String, @Field("exchange") exchange: String): FdResult<MarketHomeResult>

    //行情 分组接口
    @GET("tdInstrumentList")
    suspend fun getTDInstrumentList(@Query("fc_v") version: String): FdResult<List<TDStock>>

    //获取banner信息
    @GET("getTdBannerInfo")
    suspend fun getTdBannerInfo() : FdResult<TDBanner>

    /**
     * Suspend counterpart of CommonApi.getAdByCode: map entries become query parameters next to
     * code.
     */
    @GET("getAdByCode")
    suspend fun  getAdByCode(@QueryMap map: HashMap<String, String>, @Query("code") code: String): DataWrapper<List<FloatAdvBean>>

    /**
     * Each array element becomes a repeated symbol[] query parameter, exactly as in CommonApi.
     */
    @GET("queryStockFinanceRankList")
    suspend fun queryCustomStockFinanceRank(@Query("symbol[]") symbol: Array<String>,
                                    @Query("type") type: Long,
                                    @Query("rank_type") rank_type: Int): FdResult<List<Finance>>

    /**
     * All three selectors are strings, and the result is a Finance list inside DataWrapper.
     */
    @GET("quotes/sector")
    suspend fun queryMainInfo(@Query("sectorType") sectorType: String,
                              @Query("sortType") sortType: String,
                              @Query("upDownType") upDownType: String): DataWrapper<List<Finance>>

    /**
     * page and pageSize are nullable. Retrofit leaves a null Query value out of the URL, so
     * passing null omits paging entirely.
     */
    @GET("quotes/stock")
    suspend fun queryStockFinanceRank(@Query("sortType") sortType: String,
                              @Query("upDownType") upDownType: String,
                              @Query("page") page: Int?,//页码，从1开始
                              @Query("pageSize") pageSize: Int?//页面大小
    ): DataWrapper<List<Finance>>

    /**
     * Suspend form of the curhq plate rank call, with an untyped body and an AResult reply.
     */
    @POST("curhq/QueryPlateFinanceRank")
    suspend fun queryPlateFinanceRank(@Body body: Any): AResult<PlateFinanceResult>

    //行业分类
    @GET("queryPlateRank")
    suspend fun queryStockInPlateRank(@Query("plate_code") plate_code: String,
                              @Query("rank_type") rank_type: Int,
                              @Query("page") page: Int,
                              @Query("num") num: Int): FdResult<StockInPlateRankResult>

    /**
     * Same num and page parameters as the Rx version, returned directly.
     */
    @GET("strongStock")
    suspend fun queryStrongStock(@Query("num") num: Int, @Query("page") page: Int): DataWrapper<NPageStockModel>


}
