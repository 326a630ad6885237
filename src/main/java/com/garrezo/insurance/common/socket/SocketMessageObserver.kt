package com.garrezo.insurance.common.socket

import androidx.lifecycle.DefaultLifecycleObserver
import com.garrezo.insurance.common.socket.beans.WebSocketMessageBody

/**
 * One screen's subscription to a circle; OkSocketManager hands it every message of that circle.
 */
abstract class SocketMessageObserver(val callback: (data: WebSocketMessageBody?) -> Unit) :
    DefaultLifecycleObserver
