/*
 * Describes a room by id, name and type, with a required LiveBean and optional image, talk, video
 * and FAQ content.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.business.main.home.bean.VideoBean

data class RoomBean(
    val id: String,
    val image: String? = null,
    val name: String,
    val type: String,
    val talk: TalkBean? = null,
    val live: LiveBean,
    val video: VideoBean? = null,
    val faq: QABean? =null
)
