package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * 学习中心模块等级信息
 * @property levels List<LevelInfo>? 等级列表
 * @property route Route? 跳转信息
 * @property serviceName String? 服务名称
 * @property serviceType String? 服务类型
 * @property userLevel UserLevel? 用户等级经验值
 */
data class LearnLevel(
    @SerializedName("user_level")
    val userLevel: UserLevel? = null,
    @SerializedName("levels")
    val levels: List<LevelInfo>? = null,
    @SerializedName("route")
    val route: Route? = null,
    @SerializedName("service_name")
    val serviceName: String? = "",
    @SerializedName("service_type")
    val serviceType: String? = ""
)
