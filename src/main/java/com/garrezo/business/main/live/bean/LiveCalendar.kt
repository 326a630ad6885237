/*
 * Gson fills one page of calendar entries and its paging counters from the JSON keys named in each
 * annotation.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class LiveCalendar(
    @SerializedName("data")
    val beans: List<CalendarBean>? = emptyList(),
    @SerializedName("num")
    val num: Int? = 0,
    @SerializedName("page")
    val page: Int? = 0,
    @SerializedName("pages")
    val pages: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0
)
