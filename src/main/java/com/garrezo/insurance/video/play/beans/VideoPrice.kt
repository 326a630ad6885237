/*
 * Maps a price JSON object through Gson, keeping both prices as Strings. Empty-string defaults let
 * missing keys deserialize without failing.
 */
package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName

data class VideoPrice(
        @SerializedName("original_price")
        val originalPrice: String = "",
        @SerializedName("pay_class_major_id")
        val payClassMajorId: String = "",
        @SerializedName("real_price")
        val realPrice: String = ""
)
