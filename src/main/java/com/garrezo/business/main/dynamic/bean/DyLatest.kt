/*
 * Gson model of one case entry, the item type in the page that fetchCases returns. Every field
 * except caseContent is nullable, and route holds a Route.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class DyLatest(
    @SerializedName("c_time")
    val cTime: String? = "",
    @SerializedName("case_content")
    val caseContent: String = "",
    @SerializedName("follow_status")
    val followStatus: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("number")
    val number: String? = "",
    @SerializedName("time")
    val time: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("route")
    val route: Route? = null,
)
