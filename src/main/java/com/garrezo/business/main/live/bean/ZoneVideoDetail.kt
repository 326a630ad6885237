/*
 * Holds one zone video as Gson parses it from snake_case JSON keys: its pixel height and width,
 * id, cover image, navigation route and title, all nullable.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class ZoneVideoDetail(
    @SerializedName("video_height")
    val videoHeight: Int?  = 0,
    @SerializedName("video_width")
    val videoWidth: Int?  = 0,
    @SerializedName("video_id")
    val videoId: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("title")
    val title: String? = ""
)
