/*
 * Gson model for one video entry in a live zone group, mapping the response's snake_case keys onto
 * nullable properties.
 */
package com.garrezo.business.main.live.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor that Gson can
 * use, so keys missing from the JSON keep these defaults, while an explicit JSON null still sets
 * null; liveStatusTagShow and route are the only fields defaulting to null.
 */
data class GroupContent(
        /**
         * 视频id
         */
        @SerializedName("id")
        val id: String? = "",
        /**
         * 封面图片
         */
        @SerializedName("image")
        val image: String? = "",
        /**
         * 预告状态：0:预约开始 1:直播预告 2: 直播结束
         */
        @SerializedName("live_status")
        val liveStatus: Int? = 0,
        /**
         * 直播状态标签展示
         */
        @SerializedName("live_status_tag_show")
        val liveStatusTagShow: Boolean? = null,
        /**
         * 开播时间戳
         */
        @SerializedName("notice_start_time")
        val noticeStartTime: String? = "",
        /**
         * 跳转地址
         */
        @SerializedName("route")
        val route: Route? = null,
        /**
         * 讲师信息对象
         */
        @SerializedName("teacher")
        val teacher: Teacher? = Teacher(),
        /**
         * 视频标题
         */
        @SerializedName("title")
        val title: String? = "",
        /**
         * 直播间编号
         */
        @SerializedName("room_no")
        val roomNo: String? = "",
        /**
         * 视频id
         */
        @SerializedName("video_id")
        val videoId: String? = ""
 )
