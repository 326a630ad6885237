/*
 * Carries one video's text, cover image, tags and duration, mapping the cover_images key onto
 * coverImage.
 */
package com.garrezo.business.main.home.bean

import com.google.gson.annotations.SerializedName

/**
 * title, height and width default to null when omitted from a constructor call.
 */
data class VideoContent(
    val content: String,
    @SerializedName("cover_images")
    val coverImage: String,
    val height: String?=null,
    val title: String?=null,
    val type: String,
    val tags: List<String>,
    val video_duration: String,
    val video_id: String,
    val width: String?=null
)
