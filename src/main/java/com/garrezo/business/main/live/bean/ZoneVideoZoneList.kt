/*
 * Wraps the video list object that the JSON carries under the key video_list.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class ZoneVideoZoneList(
    @SerializedName("video_list")
    val zoneVideo: ZoneVideoBean? = null,
)
