/*
 * Holds point amounts, their status and an expiry date as strings mapped from JSON keys, with
 * separate nj_ fields beside the plain ones; each field defaults to an empty string.
 */
package com.garrezo.insurance.common.user

import com.google.gson.annotations.SerializedName

data class PointExpireBean(
    //过期时间
    @SerializedName("expire_date")
    val expireDate: String = "",
    //积分
    @SerializedName("point")
    val point: String = "",
    // 积分状态
    @SerializedName("point_status")
    val pointStatus: String = "",
    // 企业积分状态
    @SerializedName("nj_point_status")
    val njPointStatus: String = "",
    // 企业积分
    @SerializedName("nj_point")
    val njPoint: String = "",
    @SerializedName("will_expire_point")
    val willExpirePoint: String = ""
)
