package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 投资理财模块-子对象
 * @property articleId String? 研报资讯id
 * @property cTime String? 发布时间
 * @property image String? 图片
 * @property route Route? 跳转信息
 * @property tag String? 标签
 * @property teacherId String? 老师id
 * @property teacherName String? 老师姓名
 * @property title String? 标题
 * @property url String? 研报资讯的链接地址
 */
data class LearnInvestInfo(
    @SerializedName("article_id")
    val articleId: String? = "",
    @SerializedName("c_time")
    val cTime: String? = "",
    @SerializedName("image")
    val image: String? = "",
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("teacher_id")
    val teacherId: String? = "",
    @SerializedName("teacher_name")
    val teacherName: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("url")
    val url: String? = ""
)
