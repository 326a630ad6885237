/*
 * Gson model for a special class with a Route, image, name and introduction; only image defaults
 * to an empty string, while name, introduction and route default to null.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class SpecialClassBean(
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null
)
