/*
 * Gson model of one banner entry with image, title and an optional Route. The display frequency
 * and count fields arrive as strings, not numbers.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class BannerDetail(
    @SerializedName("id") val id: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("route") val route: Route? = null,
    @SerializedName("show_frequency") val showFrequency: String = "",
    @SerializedName("show_num") val showNum: String = "",
    @SerializedName("title") val title: String = "",
)
