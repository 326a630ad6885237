/*
 * Describes one video item as plain string fields plus an optional Route, with SerializedName
 * mapping the video_width and video_height keys onto camelCase properties.
 */
package com.garrezo.business.main.home.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Width, height and c_time are kept as strings, so callers must parse them before doing
 * arithmetic.
 */
data class VideoBean(
    val c_time: String,
    val desc: String,
    val id: String,
    val image: String,
    val min_version: String,
    val relation_id: String,
    val system_id: String,
    val tag: String,
    val teacher_id: String,
    val title: String,
    val type: String,
    val url: String,
    val video_id: String,
    val route: Route?,
    @SerializedName("video_width")
    val videoWidth: String,
    @SerializedName("video_height")
    val videoHeight: String,
)
