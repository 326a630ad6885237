/*
 * Holds a live stream's FLV and M3U8 addresses as a Parcelable, Gson-mapped value, with both
 * defaulting to empty strings.
 */
package com.garrezo.insurance.video.live.beans

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveUrl(
    @SerializedName("flv")
    val flv: String = "",
    @SerializedName("m3u8")
    val m3u8: String = ""
) : Parcelable
