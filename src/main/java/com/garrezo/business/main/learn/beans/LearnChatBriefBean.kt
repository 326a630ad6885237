/*
 * Holds one Gson-mapped JSON record with a Route, text fields and an integer is_to_me flag, and is
 * typed as a LearnTab.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * A missing is_to_me key reads as 0, but a JSON null gives null.
 */
data class LearnChatBriefBean(
        @SerializedName("route") val route: Route? = null,
        @SerializedName("content") val content: String? = "",
        @SerializedName("image") val image: String? = "",
        @SerializedName("nick_name") val nickName: String? = "",
        @SerializedName("room_no") val roomNo: String? = "",
        @SerializedName("is_to_me") val isToMe: Int? = 0,
        @SerializedName("title") val title: String? = "",
) : LearnTab {
}
