/*
 * Declares the Retrofit endpoints behind the settings and personal pages, where each suspend
 * method makes one HTTP call and yields an ApiResponse wrapping the decoded body. Read-only
 * queries use GET with URL query parameters. Profile edits, the SMS code request and the login and
 * bind flows send form-encoded POST fields.
 */
package com.garrezo.business.main.setting.api

import com.garrezo.business.main.mine.bean.ClassBean
import com.garrezo.business.main.mine.bean.ClassDetailBean
import com.garrezo.business.main.mine.bean.InvestigationCheckBean
import com.garrezo.business.main.mine.bean.LiveBean
import com.garrezo.business.main.setting.beans.MineInfo
import com.garrezo.business.main.setting.beans.NNoticeModel
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.lib.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MineService {

    @GET("myPage")
    suspend fun getMyPage(): ApiResponse<MineInfo>

    @GET("userInfo")
    suspend fun updateUserInfo(): ApiResponse<UserModel>

    @GET("userCancel")
    suspend fun cancelUser(): ApiResponse<Int>

    @GET("investigationCheck")
    suspend fun investigationCheck(): ApiResponse<InvestigationCheckBean>

    @GET("myClassList")
    suspend fun myClassList(
        @Query("class_name") className: String? = null
    ): ApiResponse<List<ClassBean>>

    @GET("userSelectionClass")
    suspend fun classList(): ApiResponse<List<ClassBean>>

    @FormUrlEncoded
    @POST("userSelectionClassDetails")
    suspend fun classDetail(
        @Field("class_id") classId: String
    ): ApiResponse<ClassDetailBean>

    @FormUrlEncoded
    @POST("updateUser")
    suspend fun updateNameOrAvatar(
        @Field("name") name: String? = null,
        @Field("image") image: String? = null
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST("sendSms")
    suspend fun sendIdentifyCode(@Field("phone") phone: String): ApiResponse<String>

    @FormUrlEncoded
    @POST("phoneLogin")
    suspend fun phoneLogin(@Field("phone") phone: String, @Field("code") code: String): ApiResponse<UserModel>

    @FormUrlEncoded
    @POST("wxLogin")
    suspend fun wxLogin(@Field("wxcode") code: String): ApiResponse<UserModel>

    @FormUrlEncoded
    @POST("wxRegister")
    suspend fun phoneBind(@Field("phone") phone: String, @Field("code") code: String, @Field("unionid") unionid: String): ApiResponse<UserModel>

    @FormUrlEncoded
    @POST("bindWx")
    suspend fun wxBind(@Field("wxcode") code: String): ApiResponse<UserModel>

    @GET("sysPush")
    suspend fun getPushMsg(
        @Query("page") page: Int? = 1,
        @Query("pagesize") pageSize: Int? = 10
    ): ApiResponse<NNoticeModel>

    @POST("followLiveList")
    suspend fun followLiveList(): ApiResponse<List<LiveBean>>

}
