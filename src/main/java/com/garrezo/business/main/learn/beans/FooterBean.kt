/*
 * Gson model pairing an image string, empty when absent, with an optional Route.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class FooterBean(
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("image")
    val image: String? = ""
)
