/*
 * Gson model for a course teacher; a key missing from the JSON leaves that field as an empty
 * string.
 */
package com.garrezo.insurance.video.play.beans

import com.google.gson.annotations.SerializedName

data class Teacher(
    @SerializedName("id") val id: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("introduction") val introduction: String = "",
    @SerializedName("teacher_name") val teacherName: String = ""
)
