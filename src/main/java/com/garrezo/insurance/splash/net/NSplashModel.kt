package com.garrezo.insurance.splash.net

import com.garrezo.insurance.common.router.Route

/**
 * The splash ad: duration in seconds, the image shown and the route a tap opens.
 */
data class NSplashModel(
    val id: String?,
    val title: String?,
    val type: String?,
    val duration: String,
    val image: String?,
    val route: Route?
)
