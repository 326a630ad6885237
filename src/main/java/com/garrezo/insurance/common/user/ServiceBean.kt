/*
 * Immutable holder for one service entry, carrying display text, links, a QR code value and an
 * optional in-app route.
 */
package com.garrezo.insurance.common.user

import com.garrezo.insurance.common.router.Route

/**
 * All fields except route are non-null, so callers only null-check the route.
 */
data class ServiceBean(
    val icon: String,
    val id: String,
    val level: String,
    val name: String,
    val qr_code: String,
    val service_type: String,
    val url: String,
    val type: String,// 功能类型
    val image: String,// 图片
    val route: Route?
)
