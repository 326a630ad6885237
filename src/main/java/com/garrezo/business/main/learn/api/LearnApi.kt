/*
 * Declares the Retrofit service behind the learning screen. Every call is a suspend function that
 * returns an ApiResponse wrapper, so callers must run it inside a coroutine. Seven tab fetchers
 * share the userLearnBannerFooter path and differ only in their default type query value (1 to 7)
 * and the bean Gson maps the reply into. Type 6 yields a single LearnCustomBriefBean, while the
 * other tabs yield lists. Paging is driven by page, with size defaulting to 10.
 */
package com.garrezo.business.main.learn.api

import com.garrezo.business.main.learn.beans.LearnChatBriefBean
import com.garrezo.business.main.learn.beans.LearnClassBriefBean
import com.garrezo.business.main.learn.beans.LearnCustomBriefBean
import com.garrezo.business.main.learn.beans.LearnDailyBriefBean
import com.garrezo.business.main.learn.beans.LearnDefenseBriefBean
import com.garrezo.business.main.learn.beans.LearnInfoBean
import com.garrezo.business.main.learn.beans.LearnLiveBriefBean
import com.garrezo.business.main.learn.beans.LearnStoryBriefBean
import com.garrezo.business.main.learn.beans.LearnVipInfo
import com.garrezo.lib.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit generates the implementation and resolves these relative paths against its configured
 * base URL.
 */
interface LearnApi {

    /**
     * Overriding type here would still parse the reply as List<LearnLiveBriefBean>, so the default
     * value is what ties this method to its tab.
     */
    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnLiveTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 1,
    ) : ApiResponse<List<LearnLiveBriefBean>>

    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnChatTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 2,
    ) : ApiResponse<List<LearnChatBriefBean>>

    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnStoryTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 3,
    ) : ApiResponse<List<LearnStoryBriefBean>>

    /**
     * 每日课
     */
    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnDailyTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 4,
    ) : ApiResponse<List<LearnDailyBriefBean>>

    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnClassTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 5,
    ) : ApiResponse<List<LearnClassBriefBean>>
    //type作为自定义组件
    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnCustomTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 6,
    ) : ApiResponse<LearnCustomBriefBean>

    /**
     * For example, fetchUserLearnDefenseTabInfo(2) sends page=2, size=10 and type=7.
     */
    @GET("userLearnBannerFooter")
    suspend fun fetchUserLearnDefenseTabInfo(
        @Query("page") page: Int,
        @Query("size") pageSize: Int = 10,
        @Query("type") type: Int = 7,
    ) : ApiResponse<List<LearnDefenseBriefBean>>

    /**
     * 学习工坊的按钮信息
     */
    @GET("userLearnBanner")
    suspend fun fetchUserLearnInfo() : ApiResponse<List<LearnInfoBean>>

    /**
     * Hits a separate levels path with no query parameters and expects one LearnVipInfo object
     * rather than a list.
     */
    @GET("levels")
    suspend fun fetchLevelInfo(): ApiResponse<LearnVipInfo>

}
