/*
 * Names a list of Dynamic entries with optional routes read from the JSON keys room_url_redirect
 * and more_url_redirect.
 */
package com.garrezo.business.main.home.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class DynamicGroup(
    val name:String,
    val list: List<Dynamic>?,
    @SerializedName("room_url_redirect")
    val roomRoute : Route?,
    @SerializedName("more_url_redirect")
    val moreRoute:Route?
)
