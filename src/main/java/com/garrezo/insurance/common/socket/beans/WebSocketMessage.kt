/*
 * Wraps a socket frame: ver and option, request and trace ids, a result code and msg, plus an
 * optional WebSocketMessageBody, all mutable with null or zero defaults.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

class WebSocketMessage (

    @SerializedName("ver")
    var ver: String? = null,
    @SerializedName("option")
    var option: Int = 0,
    @SerializedName("request_id")
    var requestId: String? = null,
    @SerializedName("trace_id")
    var traceId: String? = null,
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("body")
    var body: WebSocketMessageBody? = null
)
