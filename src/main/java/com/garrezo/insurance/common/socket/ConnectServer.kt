package com.garrezo.insurance.common.socket

import com.google.gson.annotations.SerializedName

/**
 * One chat server returned by getCometServersNew.
 */
data class ConnectServer(
    @SerializedName("socket_url")
    val socketUrl: String? = null
)
