/*
 * Declares the Retrofit endpoints for a user's stock watchlist: groups, the stocks inside them,
 * display fields, monitoring strategies and hide flags. Each method returns an RxJava Observable,
 * so a request is only built and sent when a caller subscribes. Replies come in two envelopes,
 * NResult and DataWrapper. Some paths are declared twice, once per envelope, so callers pick the
 * variant whose envelope they parse. Lists of ids or symbols travel as one string parameter, so
 * the caller must join them in the form the server expects.
 */
package com.sina.lcs.quotation.optional.net

import com.sina.lcs.aquote.home.entity.ResponseStockStauts
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MGroupStocksModel
import com.sina.lcs.quotation.model.MStocksModel
import com.sina.lcs.quotation.model.StockAddModel
import com.sina.lcs.quotation.optional.model.NResult
import com.sina.lcs.quotation.optional.model.NStockInformationModel
import com.sina.lcs.quotation.optional.model.NStockStatus
import com.sina.lcs.quotation.optional.model.NStrategyModel
import com.pelrezo.framework.network.DataWrapper

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface APIClient {
    /**
     * Same path as getStockGroupList below. Only the envelope differs: DataWrapper around an
     * ArrayList instead of NResult around a List.
     */
    @GET("getStockGroupList")
    fun getNewStockGroupList(): Observable<DataWrapper<ArrayList<MGroupModel>>>
    /**
     * group_ids is one string carrying every id to sync, and the reply is parsed as a list of
     * groups.
     */
    @GET("syncStockGroupList")
    fun syncStockGroupList(@Query("group_ids") group_ids: String): Observable<NResult<List<MGroupModel>>>
    /**
     * Shares its path with both newAddStockGroup variants. This one parses the reply as NResult.
     */
    @GET("addStockGroup")
    fun addStockGroup(@Query("group_name") group_name: String)
            : Observable<NResult<List<MGroupModel>>>

    //新增自选股分组
    @GET("addStockGroup")
    fun newAddStockGroup(@Query("group_name") group_name: String)
            : Observable<DataWrapper<List<MGroupModel>>>

    /**
     * The map's entries are appended as extra query parameters next to group_name.
     */
    @GET("addStockGroup")
    fun newAddStockGroup(@Query("group_name") group_name: String, @QueryMap map: HashMap<String, String>)
            : Observable<DataWrapper<List<MGroupModel>>>

    /**
     * group_ids and indexs are sent as two separate strings. Nothing here pairs their items, so
     * their ordering is up to the caller.
     */
    @GET("addStockGroupIndex")
    fun addStockGroupIndex(@Query("group_ids") group_ids: String, @Query("indexs") indexs: String)
            : Observable<DataWrapper<String>>

    @GET("deleteStockGroup")
    fun deleteStockGroup(@Query("group_id") group_id: String): Observable<NResult<List<MGroupModel>>>

    /**
     * The short Kotlin names gid and symbol are sent as the group_id and symbol parameters.
     */
    @GET("setTopStock")
    fun setTopStock(@Query("group_id") gid: String, @Query("symbol") symbol: String)
            : Observable<NResult<List<MGroupStocksModel>>>

    /**
     * Form-encoded POST: the optional map goes into the URL query string, while the group ids and
     * the field list go into the request body.
     */
    @FormUrlEncoded
    @POST("applySelectFields")
    fun applySelectFields(@QueryMap header: HashMap<String, String>?,
                                         @Field("user_stock_group_ids") group_ids: String,
                                         @Field("select_fields") select_title_fields: String)
            : Observable<DataWrapper<String>>


    /**
     * Paired with newUpdateStockGroupName on the same path, which parses the reply as DataWrapper
     * instead of NResult.
     */
    @GET("modifyStockGroupName")
    fun updateStockGroupName(@Query("group_id") group_id: String, @Query("group_name") group_name: String)
            : Observable<NResult<List<MGroupModel>>>
    //新增重命名自选股分组
    @GET("modifyStockGroupName")
    fun newUpdateStockGroupName(@Query("group_id") group_id: String, @Query("group_name") group_name: String)
            : Observable<DataWrapper<List<MGroupModel>>>

    @GET("getStockGroupList")
    fun getStockGroupList(): Observable<NResult<List<MGroupModel>>>

    /**
     * Asks which groups hold one symbol. The ids come back as integers, not as the strings the
     * other group calls send.
     */
    @GET("getUserStockInGroups")
    fun getUserStockInGroups(@Query("symbol") symbol: String): Observable<NResult<List<Int>>>

    /**
     * symbols may name several stocks in one string, and the reply is a single StockAddModel
     * rather than a group list.
     */
    @GET("addStock")
    fun addStock(@Query("group_id") group_id: String, @Query("symbols") symbols: String)
            : Observable<NResult<StockAddModel>>

    /**
     * The payload is typed Any, so callers get the NResult wrapper without a typed body.
     */
    @GET("syncStockList")
    fun syncStockList(@Query("group_id") group_id: String, @Query("symbols") symbols: String)
            : Observable<NResult<Any>>

    @GET("deleteStock")
    fun deleteStock(@Query("group_id") gid: String, @Query("symbols") symbol: String)
            : Observable<NResult<List<MGroupModel>>>

    /**
     * The reverse of addStock's shape: one symbol is placed into every group listed in group_ids.
     */
    @GET("changeStockGroup")
    fun updateStockGroup(@Query("group_ids") group_ids: String, @Query("symbol") symbol: String)
            : Observable<NResult<Any>>


    /**
     * Kotlin callers that omit group_id send "-1", and commonHead adds any extra query parameters.
     */
    @GET("getStockList")
    fun getStockList(@Query("group_id") group_id: String? = "-1", @QueryMap commonHead: HashMap<String, String>?)
            : Observable<NResult<MGroupStocksModel>>

    @GET("getSystemStockList")
    fun getSystemStockList(@Query("group_id") gid: String, @Query("symbol") symbol: String)
            : Observable<NResult<List<MStocksModel>>>

    /**
     * Status for several symbols in one call, with the map's entries sent as extra query
     * parameters.
     */
    @GET("getStockInfo")
    fun getStockInfo(@Query("symbols") symbols: String, @QueryMap map: HashMap<String, String>)
            : Observable<NResult<List<NStockStatus>>>


    /**
     * No parameters are sent, and the reply payload is untyped.
     */
    @GET("deleteUnloginStockList")
    fun deleteUnloginStockList()
            : Observable<NResult<Any>>

    //智能盯盘
    @GET("strategyStock")
    fun getRecommendStrategyList(@Query("group_id") group_id: String, @Query("fc_v") fc: String)
            : Observable<NResult<List<NStrategyModel>>>

    //获取所有策略统计
    @GET("strategyList")
    fun getStrategyList()
            : Observable<NResult<List<NStrategyModel>>>

   //查询用户盯盘订阅状况
    @GET("userStockSignal")
    fun getUserStockSignal(@QueryMap header: HashMap<String, String>)
            : Observable<NResult<NStockInformationModel>>
    //查询自选股状态
    @GET("checkOptionStock")
    fun checkOptionStockState()
            : Observable<NResult<ResponseStockStauts>>
    //移动分组
    @GET("moveStock")
    fun moveStock(@Query("from_group_id") from_group_id: String, @Query("to_group_id") to_group_id: String, @Query("symbols") symbols: String)
            : Observable<NResult<List<MGroupModel>>>
    //分组隐藏
    @GET("stockGroupHide")
    fun stockGroupHide(@Query("group_id") group_id: String, @Query("is_hide") is_hide: String)
            : Observable<DataWrapper<String>>
    //模拟账户隐藏
    @GET("simulateBondHide")
    fun simulateBondHide(@Query("account_id") account_id: String, @Query("is_hide") is_hide: String)
            : Observable<DataWrapper<String>>

}
