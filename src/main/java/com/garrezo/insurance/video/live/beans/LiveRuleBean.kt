/*
 * Holds three integer flags read by Gson, each zero when its key is absent.
 */
package com.garrezo.insurance.video.live.beans

import com.google.gson.annotations.SerializedName

data class LiveRuleBean(
    @SerializedName("bind_phone")
    val bindPhone: Int = 0,
    @SerializedName("is_password")
    val isPassword: Int = 0,
    @SerializedName("login")
    val login: Int = 0
)
