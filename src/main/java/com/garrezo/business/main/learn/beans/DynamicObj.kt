/*
 * Gson model for an item with a title, a description and two time strings read from c_time and
 * u_time.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

data class DynamicObj(
    @SerializedName("u_time")
    val uTime: String? = "",
    @SerializedName("c_time")
    val cTime: String? = "",
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("title")
    val title: String? = ""
)
