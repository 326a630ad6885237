/*
 * Describes one brief item that Gson builds from JSON: text fields, a file with its name, size and
 * duration, teacher and service details, a Route and a DynamicObj. It implements LearnTab so it
 * can be handled through that interface.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * fileSize and duration are the only non-null properties, Long values defaulting to 0; all strings
 * are nullable with empty defaults.
 */
data class LearnStoryBriefBean
/**
 * The JSON key file maps to filelink, which is kept apart from file_name and from title.
 */
constructor(
        @SerializedName("route")
        val route: Route? = null,
        @SerializedName("id")
        val id: String?="",
        @SerializedName("content")
        val content: String?="",
        @SerializedName("file")
        val filelink: String?="",
        @SerializedName("image")
        val image: String?="",//封面图
        @SerializedName("introduction")
        val introduction: String?="",
        @SerializedName("teacher_id")
        val teacherId: String?="",
        @SerializedName("teacher_name")
        val teacherName: String?="",
        @SerializedName("service_name")
        val serviceName: String?="",
        @SerializedName("desc")
        val desc: String?="",
        @SerializedName("brief_name")
        val briefName: String?="",
        @SerializedName("filesize")
        val fileSize: Long = 0,
        @SerializedName("duration")
        val duration: Long = 0,
        @SerializedName("file_name")
        val fileName: String?="",//标题
        @SerializedName("title")
        val title: String?="",
        @SerializedName("type")
        val type: String?="",
        @SerializedName("u_time")
        val uTime: String?="",
        @SerializedName("dynamic")
        val dynamic: DynamicObj? = null
) : LearnTab
