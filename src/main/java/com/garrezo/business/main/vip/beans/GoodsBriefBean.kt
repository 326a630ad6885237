/*
 * Gson model of one goods list item, read from the paged point goods call.
 */
package com.garrezo.business.main.vip.beans

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class GoodsBriefBean(
    @SerializedName("goods_id") val goodsId: String = "",
    @SerializedName("goods_img") val goodsImg: String = "",
    @SerializedName("goods_name") val goodsName: String = "",
    @SerializedName("goods_price") val goodsPrice: String = "",
    @SerializedName("goods_store") val goodsStore: String = "",
    @SerializedName("goods_limit") val goodsLimit: String = "",
    @SerializedName("route") val route: Route? = null,
)
