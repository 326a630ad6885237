/*
 * Holds the LiveData that the points-goods screens observe and fills it from CommodityApi calls
 * run in viewModelScope through invokeIOSafety2. Detail and order-list fetches also set the
 * inherited specialState; region fetches and order placement do not. The order list is paged by a
 * private counter that refreshOrders resets and loadMoreOrders advances.
 */
package com.garrezo.business.main.commodiity.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.commodiity.api.CommodityApi
import com.garrezo.business.main.commodiity.beans.CommodityDetailBean
import com.garrezo.business.main.commodiity.beans.CommodityOrderBean
import com.garrezo.business.main.commodiity.beans.LocationItem
import com.garrezo.business.main.vip.repo.VIPLifeRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

/**
 * Points goods: a good's detail, the region tree, placing an order and the paged order list.
 */
class CommodityVM : BaseVM() {
    val commodityDetail = MutableLiveData<CommodityDetailBean?>()
    val commodityOrderNo = MutableLiveData<String?>()
    val commodityOrders = MutableLiveData<List<CommodityOrderBean>?>()
    val regions = MutableLiveData<List<LocationItem>?>()

    private var page = 1

    fun fetchCommodityDetail(goodsId: String) {
        viewModelScope.launch {
            val response = invokeIOSafety2 { getApiServer(CommodityApi::class.java).getPointGoodsInfo(goodsId) }
            if (hasContent(response)) {
                commodityDetail.value = response.data
            }
            specialState.value = getSpecialStatus(response)
        }
    }

    fun fetchRegions(parentId: String, countyId: String) {
        viewModelScope.launch {
            val response = invokeIOSafety2 { getApiServer(CommodityApi::class.java).regionList(parentId, countyId) }
            // Posts even a null result, so an observer gets an empty answer rather than keeping
            // the previous level's regions.
            regions.value = response.data
        }
    }

    fun postPointOrder(
        goodsId: String, name: String, phone: String,
        province: String, city: String, county: String, address: String
    ) {
        viewModelScope.launch {
            val response = invokeIOSafety2 {
                getApiServer(CommodityApi::class.java).postPointOrder(goodsId, name, phone, province, city, county, address)
            }
            // After a failure the server message is toasted, and the order number is still posted,
            // null when the response has no data.
            if (!isSuccessful(response)) {
                toast(response.msg)
            }
            commodityOrderNo.value = response.data?.orderNo
        }
    }

    fun getPointExpireNotice() {
        viewModelScope.launch {
            val response = VIPLifeRepo.getPointExpireNotice()
            if (hasContent(response)) {
                UserSystem.updateVipPoint(response.data)
            }
        }
    }

    fun refreshOrders() {
        page = 1
        fetchOrders(page)
    }

    fun loadMoreOrders() {
        // Advanced before the request; fetchOrders steps it back if that page fails.
        page++
        fetchOrders(page)
    }

    private fun fetchOrders(page: Int) {
        viewModelScope.launch {
            val response = invokeIOSafety2 { getApiServer(CommodityApi::class.java).fetchOrders(page) }
            // Rolls back only for a load-more whose page still matches the counter. For example,
            // with the counter at 3, a failed page 3 sets it to 2 and the next loadMoreOrders asks
            // for 3 again. If refreshOrders has reset the counter to 1 in the meantime, the
            // failure leaves it alone.
            if (!isSuccessful(response) && page > 1 && this@CommodityVM.page == page) {
                this@CommodityVM.page = page - 1
            }
            // Posts only this response's items, not an accumulated list, and null when none came
            // back.
            commodityOrders.value = response.data?.data
            specialState.value = getSpecialStatus(response)
        }
    }
}
