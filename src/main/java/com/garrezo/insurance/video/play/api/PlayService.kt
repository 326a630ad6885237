/*
 * Declares the Retrofit endpoints for video playback, each a suspend function returning its parsed
 * body in ApiResponse. Three form-encoded POSTs send visit events to one absolute tracking URL,
 * which Retrofit uses in place of the base URL, and most of their fields come from defaults. The
 * GET calls go through the base URL to load class or single-video details and to report watch
 * time. videoInfo takes its whole address from the caller.
 */
package com.garrezo.insurance.video.play.api

import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.play.beans.CommonVideoBean
import com.garrezo.insurance.video.play.beans.VideoContentBean
import com.garrezo.insurance.video.play.beans.VideoInfo
import com.garrezo.lib.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Internal, so only code in this module can refer to it.
 */
internal interface PlayService {

    /**
     * Kotlin fills defaults at each call, so visit_time is the moment of the call and uid, token
     * and the tg fields reflect UserSystem at that time. With no user info loaded, v1_tg_id and
     * v1_tg_name are sent as empty strings. contentId has no default and comes after defaulted
     * ones, so callers name it.
     */
    @POST("https://tracking.example/socket/tracking/index")
    @FormUrlEncoded
    suspend fun videoCheckPoint(
        @Field("v1_page_title") v1PageTitle: String,
        @Field("pay_class_id") classId: String,
        @Field("platform") platform: String = "105",
        @Field("visit_time") time: String = System.currentTimeMillis().toString(),
        @Field("uid") uid: String = UserSystem.userId,
        @Field("v1_environment") v1Environment: String = "2",
        @Field("sc_comments") scComments: String = "视频播放app页面访问",
        @Field("v1_element_content") element: String = "示例应用_推广/营销活动页访问",
        @Field("v1_tg_id") brokerCode: String = UserSystem.userInfo?.brokerCode ?: "",
        @Field("v1_tg_name") name: String = UserSystem.userInfo?.bindSalesmanName ?: "",
        @Field("v1_custom_params") customParams: String = "1",
        @Field("event") event: String = "BXVisit",
        @Field("access_token") token: String = UserSystem.token,
        @Field("main_content_type") mainContentType: Int = 1,
        @Field("sub_content_type") subContentType: Int = 3,
        @Field("content_id") contentId: String,
    ): ApiResponse<Any>

    /**
     * Same event as videoCheckPoint minus pay_class_id, adding the teacher name as v1_lcs_name;
     * its default description is sent under the key sport_name rather than sc_comments.
     */
    @POST("https://tracking.example/socket/tracking/index")
    @FormUrlEncoded
    suspend fun videoCheckPoint2(
        @Field("v1_page_title") v1PageTitle: String,
        @Field("v1_lcs_name") teacherName: String,
        @Field("sport_name") scComments: String = "财商app_视频详情页访问",
        @Field("platform") platform: String = "105",
        @Field("visit_time") time: String = System.currentTimeMillis().toString(),
        @Field("uid") uid: String = UserSystem.userId,
        @Field("v1_environment") v1Environment: String = "2",
        @Field("v1_element_content") element: String = "示例应用_推广/营销活动页访问",
        @Field("v1_tg_id") brokerCode: String = UserSystem.userInfo?.brokerCode ?: "",
        @Field("v1_tg_name") name: String = UserSystem.userInfo?.bindSalesmanName ?: "",
        @Field("v1_custom_params") customParams: String = "1",
        @Field("event") event: String = "BXVisit",
        @Field("access_token") token: String = UserSystem.token,
        @Field("main_content_type") mainContentType: Int = 1,
        @Field("sub_content_type") subContentType: Int = 3,
        @Field("content_id") contentId: String,
    ): ApiResponse<Any>

    /**
     * Shorter paid-class visit event with no page title; the broker code is sent as broker_code
     * instead of v1_tg_id.
     */
    @POST("https://tracking.example/socket/tracking/index")
    @FormUrlEncoded
    suspend fun videoPoint(
        @Field("pay_class_id") classId: String,
        @Field("platform") platform: String = "105",
        @Field("visit_time") time: String = System.currentTimeMillis().toString(),
        @Field("v1_element_content") element: String = "付费课程-正在访问",
        @Field("uid") uid: String = UserSystem.userId,
        @Field("broker_code") brokerCode: String = UserSystem.userInfo?.brokerCode ?: "",
        @Field("access_token") token: String = UserSystem.token,
        @Field("main_content_type") mainContentType: Int = 1,
        @Field("sub_content_type") subContentType: Int = 3,
        @Field("content_id") contentId: String,
    ): ApiResponse<Any>

    /**
     * Both ids default to "0" when the caller omits them.
     */
    @GET("recommendClassInfo")
    suspend fun fetchClassVideoDetail(
        @Query("class_id") classId: String = "0",
        @Query("detail_id") detailId: String = "0"
    ): ApiResponse<VideoContentBean>


    @GET("articleInfo")
    suspend fun fetchVideoDetail(@Query("video_id") id: String): ApiResponse<CommonVideoBean>

    /**
     * Reports watched duration as query parameters on a GET; detailId is sent as major_id and type
     * defaults to class.
     */
    @GET("saveVideoPlayingDuration")
    suspend fun uploadVideoWatchTime(
        @Query("major_id") detailId: String = "0",
        @Query("pay_class_id") classId: String = "0",
        @Query("total_video_duration") duration: String = "0",
        @Query("type") type: String = "class"
    ): ApiResponse<VideoContentBean>

    @GET
    suspend fun videoInfo(@Url url: String): ApiResponse<VideoInfo>
}
