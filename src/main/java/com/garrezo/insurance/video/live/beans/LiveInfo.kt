/*
 * Bundles a live stream's body, share route, lecturers and follow flags, read from JSON by Gson
 * and passed between Android components as a Parcelable.
 */
package com.garrezo.insurance.video.live.beans

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveInfo(
    /**
     * 直播主体
     */
    @SerializedName("live_info")
    val live: Live = Live(),
    /**
     * 直播分享的路由
     */
    @SerializedName("share_route")
    val route: Route? = null,
    /**
     * 讲师信息
     */
    @SerializedName("planner_info")
    val plannerInfo: List<PlannerInfo?>? = emptyList(),
    /**
     * 是否显示加入粉丝团  0：不显示 1 ：显示
     */
    @SerializedName("is_show_join_fans")
    var isShowJoinFans: Int = 0,
    /**
     * 是为关注 0：未关注 1：已经关注
     */
    @SerializedName("is_follow")
    var isFollow: Int = 0,
    /**
     * 分享
     */
    var share: ShareBean? = null
) : Parcelable
