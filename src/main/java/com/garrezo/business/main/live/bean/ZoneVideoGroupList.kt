/*
 * Holds one page of video groups as Gson parses it, with the paging counters page, page_size and
 * pages; total arrives as a string, not a number.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class ZoneVideoGroupList(
    @SerializedName("video_group")
    val videoGroup: List<VideoGroup>? = null,
    @SerializedName("page")
    val page: Int?  = 0,
    @SerializedName("page_size")
    val pageSize: Int? = 0,
    @SerializedName("pages")
    val pages: Int?  = 0,
    @SerializedName("total")
    val total: String?  = ""
)
