/*
 * Gson model for one section of the personal page, and its route has no SerializedName, so Gson
 * matches it by field name.
 */
package com.garrezo.business.main.setting.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class Content(
    @SerializedName("details")
    val details: List<Detail> = listOf(),
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
    val route: Route? = null
)
