/*
 * Groups a live stream's addresses by quality level so Gson can map each JSON key to a LiveUrl.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * Every level is nullable and defaults to null, so a level missing from the JSON stays null.
 */
data class LiveURLInfo (
    @SerializedName("hd")
    val hd: LiveUrl? = null,
    @SerializedName("ld")
    val ld: LiveUrl? = null,
    @SerializedName("original")
    val original: LiveUrl? = null,
    @SerializedName("sd")
    val sd: LiveUrl? = null,
    @SerializedName("ud")
    val ud: LiveUrl? = null,
)
