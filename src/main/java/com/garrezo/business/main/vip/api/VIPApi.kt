/*
 * Declares a Retrofit service of suspend GET calls for point notices, point activities, point
 * goods, banners and share topics, each returning its payload wrapped in ApiResponse. Paths are
 * relative, so the base URL comes from the Retrofit instance that builds this interface. The paged
 * calls return a PageBean and send page and num query values.
 */
package com.garrezo.business.main.vip.api

import com.garrezo.business.main.vip.beans.GoodsBriefBean
import com.garrezo.business.main.vip.beans.PointActivityBean
import com.garrezo.business.main.vip.beans.ShareBannerBean
import com.garrezo.business.main.vip.beans.ShareTopicBean
import com.garrezo.business.main.vip.beans.SurpriseBannerBean
import com.garrezo.insurance.common.user.PointExpireBean
import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.PageBean
import retrofit2.http.GET
import retrofit2.http.Query

interface VIPApi {

    @GET("pointExpireNotice")
    suspend fun getPointExpireNotice(): ApiResponse<PointExpireBean>

    @GET("pointUserActivity")
    suspend fun fetchMyPointActivity(): ApiResponse<List<PointActivityBean>>

    /**
     * Callers that pass no arguments request page 1 with 10 items; pages appear to count from 1,
     * not 0.
     */
    @GET("pointActivityList")
    suspend fun fetchPointActivity(
        @Query("page") page: Int = 1,
        @Query("num") pageSize: Int = 10
    ): ApiResponse<PageBean<PointActivityBean>>

    /**
     * Callers that omit goodsType send goods_type=2, so any other goods type must be passed
     * explicitly.
     */
    @GET("pointGoods")
    suspend fun fetchPointGoods(
        @Query("goods_type") goodsType: Int = 2,
        @Query("page") page: Int = 1,
        @Query("num") pageSize: Int = 10
    ): ApiResponse<PageBean<GoodsBriefBean>>

    @GET("surpriseBanner")
    suspend fun getSurpriseBanner(): ApiResponse<SurpriseBannerBean>

    @GET("shareBanner")
    suspend fun getShareBanner(): ApiResponse<ShareBannerBean>

    @GET("shareLatestTopic")
    suspend fun fetchShareTopic(
        @Query("page") page: Int = 1,
        @Query("num") pageSize: Int = 10
    ): ApiResponse<PageBean<ShareTopicBean>>
}
