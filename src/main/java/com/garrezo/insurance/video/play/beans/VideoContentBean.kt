package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * teacher has no default, so by default Gson skips the constructor. A missing teacher then arrives
 * null.
 */
data class VideoContentBean(
    @SerializedName("detail") val videoDetail: VideoDetail? = null,
    @SerializedName("is_buy") val isBuy: Int=0,
    @SerializedName("price") val price: VideoPrice? = null,
    @SerializedName("route") val route: Route? = null,
    val teacher: Teacher
)
