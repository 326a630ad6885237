/*
 * Retrofit GET to createOrderForApp that creates an order; a null sub_type is dropped from the
 * query, and sc_reffer defaults to "caishang_app".
 */
package com.garrezo.thirdparty.pay

import com.garrezo.lib.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PayService {

    @GET("createOrderForApp")
    suspend fun createOrder(
        @Query("type") type: Int,
        @Query("pay_type") pay_type: Int,
        @Query("class_id") class_id: String,
        @Query("sub_type") sub_type: String? = null,
        @Query("sc_reffer") sc_reffer: String = "caishang_app"
    ): ApiResponse<OrderBean>

}
