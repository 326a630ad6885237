/*
 * Gson model for one content item inside a share group's contents list, with its route, link,
 * image and counters.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Number- or flag-like keys such as read_count and is_main_rec stay Strings, so callers parse
 * them; route defaults to null.
 */
data class ShareGroupContent(
        @SerializedName(value = "id")
    val id: String = "",
        @SerializedName(value = "image")
    val image: String = "",
        @SerializedName(value = "is_main_rec")
    val isMainRec: String = "",
        @SerializedName(value = "link")
    val link: String = "",
        @SerializedName(value = "read_count")
    val readCount: String = "",
        @SerializedName(value = "recommend_time")
    val recommendTime: String = "",
        @SerializedName(value = "route")
    val route: Route? = null,
        @SerializedName(value = "title")
    val title: String = "",
        @SerializedName(value = "type")
    val type: String = ""
)
