package com.garrezo.business.main.home.bean

/**
 * 消息提醒
 */
data class Messages(val msg_to_me: List<Msg>, val room_msg: RoomMsg)
