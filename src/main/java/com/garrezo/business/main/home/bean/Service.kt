/*
 * Only service_name and services are non-null; all other fields are nullable, and all but
 * user_services default to null.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.insurance.common.user.UserLevel

data class Service(
    val planner: Planner?=null,
    val service_name: String,
    val dynamics: List<DynamicGroup>? = null,
    val messages: Messages? = null,
    val service_type: String? = null,
    val services: List<ServiceGroup>,
    val user_level: UserLevel? = null,
    val user_services: UserServices?
)
