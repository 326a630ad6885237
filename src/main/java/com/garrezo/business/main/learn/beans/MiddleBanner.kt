/*
 * Gson model for a named middle banner; its info list reuses BannerDetail from the vip beans
 * package rather than a learn-specific type.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.business.main.vip.beans.BannerDetail

data class MiddleBanner(
    @SerializedName("info")
    val info: List<BannerDetail>? = null,
    @SerializedName("name")
    val name: String? = ""
)
