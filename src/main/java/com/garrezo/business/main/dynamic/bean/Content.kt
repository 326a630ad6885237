/*
 * Gson model of one content item in a dynamic feed, mapping snake_case JSON keys to text, file,
 * image, video, voice and route fields.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson uses, and
 * a key missing from the JSON keeps its default.
 */
data class Content(
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("desc_part")
    val descPart: String? = "",
    @SerializedName("file_name")
    val fileName: String? = "",
    @SerializedName("file_size")
    val fileSize: String = "".ifEmpty { "0" },
    @SerializedName("file_url")
    val fileUrl: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("images")
    val images: List<String>? = listOf(),
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("video_url")
    val videoUrl: String? = "",
    @SerializedName("video_image")
    val videoImage: String? = "",
    @SerializedName("voice_url")
    val voiceUrl: String? = "",
    @SerializedName("voice_duration")
    val voiceDuration: String? = "",
    @SerializedName("c_time")
    val time: String? = "",
)
