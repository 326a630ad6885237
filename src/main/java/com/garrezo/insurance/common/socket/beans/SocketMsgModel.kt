/*
 * Models one socket message read by Gson, which maps each snake_case JSON key to a property
 * through its SerializedName annotation. It replaces the data-class equality with its own equals
 * and hashCode.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName

data class SocketMsgModel (
    @SerializedName("content")
    val content: String = "",
    @SerializedName("from_id")
    val fromId: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("level_info")
    val levelInfo: LevelInfo = LevelInfo(),
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("msg_id")
    val msgId: String = "",
    @SerializedName("msg_time")
    val msgTime: String = "",
    @SerializedName("msg_type")
    val msgType: String = "",
    @SerializedName("sub_type")
    val subType: String? = "",
    @SerializedName("relation_id")
    val relationId: String = "",
    @SerializedName("room_id")
    val roomId: String = "",
    @SerializedName("to_id")
    val toId: String = "",
    @SerializedName("user_info")
    val userInfo: LiveUserInfo = LiveUserInfo(),
    @SerializedName("fans_info")
    val fansInfo: List<LiveFansInfo>?,
    @SerializedName("identify")
    val identify: String = "",
    @SerializedName("praiseNum")
    val praiseNum: Int

) {
    // Two messages count as the same when their content and send time match
    override fun equals(other: Any?): Boolean {
        // Every other field, including id, msgId and fromId, is ignored here. So two messages with
        // content "hi" and msgTime "12:00" but different ids are equal.
        if (other == null) return false
        if (other === this) return true
        if (other is SocketMsgModel) {
            if ((other.content == content) && (other.msgTime == msgTime)) {
                return true
            }
        }
        return false
    }

    /**
     * Folds in fromId, msgTime and content with the factor 31. The result starts at fromId's hash,
     * and for each later field it is multiplied by 31 and that field's hash is added.
     */
    override fun hashCode(): Int {
        var result = fromId.hashCode()
        result = 31 * result + msgTime.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }
}
