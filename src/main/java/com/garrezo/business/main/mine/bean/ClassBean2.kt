/*
 * Immutable holder for one class entry: every field is a String except the Int is_lock and the
 * nullable Route values route and homework.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.insurance.common.router.Route

/**
 * As a data class, equals, hashCode and copy compare or copy all fields.
 */
data class ClassBean2(
    val c_time: String,
    val class_name: String,
    val class_id: String,
    val id: String,
    val image_share: String,
    val img_url: String,
    val introduction: String,
    val name: String,
    val real_video_duration: String,
    val sort_id: String,
    val teacher_name: String,
    val type: String,
    val video_duration: String,
    val video_id: String,
    val is_pay: String,
    val total_video_duration: String,
    val play_duration_str: String,
    val play_status: String,
    val homework_is_show: String,
    val is_lock: Int,
    val image:String,
    val count:String,
    val route:Route?,
    val homework:Route?
)
