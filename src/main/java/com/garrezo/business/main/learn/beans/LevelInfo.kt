/*
 * Gson model for one level: its image list, level and name, with strings defaulting to empty when
 * constructed without them.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class LevelInfo(
    @SerializedName("image")
    val image: List<String>? = null,
    @SerializedName("level")
    val level: String? = "",
    @SerializedName("name")
    val name: String? = ""
)
