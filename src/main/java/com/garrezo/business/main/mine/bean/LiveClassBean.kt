package com.garrezo.business.main.mine.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.business.main.home.bean.HappinessModule

/**
 * 直播课堂
 */
data class LiveClassBean(
    @SerializedName("dk_live")
    val instituteLiveModule: HomeLiveModule2,
    @SerializedName("mx_live")
    val chiefLiveModule: HomeLiveModule,
    @SerializedName("happiness_live")
    val happinessModule: HappinessModule
)
