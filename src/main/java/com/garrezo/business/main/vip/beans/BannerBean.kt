/*
 * Gson model of a named, typed banner group; with every field defaulted, absent JSON fields keep
 * these defaults.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("details") val bannerDetails: List<BannerDetail> = emptyList(),
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
)
