package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * With every field defaulted, Gson gets a no-arg constructor, so a missing teacher stays empty.
 */
data class VideoContentBean(
    @SerializedName("detail") val videoDetail: VideoDetail? = null,
    @SerializedName("is_buy") val isBuy: Int=0,
    @SerializedName("price") val price: VideoPrice? = null,
    @SerializedName("route") val route: Route? = null,
    val teacher: Teacher = Teacher()
)
