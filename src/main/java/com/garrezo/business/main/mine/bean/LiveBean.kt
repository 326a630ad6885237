package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 描述 直播实体
 */
data class LiveBean(
        val content: String,
        val cover_images: String,
        val height: Int,
        val id: String,
        val is_main_rec: Int,
        val live_status: Int,
        val live_status_tag_show: Boolean?,
        val notice_id: String,
        val original_start_time: String,
        val p_image: String,
        val p_name: String,
        val p_uid: String,
        val planner_info: List<PlannerInfo>,
        val popularity: String,
        val room_info: RoomInfo?,
        val room_no: String,
        val route: Route?,
        val start_time: String,
        val tags: List<Any>,
        val title: String,
        val type: String,
        val video_duration: String,
        val video_id: String,
        val view_num: String,
        val width: Int,
        @SerializedName("room_title")
        val roomTitle: String = "",
        @SerializedName("video_img")
        val image: String = "",
        @SerializedName("teacher_image")
        val teacherImage: String = "",

        @SerializedName("is_reserve")
        var isReserve: Int = 0,
        @SerializedName("live_title")
        var liveTitle : String
)
