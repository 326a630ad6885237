/*
 * Holds one practice entry that Gson reads from JSON, with each @SerializedName key mapped to a
 * property; the three Route values, route, homework and cs_selection_class_detail, are separate
 * nullable targets.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * isLock is the only non-null property, an Int defaulting to 0, so every other value needs a null
 * check before use.
 */
data class LearnPracticeInfo
constructor(@SerializedName("route")
            val route: Route? = null,
            @SerializedName("homework")
            val homework:Route? = null,
            @SerializedName("cs_selection_class_detail")
            val classDetail: Route? = null,
            @SerializedName("class_id")
            val classId: String?="",
            @SerializedName("id")
            val id: String?="",
            @SerializedName("image_background")
            val backgroundImage: String?="",
            @SerializedName("introduction")
            val introduction: String?="",
            @SerializedName("is_lock")
            val isLock: Int=0,
            @SerializedName("topic")
            val topic: String?="",
            @SerializedName("video_duration")
            val videoDuration: String?="",
            @SerializedName("video_id")
            val videoId: String?="")
