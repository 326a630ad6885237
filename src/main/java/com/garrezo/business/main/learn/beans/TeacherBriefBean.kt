package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 师资简介bean
 */
data class TeacherBriefBean(@SerializedName("route") val route: Route? = null,
                            @SerializedName("app_limit_level") val appLimitLevel: String? = "",
                            @SerializedName("brief_introduction") val briefIntroduction: String? = "",
                            @SerializedName("c_time") val cTime: String? = "",
                            @SerializedName("id") val id: String? = "",
                            @SerializedName("image") val image: String? = "",
                            @SerializedName("introduction") val introduction: String? = "",
                            @SerializedName("is_online") val isOnline: String? = "",
                            @SerializedName("p_id") val pId: String? = "",
                            @SerializedName("range") val range: String? = "",
                            @SerializedName("status") val status: String? = "",
                            @SerializedName("teacher_name") val teacherName: String? = "",
                            @SerializedName("team") val team: String? = "",
                            @SerializedName("title") val title: String? = "",
                            @SerializedName("type") val type: String? = "",
                            @SerializedName("u_time") val uTime: String? = "",
                            @SerializedName("updater") val updater: String? = "")
