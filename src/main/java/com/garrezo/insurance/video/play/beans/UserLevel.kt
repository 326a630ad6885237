/*
 * Gson model of a user's level, name and service type, each defaulting to empty.
 */
package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName

data class UserLevel(
    @SerializedName("level") val level: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("service_type") val serviceType: String = ""
)
