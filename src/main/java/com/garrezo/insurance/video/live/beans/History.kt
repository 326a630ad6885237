/*
 * Models one replay entry from liveVideoDetail, mapping snake_case JSON keys to camelCase
 * properties through Gson. @Parcelize makes it Parcelable, so it can be passed in Intents or
 * Bundles.
 */
package com.garrezo.insurance.video.live.beans

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses. Keys
 * missing from the JSON therefore leave empty strings, and liveStatus is left null. Width, height
 * and duration stay unparsed strings.
 */
@Parcelize
data class History (
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("height")
    val height: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("live_across_image")
    val liveAcrossImage: String = "",
    @SerializedName("live_stand_image")
    val liveStandImage: String = "",
    @SerializedName("live_status")
    val liveStatus: Int? = null,
    @SerializedName("notice_id")
    val noticeId: String = "",
    @SerializedName("share_img")
    val shareImg: String = "",
    @SerializedName("share_summary")
    val shareSummary: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("video_duration")
    val videoDuration: String = "",
    @SerializedName("video_id")
    val videoId: String = "",
    @SerializedName("width")
    val width: String = ""
) : Parcelable
