package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName

/**
 * 用户级别bean
 */
data class UserLevel(@SerializedName("level") val level: String? = "",
                     @SerializedName("name") val name: String? = "",
                     @SerializedName("service_type") val serviceType: String? = "")
