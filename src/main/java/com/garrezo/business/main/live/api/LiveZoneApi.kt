/*
 * Declares Retrofit suspend calls for the live zone: a form-encoded reservation POST and three
 * GETs that share the livePage path and differ only in their query parameters, each result wrapped
 * in ApiResponse.
 */
package com.garrezo.business.main.live.api

import com.garrezo.business.main.live.bean.LiveZoneInfo
import com.garrezo.business.main.live.bean.ZoneVideoGroupList
import com.garrezo.business.main.live.bean.ZoneVideoZoneList
import com.garrezo.lib.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveZoneApi {

    /**
     * 直播间预约
     */
    @FormUrlEncoded
    @POST("liveReserve")
    suspend fun postReserve(
            @Field("notice_id") noticeId: String = "",
            @Field("phone") phone: String? = "",
            @Field("x-fr") fr: String = "lcs_web"
    ): ApiResponse<List<String>>

    @GET("livePage")
    suspend fun fetchLiveZonePageInfo(
            @Query("is_index")isIndex: Int = 1,
            ): ApiResponse<LiveZoneInfo>

    /**
     * A null groupId makes Retrofit omit group_id; module "3" separates this call from the other
     * livePage requests.
     */
    @GET("livePage")
    suspend fun fetchLiveGroup(
            @Query("group_id") groupId: String?,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int = 10,
            @Query("module") module: String = "3"
    ): ApiResponse<ZoneVideoGroupList>

    /**
     * Like fetchLiveGroup minus group_id, with module defaulting to "4".
     */
    @GET("livePage")
    suspend fun fetchLiveZoneVideo(
            @Query("page")  page :Int,
            @Query("page_size") pageSize : Int = 10,
            @Query("module") module: String = "4"
    ):ApiResponse<ZoneVideoZoneList>
}
