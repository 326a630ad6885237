/*
 * Immutable record of a talk: ids, title, image and a nullable route.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.insurance.common.router.Route

data class TalkBean(
    val id: String,
    val room_no: String,
    val teacher_id: String,
    val title: String,
    val image: String,
    val route: Route?
)
