/*
 * Retrofit GET to userInfo that returns a UserModel wrapped in ApiResponse.
 */
package com.garrezo.insurance.common.push

import com.garrezo.insurance.common.user.UserModel
import com.garrezo.lib.network.ApiResponse

import retrofit2.http.GET

interface UserApi {

    @GET("userInfo")
    suspend fun updateUserInfo(): ApiResponse<UserModel>
}
