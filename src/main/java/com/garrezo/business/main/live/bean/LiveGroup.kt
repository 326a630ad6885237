/*
 * Holds one page of group contents with paging counters; unlike the calendar page, total is read
 * as a string.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class LiveGroup(
    @SerializedName("data")
    val list: List<GroupContent>? = emptyList(),
    @SerializedName("page")
    val page: Int? = 0,
    @SerializedName("page_size")
    val pageSize: Int? = 0,
    @SerializedName("pages")
    val pages: Int? = 0,
    @SerializedName("total")
    val total: String? = ""
)
