/*
 * Models a defense service card with the same JSON keys and property types as
 * CustomizedServiceBean, kept as its own type.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Gson parses route into a Route object, so that JSON value must match the Route class's shape.
 */
data class DefenseServiceBean(
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("jump_detail")
    val jumpDetail: String? = "",
    @SerializedName("sub_title")
    val subTitle: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("route")
    val route: Route? = null
)
