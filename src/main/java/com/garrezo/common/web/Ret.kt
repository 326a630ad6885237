/*
 * Gson model of the ret object, which holds session values such as the access token, channel,
 * device id and user service list. Every String field defaults to empty. services defaults to null
 * and is the only field that can be reassigned.
 */
package com.garrezo.common.web

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.user.UserServicesBean

data class Ret(@SerializedName("access-token") val accessToken: String="",
               @SerializedName("cs_user_service") var services: List<UserServicesBean>?=null,
               @SerializedName("bxxx") val bxxx: String="",
               @SerializedName("channel") val channel: String="",
               @SerializedName("deviceId") val deviceId: String="",
               @SerializedName("fc-v") val fcV: String="",
               @SerializedName("fr") val fr: String="")
