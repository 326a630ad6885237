/*
 * Requests a new order from the server: createOrder passes its arguments to PayService.createOrder
 * inside invokeIOSafety2, leaves sc_reffer at its default, and returns the ApiResponse.
 */
package com.garrezo.thirdparty.pay

import com.garrezo.lib.network.ApiResponse
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

object PayRepo {
    suspend fun createOrder(
        type: Int,
        pay_type: Int,
        class_id: String,
        subType: String? = null)
        : ApiResponse<OrderBean?> {
        return invokeIOSafety2 {
            getApiServer(PayService::class.java).createOrder(type, pay_type, class_id, subType)
        }
    }
}
