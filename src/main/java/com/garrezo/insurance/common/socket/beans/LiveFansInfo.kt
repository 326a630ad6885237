/*
 * Holds a titled fan entry with an integer type; absent JSON keys keep the defaults.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

data class LiveFansInfo(

        @SerializedName("title")
        val title: String = "",

        @SerializedName("type")
        val type: Int = 0)
