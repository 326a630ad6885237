package com.garrezo.insurance.common.socket

/**
 * One chat server returned by getCometServersNew: its host:port/path.
 */
data class ConnectServer(
    val socketUrl: String? = null
)
