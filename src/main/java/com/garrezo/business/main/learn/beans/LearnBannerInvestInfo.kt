/*
 * Gson model holding label, time and title strings, an optional Route and an Int type.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * A missing "type" key leaves type at 0.
 */
data class LearnBannerInvestInfo(
    @SerializedName("label")
    val label: String? = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("time")
    val time: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("type")
    val type: Int = 0
)
