/*
 * Maps one config entry to an id, image, title and optional Route, each read from a JSON key of
 * the same name.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class ConfigBean(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("image")
        val image: String = "",
        @SerializedName("route")
        val route: Route? = null,
        @SerializedName("title")
        val title: String = ""
)
