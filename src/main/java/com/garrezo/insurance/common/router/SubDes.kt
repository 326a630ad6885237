/*
 * Groups four string fields; withShareTicket and disableForward must be non-null.
 */
package com.garrezo.insurance.common.router

data class SubDes(
    val path: String?,
    val hdImageUrl: String?,
    val withShareTicket: String,
    val disableForward: String
) {
}
