/*
 * Declares the login HTTP endpoints for Retrofit: each suspend method posts its arguments as
 * form-encoded fields to a relative path and returns the server envelope, which holds a user model
 * for the login and bind calls.
 */
package com.garrezo.business.main.login.api

import com.garrezo.insurance.common.user.UserModel
import com.garrezo.lib.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
	@FormUrlEncoded
	@POST("wxLogin")
	suspend fun wxLogin(@Field("wxcode") code: String): ApiResponse<UserModel?>

	@FormUrlEncoded
	@POST("bindWx")
	suspend fun wxBind(@Field("wxcode") code: String): ApiResponse<UserModel?>

	@FormUrlEncoded
	@POST("sendSms")
	suspend fun sendIdentifyCode(@Field("phone") phone: String): ApiResponse<String?>

	@FormUrlEncoded
	@POST("phoneLogin")
	suspend fun phoneLogin(
		@Field("phone") phone: String,
		@Field("code") code: String,
	): ApiResponse<UserModel?>

	/**
	 * Posts to wxRegister, sending the phone, code and unionid fields in one request.
	 */
	@FormUrlEncoded
	@POST("wxRegister")
	suspend fun phoneBind(
		@Field("phone") phone: String,
		@Field("code") code: String,
		@Field("unionid") unionid: String,
	): ApiResponse<UserModel?>

}
