/*
 * Holds one stream's FLV and m3u8 addresses, each defaulting to an empty string.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName

data class LiveUrl(
    @SerializedName("flv")
    val flv: String = "",
    @SerializedName("m3u8")
    val m3u8: String = "",
){
}
