/*
 * A titled group of ServiceBean entries with a level, as nested in Service.services.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.insurance.common.user.ServiceBean

data class ServiceGroup(
    val title: String,
    val level: String,
    val services: List<ServiceBean>
)
