/*
 * Declares the Retrofit service used by the quotation screens. Each method maps one endpoint path,
 * relative to the Retrofit base URL, to an RxJava Observable, Flowable or Single. Arguments become
 * query parameters, form fields, HTTP headers or a JSON body according to their annotation, so
 * callers must supply any auth headers or common parameters themselves through the HeaderMap and
 * QueryMap arguments. Some paths are reached by more than one method with different arguments or
 * response types, and MvvmCommonApi repeats several of them as suspend calls. The interface holds
 * no state, so there is no call order to follow.
 */
package com.sina.lcs.quotation.api

import com.sina.lcs.aquote.bean.MultiQuotationHsModel
import com.sina.lcs.aquote.home.model.DiscoverTopLinModel
import com.sina.lcs.aquote.home.model.JAResult
import com.sina.lcs.aquote.home.model.NSearchResult
import com.sina.lcs.aquote.home.model.SevenTwentyfourModel
import com.sina.lcs.aquote.home.model.TDBanner
import com.sina.lcs.aquote.home.model.TDStock
import com.sina.lcs.lcs_quote_service.astock.model.AResult
import com.sina.lcs.lcs_quote_service.astock.model.BSPointViewModel
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.lcs_quote_service.model.PageResult
import com.sina.lcs.lcs_quote_service.model.TradeFunds
import com.sina.lcs.lcs_quote_service.params.Parameter
import com.sina.lcs.quotation.model.AllStockRankRsult
import com.sina.lcs.quotation.model.Ask_SwitchModel
import com.sina.lcs.quotation.model.BSAuth
import com.sina.lcs.quotation.model.CandleResponseBean
import com.sina.lcs.quotation.model.ChooseStockResponse
import com.sina.lcs.quotation.model.DiagnosisResult
import com.sina.lcs.quotation.model.Finance
import com.sina.lcs.quotation.model.FloatAdvBean
import com.sina.lcs.quotation.model.H5WxCodeModule
import com.sina.lcs.quotation.model.HotStocksForesightBean
import com.sina.lcs.quotation.model.MAnnouncement
import com.sina.lcs.quotation.model.MStockFundTab
import com.sina.lcs.quotation.model.MStockScore
import com.sina.lcs.quotation.model.MarketContentModel
import com.sina.lcs.quotation.model.MarketIndexItem
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NKCAtalasStockModel
import com.sina.lcs.quotation.model.NPageStockModel
import com.sina.lcs.quotation.model.PlateFinanceResult
import com.sina.lcs.quotation.model.PlateRankBean
import com.sina.lcs.quotation.model.ProductAnnouncement
import com.sina.lcs.quotation.model.ProductF10
import com.sina.lcs.quotation.model.ProductF10StockerStock
import com.sina.lcs.quotation.model.ProductPoint
import com.sina.lcs.quotation.model.RFCount
import com.sina.lcs.quotation.model.ReSearchReportModel
import com.sina.lcs.quotation.model.SearchBannerModel
import com.sina.lcs.quotation.model.SimilarKLineRequestBean
import com.sina.lcs.quotation.model.StockAddModel
import com.sina.lcs.quotation.model.StockCloudInPlateRankModel
import com.sina.lcs.quotation.model.StockCloudPlateRankModel
import com.sina.lcs.quotation.model.StockInPlateRankResult
import com.sina.lcs.quotation.model.StockIssuePriceInfo
import com.sina.lcs.quotation.model.StockNewBean
import com.sina.lcs.quotation.model.StockSelectorModel
import com.sina.lcs.quotation.model.StockTradeInfo
import com.sina.lcs.quotation.model.StockTradeInfoRequest
import com.sina.lcs.quotation.model.StrategyModel
import com.sina.lcs.quotation.model.UserAuthModule
import com.sina.lcs.quotation.model.UserStockInGroupModel
import com.sina.lcs.stock_chart.model.AStockBsInfo
import com.sina.lcs.stock_chart.model.DanmuModel
import com.sina.lcs.stock_chart.model.DayKSignalModel
import com.pelrezo.framework.network.DataWrapper
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime. With the RxJava call adapter each returned stream
 * is cold, so nothing is sent until subscription, and every new subscription sends the request
 * again.
 */
interface CommonApi {

    // -------------K线战法同款信号用户授权block-----------------------
    @GET("userAuth")
    fun refreshUserAuth() : Observable<UserAuthModule>

    /**
     * Uses the same userAuth path as refreshUserAuth, but adds type and bid as query parameters
     * and parses the reply as H5WxCodeModule instead of UserAuthModule.
     */
    @GET("userAuth")
    fun queryH5WxCode(@Query("type") type: Int, @Query("bid") bidCode: String): Observable<H5WxCodeModule>
    // -------------K线战法同款信号用户授权end-----------------------


    /**
     *    虚拟分组 添加或者删除股票 接口
     */
    @GET("addStock")
    fun addStock(@Query("group_id") group_id: String, @Query("symbols") symbols: String): Observable<FdResult<StockAddModel>>

    /**
     *  获取买卖点分析信息
     */
    @GET("buySellPointList")
    fun buySellPoint(
        @HeaderMap headers: Map<String, String>,
        @Query("symbol") symbol: String
    ): Observable<FdResult<BSPointViewModel>>

    /**
     * Sends only type and extra_id, with no common parameters. The payload inside FdResult is
     * typed Any, so no model class is bound to it.
     */
    @GET("realTimeCount")
    fun realTimeCount(@Query("type") type: String, @Query("extra_id") extra_id: String): Observable<FdResult<Any>>

    /**
     * Uses the same realTimeCount path as realTimeCount. Every entry of the header map is appended
     * as a query parameter, not an HTTP header, along with p_uid, and the reply is read as
     * DataWrapper<String>.
     */
    @GET("realTimeCount")
    fun dynamicReport(
        @QueryMap header: HashMap<String, String>,
        @Query("type") type: String,
        @Query("extra_id") extra_id: String,
        @Query("p_uid") p_uid: String
    ): Observable<DataWrapper<String>>

    //产品F10接口
    @GET("stockIntroduction")
    fun getProductF10(@Query("symbol") symbol: String): Observable<FdResult<ProductF10>>

    /**
     * Entries of headers go out as HTTP headers. The reply is parsed straight into
     * DiagnosisResult, with no FdResult wrapper.
     */
    @GET("diagnosisSymbol")
    fun requestDiagnosisToken(
        @HeaderMap headers: Map<String, String>,
        @Query("symbol") symbol: String
    ): Observable<DiagnosisResult>

    /**
     * The symbol argument is sent under the query name stock. fr_dt and to_dt are passed through
     * as plain strings with no format check here, and num is sent as a number.
     */
    @GET("getStockBSInfo")
    fun getStockBSInfo(
        @HeaderMap headers: Map<String, String>,
        @Query("stock") symbol: String,
        @Query("fr_dt") fr_dt: String,
        @Query("to_dt") to_dt: String,
        @Query("num") num: Int
    ): Observable<FdResult<AStockBsInfo>>

    /**
     *   查询用户是否有自选,持仓 有则返回 vc_gid 和 vc_name 值
     *   给点赞接口传递自选,持仓的时候使用
     */
    @GET("getUserStockInGroups")
    fun getUserStockInGroups(
        @HeaderMap headers: Map<String, String>,
        @Query("Ei") symbol: String
    ): Observable<UserStockInGroupModel>

    //牛股认证接口
    @GET("niuGuAuth")
    fun niuGuAuth(@HeaderMap header: Map<String, String>): Observable<FdResult<BSAuth>>

    //查询当前股票的评分及相关信息
    @GET("getScoreSymbol")
    fun getScoreSymbol(
        @HeaderMap headers: Map<String, String>,
        @Query("symbols") symbols: String
    ): Observable<FdResult<List<MStockScore>>>

    //查询关闭关注指导服务权限
    @GET("closeGuidance")
    fun requestCloseGuidance(@Query("symbol") symbol: String): Observable<String>

    /**
     * Despite its name, the header map is added as query parameters. id, order and page_size are
     * strings, so the caller must format any paging numbers.
     */
    @GET("dynamicNews")
    fun getHomeDiscoverTopLin(
        @QueryMap header: HashMap<String, String>,
        @Query("id") id: String,
        @Query("order") order: String,
        @Query("page_size") page_size: String
    ): Observable<DataWrapper<List<DiscoverTopLinModel.DataBean>>>

    /**
     * Appends the map entries as query parameters, then the single id.
     */
    @GET("dynamicNewsInfo")
    fun get_7_24_detail(
        @QueryMap header: HashMap<String, String>,
        @Query("id") id: String
    ): Observable<DataWrapper<SevenTwentyfourModel>>

    /**
     * Map entries become query parameters next to code. Retrofit rejects a null key or value in a
     * QueryMap when the call is built, so a map filled from Java must not hold nulls.
     */
    @GET("getAdByCode")
    fun getAdByCode(
        @QueryMap map: HashMap<String, String>,
        @Query("code") code: String
    ): Observable<DataWrapper<List<FloatAdvBean>>>


    /**
     * Requests the queryPlateList path. The queryPlateRank path is used by queryStockInPlateRank
     * further down. Paging comes from page and num, and the list arrives inside PageResult.
     */
    @GET("queryPlateList")
    fun queryPlateRank(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("num") num: Int,
        @Query("rank_type") rank_type: Int
    ): Observable<PageResult<List<PlateRankBean>>>

    /**
     * Takes type and qry plus page and num, all sent as integers. It differs from
     * queryStockCloudInPlateRank only in taking a type instead of a plate_code and in its list
     * element type.
     */
    @GET("queryStockCloudPlateRank")
    fun queryStockCloudPlateRank(
        @Query("type") type: Int,
        @Query("qry") qry: Int,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<PageResult<List<StockCloudPlateRankModel>>>

    /**
     * The plate_code string picks the plate. qry, page and num are passed through unchanged.
     */
    @GET("queryStockCloudInPlateRank")
    fun queryStockCloudInPlateRank(
        @Query("plate_code") plate_code: String,
        @Query("qry") qry: Int,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<PageResult<List<StockCloudInPlateRankModel>>>

    /**
     * Requests the queryPlateRank path and returns a single FdResult<StockInPlateRankResult>, not
     * a PageResult list.
     */
    @GET("queryPlateRank")
    fun queryStockInPlateRank(
        @Query("plate_code") plate_code: String,
        @Query("rank_type") rank_type: Int,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<FdResult<StockInPlateRankResult>>

    /**
     * Sends only the integer type.
     */
    @GET("seekStock")
    fun getSeekStock(@Query("type") type: Int): Observable<FdResult<StockSelectorModel>>

    /**
     * Map entries go out as query parameters before symbol, and the reply is wrapped in
     * DataWrapper.
     */
    @GET("ipoInfo")
    fun getStockIssuePriceInfo(
        @QueryMap header: HashMap<String, String>,
        @Query("symbol") symbol: String
    ): Observable<DataWrapper<StockIssuePriceInfo>>

    /**
     * Takes no arguments, and its reply uses the JAResult wrapper rather than FdResult or
     * DataWrapper.
     */
    @GET("strategyList")
    fun getStrategyList(): Observable<JAResult<StrategyModel>>

    /**
     * The path string already carries a fixed fr parameter. Retrofit appends market after it, so
     * each request sends both.
     */
    @GET("getMarketIndex?fr=lcs_client_caidao_android")
    fun getMarketIndex(@Query("market") market: String): Observable<FdResult<MarketIndexItem>>

    /**
     * Because body is typed Any, whatever object the caller passes is serialized by the configured
     * converter with no type check at compile time.
     */
    @POST("curhq/QueryPlateFinanceRank")
    fun queryPlateFinanceRank(@Body body: Any): Observable<AResult<PlateFinanceResult>>

    /**
     * Returned as a Flowable, which for a Retrofit call emits the one response and then completes.
     */
    @POST("curhq/QueryRFCount")
    fun queryRFCount(@Body body: Any): Flowable<AResult<RFCount>>

    /**
     * The only curhq call with a typed request body. It returns a Single that emits one AResult or
     * an error.
     */
    @POST("curhq/QueryStockFinanceRank")
    fun queryStockFinanceRank(@Body body: Parameter.StockFinanceRankRequestBody): Single<AResult<Finance>>

    /**
     * Like queryPlateFinanceRank, the body is untyped and the result comes back in AResult, here
     * as a Flowable.
     */
    @POST("curhq/QueryStockRank")
    fun queryStockRank(@Body body: Any): Flowable<AResult<AllStockRankRsult>>

    /**
     * Posts the typed request bean and parses the reply straight into CandleResponseBean, with no
     * wrapper.
     */
    @POST("siasys/sksys/lcsqrysk")
    fun querySimilayKLines(@Body bean: SimilarKLineRequestBean): Observable<CandleResponseBean>

    /**
     * Takes no arguments and returns the banner inside FdResult.
     */
    @GET("getTdBannerInfo")
    fun getTdBannerInfo() : Observable<FdResult<TDBanner>>

    /**
     * The version argument is sent under the query name fc_v.
     */
    @GET("tdInstrumentList")
    fun getTDInstrumentList(@Query("fc_v") version: String): Observable<FdResult<List<TDStock>>>

    /**
     * Passes debug through as a string and returns the bean unwrapped, as a Flowable.
     */
    @GET("getReGuQianZhan")
    fun getHotStocksForesight(@Query("debug") debug: String): Flowable<HotStocksForesightBean>

    /**
     * Posts the request object as the body and parses StockTradeInfo directly.
     */
    @POST("quotebase/queryBaseInfo")
    fun queryStockTradeInfo(@Body body : StockTradeInfoRequest) : Observable<StockTradeInfo>

    /**
     * Requests the stockSnapData path and reads the payload as TradeFunds.
     */
    @GET("stockSnapData")
    fun queryTradeFundsDetail(@Query("symbol") symbol: String): Observable<FdResult<TradeFunds>>

    /**
     * Each element of the symbol array is sent as its own symbol[] query parameter, so an array of
     * two codes yields two repeated parameters and an empty array adds none. type is sent as a
     * Long.
     */
    @GET("queryStockFinanceRankList")
    fun queryCustomStockFinanceRank(
        @Query("symbol[]") symbol: Array<String>,
        @Query("type") type: Long,
        @Query("rank_type") rank_type: Int
    ): Observable<FdResult<List<Finance>>>

    /**
     * Entries of the mutable map are appended first, then key, bin_type, page and num, all as
     * strings.
     */
    @GET("search")
    fun getStockSearch(
        @QueryMap commentParams: MutableMap<String, String>,
        @Query("key") key: String, @Query("bin_type") bin_type: String,
        @Query("page") page: String, @Query("num") num: String
    ): Observable<NSearchResult>

    /**
     * The map is the only input, and all its entries become query parameters.
     */
    @GET("marketContentDistribution")
    fun getMarketContentDistribution(@QueryMap map: HashMap<String, String>): Observable<DataWrapper<MarketContentModel>>

    /**
     * None of the eight arguments is optional, so every call sends every filter value, including
     * the ones a screen does not use.
     */
    @GET("stockQuotationNew")
    fun getHSStockQuotationNew(
        @Query("type") type: String,
        @Query("ranking_type") ranking_type: String,
        @Query("longhu_type") longhu_type: Int,
        @Query("good_shape_type") good_shape_type: Int,
        @Query("ipo_type") ipo_type: Int,
        @Query("page") page: Int,
        @Query("num") num: Int,
        @Query("strategy_type") strategy_type: Int
    ): Observable<DataWrapper<List<MultiQuotationHsModel>>>

    /**
     * symbol is sent under the query name Ei. The reply is parsed as ProductPoint, with no
     * wrapper.
     */
    @GET("searchViewByEi")
    fun getProductPoints(
        @Query("Ei") symbol: String,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<ProductPoint>

    /**
     * Sends only symbol and returns a list of tabs inside FdResult.
     */
    @GET("stockFundTab")
    fun getStockFundTab(@Query("symbol") symbol: String): Observable<FdResult<List<MStockFundTab>>>

    /**
     * Pages by page and num, and returns a list of ProductF10.DividendsDistributionBean inside
     * PageResult.
     */
    @GET("stockDividendDistribution")
    fun getProductF10DividendDistributions(
        @Query("symbol") symbol: String,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<PageResult<List<ProductF10.DividendsDistributionBean>>>

    /**
     * The paging names here are PageIndex and Num, with capitals, unlike the lowercase page and
     * num used elsewhere.
     */
    @GET("stockNew")
    fun requestStockNews(
        @Query("symbol") symbol: String, @Query("PageIndex") pageIndex: Int,
        @Query("Num") num: Int
    ): Observable<FdResult<StockNewBean>>

    /**
     * Uses the same getScoreSymbol path as the GET variant above, but sends symbols in a
     * form-encoded POST body and adds no headers.
     */
    @FormUrlEncoded
    @POST("getScoreSymbol")
    fun getScoreSymbol2(@Field("symbols") symbols: String): Observable<FdResult<List<MStockScore>>>

    /**
     * Map entries go out as query parameters with notice_id and type. The payload is typed Any.
     */
    @GET("orderLive")
    fun subscribeLive(
        @QueryMap header: HashMap<String, String>,
        @Query("notice_id") notice_id: String,
        @Query("type") type: String
    ): Observable<FdResult<Any>>

    //产品公告接口
    @GET("stockAnnouncement")
    fun getProductAnnouncements(
        @Query("symbol") symbol: String,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<PageResult<List<ProductAnnouncement>>>

    //查询股东接口
    @GET("stockMoreShareholderEquity")
    fun getProductF10StockerStocks(@Query("symbol") symbol: String): Observable<FdResult<ProductF10StockerStock>>

    //行情搜索栏Banner接口
    @GET("searchBanner")
    fun getSearchBanners(@QueryMap commenParam: Map<String, String>): Observable<DataWrapper<SearchBannerModel>>

    /**
     * All four arguments, including page and pagesize, are strings.
     */
    @GET("researchReport")
    fun getResearchReport(@Query("code") code: String, @Query("type") type: String, @Query("page") page: String, @Query("pagesize") pagesize: String): Observable<FdResult<ReSearchReportModel>>

    /**
     * Sends only symbol and reads the payload as DayKSignalModel.
     */
    @GET("stockInfoSignal")
    fun reqStockInfoSignal(@Query("symbol") symbol: String): Observable<FdResult<DayKSignalModel>>

    //公告接口
    @GET("announcement")
    fun getAnnouncement(
        @Query("symbol") symbol: String, @Query("category_id") category_id:
        String, @Query("page") page: Int, @Query("num") num: Int
    ): Observable<FdResult<MAnnouncement>>

    //股票列表
    @GET("strongStock")
    fun queryStrongStock(@Query("num") num: Int, @Query("page") page: Int): Observable<DataWrapper<NPageStockModel>>

    //客服是否下班  0,继续逻辑,  1,需要跳转微信
    @GET("askSwitch")
    fun getAsk_Switch(): Observable<Ask_SwitchModel>

    //新股榜
    @GET("stockRanking")
    fun getStockRankList(@Query("type") type: Int? = null, @Query("sub_type") sub_type: Int? = null, @Query("page") page: Int? = null, @Query("num") num: Int? = null): Observable<FdResult<NHSStockModel.RankingBean>>

    /**
     * The symbol argument is sent under the query name stock, alongside id and type.
     */
    @GET("praiseBarrage")
    fun praiseBarrage(@Query("id") id: String, @Query("stock") symbol: String, @Query("type") type: String): Observable<FdResult<Any>>

    /**
     * content and stock are form-encoded into the POST body, not the URL.
     */
    @FormUrlEncoded
    @POST("sendStockBarrage")
    fun sendStockBarrage(@Field("content") content: String, @Field("stock") stock: String): Observable<FdResult<Any>>

    /**
     * page is the only paging input, and no page size is sent.
     */
    @GET("getStockBarrageList")
    fun requestDanmu(@Query("stock") symbol: String, @Query("page") page: Int): Observable<FdResult<DanmuModel>>

    //请求自定义数据
    @GET
    fun queryChooseStockData(@Url url : String): Observable<ChooseStockResponse>

    //订阅 取消订阅 策略接口
    @GET("strategySubscription")
    fun subscribeStrategy(@Query("strategy_id") id: String, @Query("type") type: Int): Observable<FdResult<Any>>

    //星星专家市场是否开通权限接口
    @GET("api/cs-app/checkUserAbility")
    fun reqGoldChannelPermission(): Observable<FdResult<Boolean>>

    //科创板相关接口
    //科创板市场列表 type=all&sub_type=all&page=0
    @GET("starMarket")
    fun getAtals(@Query("type") type: String, @Query("sub_type") sub_type: String, @Query("page") page: Int): Observable<FdResult<NKCAtalasStockModel>>

}
