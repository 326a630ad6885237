/*
 * Holds one item identified by code and market, with its advance_decline value and its follow or
 * unfollow times, decoded by Gson from snake_case keys.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName

/**
 * Both timestamps are kept as unparsed strings.
 */
data class Historical(
    @SerializedName("advance_decline")
    val advanceDecline: Float? = 0.0f,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("market")
    val market: String = "",
    @SerializedName("follow_time")
    val followTime: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("number")
    val number: String? = "",
    @SerializedName("unfollow_time")
    val unfollowTime: String? = ""
)
