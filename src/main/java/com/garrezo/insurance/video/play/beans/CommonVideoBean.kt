package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 该类是公共播放bean
 */
data class CommonVideoBean(
    @SerializedName("ad_image")
    val adImage: String = "",
    @SerializedName("ad_level_id")
    val adLevelId: String = "",
    @SerializedName("ad_level_name")
    val adLevelName: String = "",
    @SerializedName("ad_route")
    val adRoute: Route? = null,
    @SerializedName("ad_teacher_id")
    val adTeacherId: String = "",
    @SerializedName("audio_duration")
    val audioDuration: String = "",
    @SerializedName("audio_id")
    val audioId: String = "",
    @SerializedName("c_time")
    val cTime: String = "",
    @SerializedName("content_free")
    val contentFree: String = "",
    @SerializedName("content_pay")
    val contentPay: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("file_size")
    val fileSize: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("is_custom_teacher")
    val isCustomTeacher: String = "",
    @SerializedName("is_pay")
    val isPay: String = "",
    @SerializedName("is_recommend")
    val isRecommend: String = "",
    @SerializedName("is_show_pay")
    val isShowPay: Int = 0,
    @SerializedName("pdf_url")
    val pdfUrl: String = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("staff_uid")
    val staffUid: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("teacher")
    val teacher: Teacher = Teacher(),
    @SerializedName("teacher_id")
    val teacherId: String = "",
    @SerializedName("teacher_name")
    val teacherName: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("u_time")
    val uTime: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("is_show_ad")
    val isShowAd: Int = 0,
    @SerializedName("is_show_upgrade")
    val isShowUpgrade: Int = 0,
    @SerializedName("user_level")
    val userLevel: List<UserLevel> = listOf(),
    @SerializedName("video_duration")
    val videoDuration: String = "",
    @SerializedName("video_height")
    val videoHeight: String = "",
    @SerializedName("video_id")
    val videoId: String = "",
    @SerializedName("video_width")
    val videoWidth: String = ""
)
