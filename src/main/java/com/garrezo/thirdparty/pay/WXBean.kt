/*
 * Carries the fields that wxPay copies one by one into a WeChat PayReq.
 */
package com.garrezo.thirdparty.pay

data class WXBean(
    val appId: String,
    val nonceStr: String,
    val package_value: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timeStamp: String
)
