/*
 * Groups two optional service lists, attack_service and defend_service, under one object.
 */
package com.garrezo.business.main.home.bean

import com.garrezo.insurance.common.user.ServiceBean

data class UserServices(
    val attack_service: List<ServiceBean>?,
    val defend_service: List<ServiceBean>?,
)
