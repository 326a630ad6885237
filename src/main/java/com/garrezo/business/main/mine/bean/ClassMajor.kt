/*
 * Holds one major-class entry whose property names match snake_case JSON keys directly, so it
 * needs no @SerializedName mapping.
 */
package com.garrezo.business.main.mine.bean

/**
 * Only introduction, background_img and the last four fields are declared nullable; all the others
 * are typed non-null.
 */
data class ClassMajor(
    val class_id: String,
    val class_name: String,
    val introduction: String?,
    val introduction_img: String,
    val is_free: String,
    val original_price: String,
    val populariz_img: String,
    val real_price: String,
    val teacher_id: String,
    val teacher_name: String,
    val is_pay: Int,
    val class_is_lock: Int,
    val count: String,
    val background_img: String?,
    val image: String,
    val next_group_class_name: String?,
    val next_group_class_id: String?,
    val class_play_status: String?,
    val not_complete_video_count: String?
)
