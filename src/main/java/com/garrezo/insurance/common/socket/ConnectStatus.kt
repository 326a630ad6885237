package com.garrezo.insurance.common.socket

/**
 * Socket states in the order a connection goes through them; OkSocketManager compares levels.
 */
enum class ConnectStatus(val level: Int) {
    Closed(0),
    Closing(1),
    Canceled(2),
    Connecting(3),
    Open(4),
    Verified(5)
}
