/*
 * Lifecycle observer that carries a posted message's text and its result callback; subclasses
 * override lifecycle hooks to unregister themselves.
 */
package com.garrezo.insurance.common.socket

import androidx.lifecycle.DefaultLifecycleObserver

import com.garrezo.insurance.common.socket.beans.WebSocketMessageBody

open class PostMessageObserver(val originalMessage: String, val callback: (success: Boolean, webSocketMessageBody: WebSocketMessageBody?) -> Unit) :
    DefaultLifecycleObserver {

}
