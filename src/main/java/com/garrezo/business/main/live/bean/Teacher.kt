/*
 * Holds a teacher's id, image and name, each empty when its JSON key is absent.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName

data class Teacher(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("teacher_name")
    val teacherName: String? = ""
)
