/*
 * Pairs a recommendation image with a required Route from the common router package.
 */
package com.garrezo.business.main.mine.bean

import com.garrezo.insurance.common.router.Route

data class RecommendBean(
    val img: String,
    val route: Route
)
