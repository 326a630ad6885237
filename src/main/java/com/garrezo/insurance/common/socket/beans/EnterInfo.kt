package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * A viewer entering the live room (route chat/liveEnter).
 */
data class EnterInfo(
    @SerializedName("name")
    val name: String = ""
)
