/*
 * Holds one JSON record that Gson maps onto read-only fields through the @SerializedName keys,
 * with a nullable Route and all other values kept as strings.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * start from: a key missing from the JSON keeps "" or null, while an explicit JSON null still
 * stores null, which the nullable types allow.
 */
data class LearnBannerLiveInfo(
    @SerializedName("route") val route: Route? = null,
    @SerializedName("brief_introduction") val briefIntroduction: String? = "",
    @SerializedName("circle_id") val circleId: String? = "",
    @SerializedName("id") val id: String? = "",
    @SerializedName("teacher_image") val teacherImage: String? = "",
    @SerializedName("introduction") val introduction: String? = "",
    @SerializedName("live_status") val liveStatus: String? = "",
    @SerializedName("live_time") val liveTime: String? = "",
    @SerializedName("live_title") val liveTitle: String? = "",
    @SerializedName("show_time") val showTime: String? = "",
    @SerializedName("teacher_name") val teacherName: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("video_img") val videoImg: String? = "",
    @SerializedName("p_uid") val p_uid: String? = "",
)
