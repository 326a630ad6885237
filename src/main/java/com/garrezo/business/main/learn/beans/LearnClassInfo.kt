/*
 * Models one course package that Gson fills from JSON, binding each property to its snake_case key
 * through @SerializedName; the original and discounted prices are kept side by side as strings.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * these defaults; isPay alone is a non-null Int, defaulting to 0.
 */
data class LearnClassInfo(

        @SerializedName("route")
        val route: Route? = null,//路由

        //课程id
        @SerializedName("class_id")
        val classId: String? = "",
        @SerializedName("class_name")
        val className: String? = "",
        @SerializedName("introduction")
        val introduction: String? = "",
        @SerializedName("introduction_img")
        val introductionImg: String? = "",
        @SerializedName("background_img")
        val backgroundImage: String? = "",
        @SerializedName("is_free")
        val isFree: String? = "",
        @SerializedName("is_pay")
        val isPay: Int = 0,
        //原价
        @SerializedName("original_price")
        val originalPrice: String? = "",
        //优惠价
        @SerializedName("real_price")
        val realPrice: String? = "",
        @SerializedName("teacher_name")
        val teacherName: String? = ""
)//课程包实体
