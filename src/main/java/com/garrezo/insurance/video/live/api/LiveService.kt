/*
 * Declares the Retrofit endpoints for live rooms: playback addresses, replay history and details,
 * reservations, rules, sharing, password checks, fan and follow actions, and tracking. Every
 * method suspends, so it must be called from a coroutine, and each wraps its parsed body in
 * ApiResponse. Relative paths resolve against the Retrofit base URL, while videoInfo takes a full
 * address per call and liveTrack names its own absolute address.
 */
package com.garrezo.insurance.video.live.api

import com.garrezo.insurance.video.live.beans.FollowData
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.insurance.video.live.beans.JoinLiveFans
import com.garrezo.insurance.video.live.beans.LiveHistory
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.beans.LiveRuleBean
import com.garrezo.insurance.video.live.beans.LiveTrackBean
import com.garrezo.insurance.video.play.beans.VideoInfo
import com.garrezo.lib.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LiveService {
    // 直播播放信息
    @GET("liveInfoMultiPullUrl")
    suspend fun getLive(
        @Query("room_no") id: String = "48664",
        @Query("notice_id") noticeId: String? = null,
        @Query("is_m3u8") is_m3u8: Int? = 0,
    ): ApiResponse<LiveInfo>

    // 按完整地址获取视频信息
    @GET
    suspend fun videoInfo(
        @Url url: String,
    ): ApiResponse<VideoInfo>

    // 回放视频详情
    @GET("liveVideoDetail")
    suspend fun fetchVideoDetail(
        @Query("video_id") videoId: String,
    ): ApiResponse<History>

    // 直播历史记录
    @GET("livePlaybackNew")
    suspend fun getLiveHistory(
        @Query("room_no") id: String = "48664",
        @Query("num") num: Int? = 10,
        @Query("page") page: Int? = 1,
    ): ApiResponse<LiveHistory>

    // 预约
    @FormUrlEncoded
    @POST("liveReserve")
    suspend fun postReserve(
        @Field("notice_id") noticeId: String = "",
        @Field("phone") phone: String = "",
        @Field("x-fr") fr: String = "lcs_web",
    ): ApiResponse<List<String>>

    // 直播规则
    @GET("liveRule")
    suspend fun liveRule(
        @Query("room_id") id: String = "48664",
    ): ApiResponse<LiveRuleBean>

    // 分享
    @GET("liveShare")
    suspend fun liveShare(
        @Query("room_no") id: String = "48664",
    ): ApiResponse<String>

    // 权限认证
    @GET("liveRoomAuth")
    suspend fun getLiveAuthAction(
        @Query("room_no") id: String = "48664",
        @Query("password") password: String = "",
    ): ApiResponse<String>

    // 直播加粉
    @GET("joinLiveFans")
    suspend fun joinLiveFans(
        @Query("room_no") id: String = "48664",
    ): ApiResponse<JoinLiveFans>

    // 直播关注
    @FormUrlEncoded
    @POST("followLiveRoom")
    suspend fun followLiveRoom(
        @Field("room_no") roomNo: String = "",
        @Field("status") status: Int,
    ): ApiResponse<Any>

    // 直播是否关注
    @FormUrlEncoded
    @POST("followLiveRoomStatus")
    suspend fun followLiveRoomStatus(
        @Field("room_no") roomNo: String,
    ): ApiResponse<FollowData>

    // 直播上报
    @POST("https://tracking.example/socket/tracking/index")
    suspend fun liveTrack(
        @Body data: LiveTrackBean,
    ): ApiResponse<Any>
}
