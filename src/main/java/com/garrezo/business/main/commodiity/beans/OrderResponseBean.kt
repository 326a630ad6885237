package com.garrezo.business.main.commodiity.beans

import com.google.gson.annotations.SerializedName

/**
 * The answer of "pointOrder": the number of the order just placed.
 */
data class OrderResponseBean(
    @SerializedName("order_no")
    val orderNo: String = ""
)
