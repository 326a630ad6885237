/*
 * Gson model holding a name, an introduction and a nullable list of HotListenDetail entries read
 * from "info".
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class HotListenBean(
    @SerializedName("info")
    val info: List<HotListenDetail>? = null,
    @SerializedName("introduction")
    val introduction: String? = "",
    @SerializedName("name")
    val name: String? = ""
)
