/*
 * Maps one JSON video record to a Kotlin value through Gson, binding each snake_case key to a
 * camelCase property with SerializedName. Every field, including the ids, durations and flag-like
 * values, is typed as String, so callers must parse numbers or flags themselves.
 */
package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson calls it,
 * and any key absent from the JSON keeps its empty-string default.
 */
data class VideoDetail(
        @SerializedName("teacher_name")
        val teacherName: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("app_class_introduction_img")
        val appClassIntroductionImg: String = "",
        @SerializedName("app_deadline")
        val appDeadline: String = "",
        @SerializedName("c_time")
        val cTime: String = "",
        @SerializedName("class_id")
        val classId: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("image_background")
        val imageBackground: String = "",
        @SerializedName("image_share")
        val imageShare: String = "",
        @SerializedName("introduction")
        val introduction: String = "",
        @SerializedName("is_aliyun_check")
        val isAliyunCheck: String = "",
        @SerializedName("is_aliyun_check2")
        val isAliyunCheck2: String = "",
        @SerializedName("topic")
        val topic: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("video_duration")
        val videoDuration: String = "",
        @SerializedName("video_id")
        val videoId: String = "",
        @SerializedName("class_name")
        val className: String = "")
