/*
 * Holds one class entry as Gson reads it from JSON, mapping snake_case keys such as teacher_name
 * and brief_introduction onto camelCase properties.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an explicit JSON null replaces the empty-string default, and info
 * defaults to null rather than an empty list.
 */
data class ClassList099(
    @SerializedName("info")
    val info: List<LearnPracticeInfo>? = null,
    @SerializedName("brief_introduction")
    val briefIntroduction: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("introduction")
    val introduction: String? = "",
    @SerializedName("teacher_name")
    val teacherName: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("type")
    val type: String? = ""
)
