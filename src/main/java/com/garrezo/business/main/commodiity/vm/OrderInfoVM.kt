/*
 * Fetches one order's details from CommodityApi in viewModelScope and publishes them to
 * orderInfoLv only when the response has content, so a failed call keeps any earlier value. Every
 * response, good or bad, also sets the inherited specialState, so the observer learns of failures
 * too.
 */
package com.garrezo.business.main.commodiity.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.commodiity.api.CommodityApi
import com.garrezo.business.main.commodiity.beans.OrderInfo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.invokeIOSafety2
import kotlinx.coroutines.launch

/**
 * One points order, by its order number.
 */
class OrderInfoVM : BaseVM() {
    val orderInfoLv = MutableLiveData<OrderInfo?>()

    fun fetchOrderInfo(id: String) {
        viewModelScope.launch {
            val response = invokeIOSafety2 { getApiServer(CommodityApi::class.java).orderInfo(id) }
            if (hasContent(response)) {
                orderInfoLv.value = response.data
            }
            specialState.value = getSpecialStatus(response)
        }
    }
}
