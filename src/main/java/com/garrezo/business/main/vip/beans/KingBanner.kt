/*
 * Gson model of a banner group shaped like BannerBean, but its route is untyped Any, filled with
 * generic JSON values.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

data class KingBanner(
    @SerializedName("details") val kingDetails: List<BannerDetail> = emptyList(),
    @SerializedName("name") val name: String = "",
    @SerializedName("route") val route: Any = Any(),
    @SerializedName("type") val type: String = "",
)
