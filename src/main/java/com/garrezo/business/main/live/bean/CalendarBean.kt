package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 直播间日历Model
 */
data class CalendarBean(
    /**
     * 描述内容
     */
    @SerializedName("content")
    val content: String? = "",
    /**
     * 封面图片
     */
    @SerializedName("cover_images")
    val coverImages: String? = "",
    /**
     * 封面图片高度 px
     */
    @SerializedName("height")
    val height: Int? = 0,
    /**
     * 预告id
     */
    @SerializedName("id")
    val id: String? = "",
    /**
     * 预告状态：0:预约开始 1:直播预告 2: 直播结束
     */
    @SerializedName("live_status")
    val liveStatus: Int? = 0,
    /**
     * 预告结束时间
     */
    @SerializedName("notice_end_time")
    val noticeEndTime: String? = "",
    /**
     * 预约id
     */
    @SerializedName("notice_id")
    val noticeId: String? = "",
    /**
     * 预告开始时间
     */
    @SerializedName("original_start_time")
    val originalStartTime: String? = "",
    /**
     * 老师头像
     */
    @SerializedName("p_image")
    val pImage: String? = "",
    /**
     * 老师名称
     */
    @SerializedName("p_name")
    val pName: String? = "",
    /**
     * 是否已预约，0：未预约，1：已预约
     */
    @SerializedName("is_reserve")
    var isReserved: Int? = 0,
    /**
     * 老师uid
     */
    @SerializedName("p_uid")
    val pUid: String? = "",
    /**
     * 人气
     */
    @SerializedName("popularity")
    val popularity: String? = "",
    /**
     * 直播间编号
     */
    @SerializedName("room_no")
    val roomNo: String? = "",
    /**
     * 点击封面路由
     */
    @SerializedName("route")
    val route: Route? = null,
    /**
     * 预告直播日期
     */
    @SerializedName("start_time")
    val startTime: String? = "",
    /**
     * 预约标题
     */
    @SerializedName("title")
    val title: String? = "",
    /**
     * 封面图片宽度 px
     */
    @SerializedName("width")
    val width: Int? = 0
)
