package com.garrezo.common.web

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.user.UserModel

/**
 * Answer to the bridge's getUserModel call, in the ret/token shape of CookInfo and PayInfo.
 */
data class UserModelInfo(@SerializedName("ret") val user: UserModel,
                         @SerializedName("token") val token: Int = 0)
