/*
 * Holds one live broadcast record as Gson reads it from JSON, with room, teacher, status, notice,
 * share, size and route fields and a list of planner entries.
 */
package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can build the object through it, and any key missing from the JSON keeps its default here: an
 * empty string, 0, null or, for plannerInfo, an empty list. The id property has no annotation, so
 * it is matched by its own name. isReserve is the only var, so it can change after parsing.
 * Because this is a data class, equals, hashCode and copy include it, so setting it from 0 to 1
 * changes both equality and hash.
 */
data class Live(
       val id : String? = null
    ,@SerializedName("room_info")
       val roomInfo: RoomInfo? = null
    ,@SerializedName("height")
       val height: String = ""
    ,@SerializedName("video_img")
       val image: String = ""
    ,@SerializedName("introduction")
       val introduction: String = ""
    ,@SerializedName("is_reserve")
       var isReserve: Int = 0
    ,@SerializedName("live_share_image")
       val liveShareImage: String = ""
    ,@SerializedName("live_share_summary")
       val liveShareSummary: String = ""
    ,@SerializedName("live_status")
       val liveStatus: Int = 0
    ,@SerializedName("live_status_tag_show")
       val liveStatusTagShow : Boolean? = null
    ,@SerializedName("cus_status")
       val cusStatus: String = ""
    ,@SerializedName("teacher_image")
       val teacherImage: String = ""
    ,@SerializedName("live_title")
       val liveTitle: String? = ""
    ,@SerializedName("teacher_name")
       val teacherName: String = ""
    ,@SerializedName("live_url")
       val liveUrl: LiveURLInfo? = null
    ,@SerializedName("notice_id") //直播公告id
       val noticeId : String = ""
    ,@SerializedName("notice_share_image")
       val noticeShareImage: String = ""
    ,@SerializedName("notice_share_summary")
       val noticeShareSummary: String = ""
    ,@SerializedName("notice_share_title")
       val noticeShareTitle: String = ""
    ,@SerializedName("notice_title")
       val noticeTitle: String = ""
    ,@SerializedName("notice_start_time")
       val noticeStartTime: String = ""
    ,@SerializedName("notice_end_time")
       val noticeEndTime: String = ""
    ,@SerializedName("notice_share_poster")
       val noticeSharePoster: String = ""
    ,@SerializedName("polularity")
       val polularity: String = ""
    ,@SerializedName("title")
       val title: String = ""
    ,@SerializedName("room_title")
       val roomTitle : String = ""
    ,@SerializedName("circle_id")
       val circleId: String = ""
    ,@SerializedName("width")
       val width: String = ""
    ,@SerializedName("route")
       val route: Route? = null
    ,@SerializedName("planner_info")
       val plannerInfo: List<PlannerInfo>? = emptyList()
)
