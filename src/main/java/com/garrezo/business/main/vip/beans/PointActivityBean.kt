/*
 * Gson model for a point activity item, mapping snake_case JSON keys like activity_id and
 * cover_image to camelCase properties.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * All parameters have defaults, so a missing key yields type "activity", empty strings or a null
 * route.
 */
data class PointActivityBean(
        @SerializedName(value = "type")
        val type: String = "activity",
        @SerializedName(value = "activity_id")
        val activityId: String = "",
        @SerializedName(value = "cover_image")
        val coverImage: String = "",
        @SerializedName(value = "id")
        val id: String = "",
        @SerializedName(value = "intro")
        val intro: String = "",
        @SerializedName(value = "title")
        val title: String = "",
        @SerializedName(value = "route")
        val route: Route? = null
)
