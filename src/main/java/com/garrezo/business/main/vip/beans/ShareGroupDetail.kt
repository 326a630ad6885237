/*
 * Gson model for a share group's metadata and its nested list of ShareGroupContent items.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName

/**
 * shareGroupContents is nullable, so it can be null when the JSON sends null even though its
 * default is an empty list; check it before iterating.
 */
data class ShareGroupDetail(
        @SerializedName(value = "contents")
    val shareGroupContents: List<ShareGroupContent>? = listOf(),
        @SerializedName(value = "id")
    val id: String = "",
        @SerializedName(value = "intro")
    val intro: String = "",
        @SerializedName(value = "lastest_version")
    val lastestVersion: String = "",
        @SerializedName(value = "name")
    val name: String = "",
        @SerializedName(value = "server_teacher")
    val serverTeacher: String = "",
        @SerializedName(value = "system_id")
    val systemId: String = ""
)
