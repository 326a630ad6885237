package com.garrezo.insurance.common.user

import com.google.gson.annotations.SerializedName

// 用户信息
data class UserInfo(
    @SerializedName("broker_code") val brokerCode: String = "",
    @SerializedName("bind_salesman_name") val bindSalesmanName: String = "",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("id") val id: String = "0",
    @SerializedName("lcs_uid") val uid: String? = null,
    @SerializedName("image") val image: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("phone") val phone: String = "",
    @SerializedName("wx_openid") val wxOpenid: String = "",
    @SerializedName("wx_unionid") val wxUnionid: String = "",
    @SerializedName("integral") val integral: String = "",
    @SerializedName("nj_point") val njPoint: String= "", //南京积分
    @SerializedName("nj_point_status") val njPointStatus: String= "",
    @SerializedName("point") val point: Int? = null, //普通用户保额
    @SerializedName("point_status") val pointStatus: String = "", //点位是否开启
    @SerializedName("vip_info") val vipInfo: VipInfo? = null ,
    @SerializedName("is_identity_authentication") val authentication: Int = 0   ,
    @SerializedName("is_point_vip") val isPointVip: Int = 0,
)
