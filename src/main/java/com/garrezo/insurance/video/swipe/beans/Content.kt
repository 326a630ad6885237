package com.garrezo.insurance.video.swipe.beans

import com.google.gson.annotations.SerializedName

/**
 * One page of the swipe feed, read from the swipe_video_list JSON (the VideoContent list the
 * callers send). videoUrl is filled in once fetched, like is the viewer's tap state.
 */
data class Content(
    val content: String = "",
    @SerializedName("cover_images")
    val coverImage: String = "",
    val title: String? = null,
    val type: String = "",
    val tags: MutableList<String> = mutableListOf(),
    val video_id: String = "",
    val isReplay: Boolean = false,
    var videoUrl: String? = null,
    var like: Boolean = false
)
