/*
 * Carries the display data for a notice nested in LotteryModel; each property maps to a JSON key
 * through SerializedName.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * show defaults to false and style to a fresh Style().
 */
data class Notice(

        @SerializedName("img")
        val img: String = "",

        @SerializedName("jumpPageType")
        val jumpPageType: String = "",

        @SerializedName("link")
        val link: String = "",

        @SerializedName("show")
        val show: Boolean = false,

        @SerializedName("style")
        val style: Style = Style(),

        @SerializedName("sequence")
        val sequence: String = "",

        @SerializedName("word")
        val word: String = ""
)
