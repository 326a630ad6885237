/*
 * One banner detail entry: image, title, optional route and display-frequency strings.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.insurance.common.router.Route

data class DetailBean(
    val id: String,
    val image: String,
    val route: Route?,
    val show_frequency: String,
    val show_num: String,
    val title: String
)
