/*
 * Groups the login data (access token, user info, service list, customer, customer-service route
 * and md info), with JSON keys mapped by Gson annotations or property names.
 */
package com.garrezo.insurance.common.user

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class UserModel(
    @SerializedName("access_token") var accessToken: String = "",
    @SerializedName("user_info") val userInfo: UserInfo? = null,
    var caishang_token: String = "",
    val services: MutableList<UserServicesBean>? = null,
    val customer: Customer? = null,
    val kf: Route? = null,//客服
    @SerializedName("md") var md: MdInfo? = null,
)

/**
 * Returns false for every user, whatever its fields hold.
 */
fun UserInfo.specialUser(): Boolean {
    return false
}
