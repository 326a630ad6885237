/*
 * Holds one page of Msg items with its paging counts and total.
 */
package com.garrezo.business.main.home.bean

data class RoomMsg(
    val list: List<Msg>,
    val page: Int,
    val page_size: Int,
    val pages: Int,
    val total: String
)
