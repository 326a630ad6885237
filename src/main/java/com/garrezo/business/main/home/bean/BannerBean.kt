/*
 * One banner group with name, type, route and optional detail entries.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.insurance.common.router.Route

data class BannerBean(
    val details: List<DetailBean>?,
    val name: String,
    val route: Route,
    val type: String
)
