/*
 * Holds an order's number, price, the ali_url string and the WeChat payment fields.
 */
package com.garrezo.thirdparty.pay

data class OrderBean(
    val order_no: String,
    val price: Float,
    val ali_url: String,
    val wx: WXBean
)
