/*
 * Models one recently updated item parsed by Gson, holding route, cover, teacher and update-time
 * fields, and is typed as a LearnTab.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every field is a nullable string defaulting to empty except route, which defaults to null; uTime
 * stays a raw string, so nothing here parses it as a date.
 */
data class LearnDailyBriefBean(

        @SerializedName("route")
        val route: Route? = null,//路由
        @SerializedName("content_free")
        val contentFree: String? = "",
        @SerializedName("cover_image")
        val coverImage: String? = "",
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("intro")
        val intro: String? = "",
        @SerializedName("teacher_name")
        val teacherName: String? = "",
        @SerializedName("teacher_id")
        val teacherId: String? = "",
        @SerializedName("u_time")
        val uTime: String? = ""
) : LearnTab//最近更新实体
