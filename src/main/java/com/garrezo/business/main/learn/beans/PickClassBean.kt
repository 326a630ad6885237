/*
 * Gson model for a named class pick section: an optional Route, an introduction and a list of
 * LearnClassInfo entries, with strings defaulting to empty.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class PickClassBean(
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("introduction")
    val introduction: String? = "",
    @SerializedName("info")
    val info: List<LearnClassInfo>? = null,
    @SerializedName("name")
    val name: String? = ""
)
