/*
 * Models one customized service card parsed by Gson, holding an image, titles, an id, a
 * jump_detail string and a typed Route for navigation.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Properties are nullable, so a JSON null replaces the empty-string default.
 */
data class CustomizedServiceBean(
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
