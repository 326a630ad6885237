/*
 * Gson model for one course, used by both paged course lists and keyword search results.
 */
package com.garrezo.business.main.service.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and keys missing from the JSON keep these defaults. isPay alone is a var, so it can change after
 * parsing, while flags such as isFree and isOnline stay raw strings.
 */
data class ClassSortBean(
    @SerializedName("background_img")
    val backgroundImg: String = "",
    @SerializedName("class_id")
    val classId: String = "",
    @SerializedName("class_name")
    val className: String = "",
    @SerializedName("is_pay")
    var isPay: Int = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("introduction")
    val introduction: String = "",
    @SerializedName("introduction_img")
    val introductionImg: String = "",
    @SerializedName("is_free")
    val isFree: String = "",
    @SerializedName("is_online")
    val isOnline: String = "",
    @SerializedName("original_price")
    val originalPrice: String = "",
    @SerializedName("real_price")
    val realPrice: String = "",
    @SerializedName("recommend_time")
    val recommendTime: String = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("teacher_name")
    val teacherName: String = "",
    @SerializedName("type")
    val type: String = ""
)
