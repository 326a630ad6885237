/*
 * Response envelope read by Gson: code, msg and data, plus an optional login flag, run time and
 * server time under snake_case keys.
 */
package com.garrezo.lib.network

import com.google.gson.annotations.SerializedName

data class ApiResponse<out T>(
    val code: Int, val msg: String, val data: T,
    @SerializedName("is_login") val isLogin: Int?,
    @SerializedName("run_time") val runTime: Double? = null,
    @SerializedName("sys_time") val sysTime: String? = null,

    )
