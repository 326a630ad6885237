/*
 * Holds one video item's fields for Gson, which reads the JSON key cover_images into coverImage;
 * the other properties use their own names as keys.
 */
package com.garrezo.insurance.common.router

import com.google.gson.annotations.SerializedName

data class VideoContent(
    val content: String,
    @SerializedName("cover_images")
    val coverImage: String,
    val height: String? = null,
    val title: String? = null,
    val type: String,
    val tags: MutableList<String>,
    val video_duration: String,  // 视频时长
    val video_id: String,  // 视频id
    val width: String? = null,
    // 默认false代表是正常列表
    var isReplay: Boolean = false
)
