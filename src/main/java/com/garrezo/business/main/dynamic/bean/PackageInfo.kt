/*
 * Holds a package's name, image, description and teacher name as decoded by Gson.
 */
package com.garrezo.business.main.dynamic.bean

import com.google.gson.annotations.SerializedName

/**
 * Kotlin reserves package as a keyword, so that JSON key maps to packageName.
 */
data class PackageInfo(
    @SerializedName("package")
    val packageName: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("teacher_name")
    val teacherName: String? = "",
)
