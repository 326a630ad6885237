/*
 * Gson model for a banner block; route is typed Any, so Gson stores whatever JSON arrives there as
 * generic maps, lists or primitives.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

data class ShareBanner01(
        @SerializedName(value = "details")
    val bannerDetails: List<BannerDetail> = listOf(),
        @SerializedName(value = "name")
    val name: String = "",
        @SerializedName(value = "route")
    val route: Any = Any(),
        @SerializedName(value = "type")
    val type: String = ""
)
