/*
 * Holds socket message parameters as thirteen mutable, nullable fields that Gson maps to
 * snake_case keys. Each field defaults to null, and as a data class, instances compare by all
 * fields.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

/**
 * Its key praise_num is snake_case, while SocketMsgModel reads its count from the camelCase key
 * praiseNum.
 */
data class WebSocketMessageParamsInfo (

    @SerializedName("secret")
    var secret: String?=null,
    @SerializedName("relation_id")
    var relationId: String?=null,
    @SerializedName("uid")
    var uid: String?=null,
    @SerializedName("from_id")
    var fromId: String?=null,
    @SerializedName("msg_type")
    var msgType: String?=null,
    @SerializedName("circle_id")
    var circleId: String? =null,
    @SerializedName("cmn_type")
    var cmnType: String? =null,
    @SerializedName("msg")
    var msg: String?=null,
    @SerializedName("trace_id")
    var traceId: String?=null,
    @SerializedName("identify")
    var identify: String?=null,
    @SerializedName("praise_num")
    var praiseNum: Int?=null,
    @SerializedName("notice_id")
    var noticeId: String?=null,
    @SerializedName("last_id")
    var lastId: String?=null
)
