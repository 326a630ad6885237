/*
 * Result of a payment call: a success flag and an optional message.
 */
package com.garrezo.common.web

data class PayBean(val result: Boolean, val msg: String?)
