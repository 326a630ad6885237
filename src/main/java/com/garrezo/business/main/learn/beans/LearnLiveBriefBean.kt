package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 直播数据或者回放的数据
 * @property route Route? 跳转信息
 * @property briefIntroduction String? 简要介绍（直播）
 * @property circleId String? 班级圈ID
 * @property id String? 班级ID
 * @property teacherImage String? 讲师图片
 * @property introduction String? 班级简介
 * @property liveEndTime String? 直播结束时间
 * @property liveStatus String? 直播状态
 * @property liveStatusTagShow Boolean? 直播状态标签显示 ,true/false
 * @property roomTitle String? 直播间标题
 * @property liveTime String? 直播时间
 * @property liveTitle String? 直播标题
 * @property showTime String? 显示时间（回放课）
 * @property teacherName String? 讲师名称
 * @property title String? 标题（直播）
 * @property type String? 数据类型
 * @property videoImg String? 视频封面图
 * @property isReserve Int 是否预约
 */
data class LearnLiveBriefBean(
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("brief_introduction")
    val briefIntroduction: String? = "",
    @SerializedName("circle_id")
    val circleId: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("teacher_image")
    val teacherImage: String? = "",
    @SerializedName("introduction")
    val introduction: String? = "",
    @SerializedName("live_end_time")
    val liveEndTime: String? = "",
    @SerializedName("live_status")
    val liveStatus: String? = "",
    @SerializedName("live_status_tag_show")
    val liveStatusTagShow: Boolean? = null,
    @SerializedName("live_time")
    val liveTime: String? = "",
    @SerializedName("live_title")
    val liveTitle: String? = "",
    @SerializedName("show_time")
    val showTime: String? = "",
    @SerializedName("teacher_name")
    val teacherName: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("room_title")
    val roomTitle: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("video_img")
    val videoImg: String? = "",
    @SerializedName("is_reserve")
    var isReserve: Int
) : LearnTab
