/*
 * Retrofit endpoint that posts the push client id as form field cid. NotificationService calls it
 * with the stored "pushId".
 */
package com.garrezo.insurance.common.push

import com.garrezo.lib.network.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PushApi {

    @FormUrlEncoded
    @POST("pushChannelUser")
    suspend fun pushChannelUser(@Field("cid")cid:String): ApiResponse<List<Any>>
}
