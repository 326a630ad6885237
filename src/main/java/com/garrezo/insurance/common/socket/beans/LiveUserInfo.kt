package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * The sender of a chat message.
 */
data class LiveUserInfo(
    @SerializedName("name")
    val name: String = ""
)
