package com.garrezo.insurance.common.socket.test

import com.google.gson.annotations.SerializedName

/**
 * A chat message to send; OkSocketManager reads circle_id and msg from its JSON.
 */
data class MSGSendModel(
    @SerializedName("circle_id")
    val circleId: String,
    @SerializedName("msg")
    val msg: String
)
