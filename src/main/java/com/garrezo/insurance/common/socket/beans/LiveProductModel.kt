/*
 * Describes one product shown during a live session, as read from JSON by Gson using the
 * snake_case keys in each SerializedName. Every parameter has a default, so Kotlin also generates
 * a no-argument constructor and keys missing from a payload keep those defaults.
 */
package com.garrezo.insurance.common.socket.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

/**
 * Only id and productImage are non-nullable strings. showTime stays 0 when absent, and route is
 * null unless a nested route object is sent.
 */
data class LiveProductModel(

        //可以点击的按钮文字
        @SerializedName("button_name")
        val buttonName: String? = "",

        //描述
        @SerializedName("description")
        val description: String? = "",

        // id
        @SerializedName("id")
        val id: String = "",

        // 介绍
        @SerializedName("intro")
        val intro: String? = "",

        // 动作指令
        @SerializedName("route")
        val route: Route? = null,

        // 商品图片
        @SerializedName("product_image")
        val productImage: String = "",

        // 商品名称
        @SerializedName("product_name")
        val productName: String? = "",

        // 价格
        @SerializedName("show_price")
        val showPrice: String? = "",

        // 播放状态
        @SerializedName("start_status")
        val startStatus: String? = "",

        @SerializedName("show_time")
        val showTime: Long = 0,

        @SerializedName("category")
        val category: String? = ""
)
