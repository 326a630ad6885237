package com.garrezo.business.main.home.bean

import com.google.gson.annotations.SerializedName

/**
 *  首页Banner
 */
data class HomeBannerResponse(val banner01: BannerBean, @SerializedName("king_banner") val kingBanner: BannerBean)
