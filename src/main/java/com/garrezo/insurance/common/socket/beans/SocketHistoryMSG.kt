package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * A page of earlier chat messages (route chat/liveMsgList).
 */
data class SocketHistoryMSG(
    @SerializedName("history")
    val history: List<SocketMsgModel>? = null
)
