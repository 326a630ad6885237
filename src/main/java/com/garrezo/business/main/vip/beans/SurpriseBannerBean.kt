/*
 * Pairs two optional banners read from the JSON keys banner01 and king_banner; either may be null.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

data class SurpriseBannerBean(
    @SerializedName("banner01")
    val bannerBean: BannerBean? = null,
    @SerializedName("king_banner")
    val kingBanner: KingBanner? = null
)
