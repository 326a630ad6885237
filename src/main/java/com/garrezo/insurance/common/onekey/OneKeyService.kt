/*
 * Retrofit endpoint that posts a token and an optional unionid as form fields to syLogin. Retrofit
 * leaves out a null unionid field. It returns a UserModel wrapped in ApiResponse.
 */
package com.garrezo.insurance.common.onekey

import com.garrezo.insurance.common.user.UserModel
import com.garrezo.lib.network.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OneKeyService {

    @FormUrlEncoded
    @POST("syLogin")
    suspend fun syLogin(@Field("token") token: String, @Field("unionid") unionid: String? = null):ApiResponse<UserModel>

}
