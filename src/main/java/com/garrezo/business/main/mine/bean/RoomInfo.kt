/*
 * Holds a room's title, type and Covers, all of them required.
 */
package com.garrezo.business.main.mine.bean

data class RoomInfo(
    val covers: Covers,
    val title: String,
    val type: String
)
