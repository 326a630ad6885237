package com.garrezo.insurance.common.push

import com.garrezo.insurance.common.router.Route
import java.io.Serializable

/**
 * A push message: the notification's title and text, and the route its click opens.
 */
data class PushMsgModel(
    val title: String?,
    val content: String?,
    val route: Route?
) : Serializable
