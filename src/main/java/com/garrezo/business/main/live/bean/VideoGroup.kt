/*
 * Describes a video group by id, name, intro and system id, with its contents held as a nested
 * LiveGroup page.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class VideoGroup(
    @SerializedName("contents")
    val contents: LiveGroup? = null,
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("intro")
    val intro: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("system_id")
    val systemId: String? = ""
)
