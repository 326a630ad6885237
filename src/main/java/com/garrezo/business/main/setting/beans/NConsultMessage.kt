/*
 * Serializable consultation message model with snake_case property names, where only planner_image
 * and route may be null.
 */
package com.garrezo.business.main.setting.beans

import com.garrezo.insurance.common.router.Route
import java.io.Serializable

data class NConsultMessage(
    val content: String,
    val planner_image: String?,
    val image: String,
    val time: String,
    val title: String,
    val route: Route?
) : Serializable
