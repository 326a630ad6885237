/*
 * Gson model nesting a FooterBean under "info" beside its own Route and name; absent keys leave
 * fields null.
 */
package com.garrezo.business.main.learn.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class FooterBannerBean(
    @SerializedName( "route")
    val route: Route? = null,
    @SerializedName("info")
    val info: FooterBean? = null,
    @SerializedName("name")
    val name: String? = null
)
