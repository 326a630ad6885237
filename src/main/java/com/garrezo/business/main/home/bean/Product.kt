/*
 * Holds one product entry parsed from JSON with Gson; fields tagged @SerializedName take their
 * snake_case keys, while the rest match keys named exactly as the properties.
 */
package com.garrezo.business.main.home.bean

import com.google.gson.annotations.SerializedName
import com.garrezo.insurance.common.router.Route

data class Product(
    var typeNum: Int,
    var typeHeader : Boolean=false,
    val group_id: String,
    val id: String,
    val image: String,
    val integral: String,
    val introduction: String,
    @SerializedName("jump_detail")
    val jumpDetail: String?,
    val jump_second_id: String?,
    val jump_type_id: String?,
    val manage_type: String?,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("product_point") val productPoint: List<String>?,
    @SerializedName("product_price") val productPrice: String,
    @SerializedName("product_type") val productType: String,
    val route: Route?,
    @SerializedName("insurer_id") val insurerId: String,
    @SerializedName("insurer_name") val insurerName: String,
    val status: String,
    val description:String?)
