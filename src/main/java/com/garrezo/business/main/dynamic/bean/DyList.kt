/*
 * Gson model of one page of Content items, with num, page, pages and total counts beside the list.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName

data class DyList(
    @SerializedName("data")
    val `data`: List<Content> = listOf(),
    @SerializedName("num")
    val num: Int? = 0,
    @SerializedName("page")
    val page: Int? = 0,
    @SerializedName("pages")
    val pages: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0,
)
