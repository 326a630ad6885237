/*
 * Maps one page of a paged history response from JSON through Gson key names.
 */
package com.garrezo.insurance.video.live.beans

import com.google.gson.annotations.SerializedName

/**
 * Histories stays null, not empty, when the JSON lacks "data", so callers must null-check.
 */
data class LiveHistory(
    @SerializedName("data")
    val histories: List<History>? = null,
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("pages")
    val pages: Int = 0,
    @SerializedName("total")
    val total: Int = 0
)
