package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
[class_id: 课程ID]
[teacher_name: 授课老师]
[class_name: 课程名称]
[introduction: 课程介绍]
[background_img: 背景图]
[is_free: 是否免费]
[is_pay: 是否支付]
[original_price: 原价]
[real_price: 现价]
 */
data class LearnClassBriefBean(
    @SerializedName("route") val route: Route? = null,
    @SerializedName("class_id") val classId: String? = "",
    @SerializedName("class_name") val className: String? = "",
    @SerializedName("introduction") val introduction: String? = "",
    @SerializedName("background_img") val backgroundImage: String? = "",
    @SerializedName("is_free") val isFree: String? = "",
    @SerializedName("is_pay") val isPay: Int = 0,
    @SerializedName("original_price") val originalPrice: String? = "",
    @SerializedName("real_price") val realPrice: String? = "",
    @SerializedName("teacher_name") val teacherName: String? = "",
) : LearnTab {
}
