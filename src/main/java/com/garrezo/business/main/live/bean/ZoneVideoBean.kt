/*
 * Holds one page of zone videos from the "list" key; with that key absent, videoList stays null
 * rather than empty.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class ZoneVideoBean(
    @SerializedName("list")
    val videoList: List<ZoneVideoDetail>? = null,
    @SerializedName("page")
    val page: Int? = 0,
    @SerializedName("page_size")
    val pageSize: Int? = 0,
    @SerializedName("pages")
    val pages: Int? = 0,
    @SerializedName("total")
    val total: String? = ""
)
