/*
 * Gson model for a named live room holding a list of live-banner info entries.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class LiveRoom(
    @SerializedName("info")
    val info: List<LearnBannerLiveInfo>? = null,
    @SerializedName("name")
    val name: String? = ""
)
