/*
 * Serializable planner card holding image, name, number, summary and contact id, plus a
 * non-nullable route.
 */
package com.garrezo.business.main.setting.beans

import com.garrezo.insurance.common.router.Route
import java.io.Serializable

data class NConsultPlanner(
    val image: String,
    val name: String,
    val salesman_no: String,
    val summary: String,
    val wechat_id: String,
    val route: Route
) : Serializable
