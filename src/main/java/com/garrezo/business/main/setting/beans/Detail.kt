/*
 * Gson model for one entry of a Content section, where values such as integral bounds and display
 * counts arrive as strings.
 */
package com.garrezo.business.main.setting.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * All parameters have defaults, so JSON keys that are absent keep these empty values.
 */
data class Detail(
    @SerializedName("high_integral")
    val highIntegral: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("level")
    val level: String = "",
    @SerializedName("low_integral")
    val lowIntegral: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("show_frequency")
    val showFrequency: String= "",
    @SerializedName("show_num")
    val showNum: String = "",
    @SerializedName("title")
    val title: String = ""
)
