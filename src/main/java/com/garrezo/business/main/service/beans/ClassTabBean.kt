/*
 * Gson model for one tab inside a tab group's list.
 */
package com.garrezo.business.main.service.beans

import com.google.gson.annotations.SerializedName

/**
 * Defaults on all fields give Gson a no-argument constructor, so missing keys stay empty strings.
 */
data class ClassTabBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("lastest_version")
    val lastestVersion: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("server_teacher")
    val serverTeacher: String = "",
    @SerializedName("system_id")
    val systemId: String = ""
)
