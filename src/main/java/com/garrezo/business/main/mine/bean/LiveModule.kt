package com.garrezo.business.main.mine.bean

/**
 * 描述 直播间模块
 */
data class LiveModule(
        val module_intro: String?,
        val room: List<RoomBean>
)
