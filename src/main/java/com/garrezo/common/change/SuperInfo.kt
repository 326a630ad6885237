/*
 * Data for one SuperDialog: the image URL, the route opened on tap, and the show_frequency,
 * show_num and title strings.
 */
package com.garrezo.common.change

import com.garrezo.insurance.common.router.Route

data class SuperInfo (
    val id:String,
    val image:String,
    val route: Route,

    val show_frequency:String,
    val show_num:String,

    val title:String,
)
