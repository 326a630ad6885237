/*
 * Top-level constants for the router package: an insurance type code and two router string
 * constants.
 */
package com.garrezo.insurance.common.router

const val TYPE_ANNUITY = "2" //养老险

const val router_super = "common_router"
const val router_bundle = "bundle_router"
