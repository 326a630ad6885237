/*
 * Holds the full detail of one commodity order as read from JSON by Gson, adding the receiver's
 * address and phone, logistics company and number, and received time to the order fields.
 */
package com.garrezo.business.main.commodiity.beans

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName, such as c_time, goods_id and goods_point, match their JSON
 * keys by name. goods_intro maps to intro and order_status maps to status. Only goodsCategory has
 * a default, "1".
 */
data class OrderInfo(
    val address: String,
    val c_time: String,
    val city: String,
    val county: String,
    val goods_id: String,
    @SerializedName("goods_img")
    val goodsImg: String,
    @SerializedName("goods_intro")
    val intro: String,
    @SerializedName("goods_name")
    val goodsName: String,
    @SerializedName("goods_category")
    val goodsCategory: String = "1",
    val goods_point: String,
    val id: String,
    @SerializedName("logistics_company")
    val logisticsCompany: String,
    @SerializedName("logistics_number")
    val logisticsNumber: String,
    @SerializedName("order_no")
    val orderNo: String,
    @SerializedName("order_status")
    val status: String,
    @SerializedName("payment_point")
    val paymentPoint: String,
    val province: String,
    @SerializedName("receive_name")
    val receiveName: String,
    @SerializedName("receive_phone")
    val receivePhone: String,
    @SerializedName("received_time")
    val receivedTime: String
)
