/*
 * Holds one commodity order as read by Gson, with each property filled from the snake_case JSON
 * key named in its SerializedName annotation, plus an optional Route.
 */
package com.garrezo.business.main.commodiity.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor. Keys missing from
 * the JSON leave empty strings, goodsCategory "1" and a null route.
 */
data class CommodityOrderBean(
    @SerializedName("c_time")
    val cTime: String = "",
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("goods_img")
    val goodsImg: String = "",
    @SerializedName("goods_intro")
    val goodsIntro: String = "",
    @SerializedName("goods_name")
    val goodsName: String = "",
    @SerializedName("goods_category")
    val goodsCategory: String = "1",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("logistics_number")
    val logisticsNumber: String = "",
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("order_status")
    val orderStatus: String = "",
    @SerializedName("payment_point")
    val paymentPoint: String = "",
    @SerializedName("route")
    val route: Route? = null
)
