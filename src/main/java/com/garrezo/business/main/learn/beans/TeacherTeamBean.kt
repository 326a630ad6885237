package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

/**
 * 师资团队bean
 */
data class TeacherTeamBean(
        @SerializedName("list") val teacherBrief: List<TeacherBriefBean>? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("introduction") val introduction: String? = null)
