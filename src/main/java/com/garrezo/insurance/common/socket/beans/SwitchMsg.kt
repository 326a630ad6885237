package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * A live status change (route chat/liveSwitch): 1 live, 0 not started, -1 ended.
 */
data class SwitchMsg(
    @SerializedName("type")
    val type: Int = 0
)
