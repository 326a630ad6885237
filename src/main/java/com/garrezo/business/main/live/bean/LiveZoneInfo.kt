/*
 * Bundles a live zone's banner, calendar, video groups and video page for Gson parsing.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.business.main.vip.beans.KingBanner

/**
 * A missing live_calendar key yields an empty LiveCalendar, while a missing banner or video_list
 * stays null.
 */
data class LiveZoneInfo(
    @SerializedName("banner")
    val banner: KingBanner? = null,
    @SerializedName("live_calendar")
    val liveCalendar: LiveCalendar? = LiveCalendar(),
    @SerializedName("page_id")
    val pageId: Int? = 0,
    @SerializedName("video_group")
    val videoGroup: List<VideoGroup>? = emptyList(),
    @SerializedName("video_list")
    val zoneVideo: ZoneVideoBean? = null
)
