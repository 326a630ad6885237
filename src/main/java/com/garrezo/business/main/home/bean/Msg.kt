/*
 * One message in Messages.msg_to_me, with every field kept as a string.
 */
package com.garrezo.business.main.home.bean

data class Msg(val content: String, val from_id: String, val msg_id: String, val msg_time: String,
    val msg_type: String, val room_id: String, val to_id: String, val room_url: String)
