package com.garrezo.insurance.common.socket.beans

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The body of a socket message. Requests set route and params (and fr, fc_v, device_id for the
 * heartbeat); replies carry one item in data or a list in datas, for the circle in relation_id.
 */
class WebSocketMessageBody(
    @SerializedName("route")
    var route: String? = null,
    @SerializedName("params")
    var params: WebSocketMessageParamsInfo? = null,
    @SerializedName("fr")
    var fr: String? = null,
    @SerializedName("fc_v")
    var fc_v: String? = null,
    @SerializedName("device_id")
    var device_id: String? = null,
    @SerializedName("relation_id")
    var relation_id: String? = null,
    @SerializedName("data")
    var data: JsonObject? = null,
    @SerializedName("datas")
    var datas: JsonArray? = null
)
