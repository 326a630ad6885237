/*
 * Gson model for one HotListenBean "info" entry, holding ids, title, image and duration as strings
 * plus a Route.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * A missing "is_lock" leaves the Int at 0; missing strings become empty.
 */
data class HotListenDetail(
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("class_id")
    val classId: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("is_lock")
    val isLock: Int = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("video_duration")
    val videoDuration: String? = ""
)
