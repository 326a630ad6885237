/*
 * Event window bounds parsed from JSON; specialTime treats them as epoch seconds with both ends
 * excluded.
 */
package com.garrezo.insurance.common.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventTime(
        @SerializedName("start_time")
        val startTime: Long,
        @SerializedName("end_time")
        val endTime: Long
)
