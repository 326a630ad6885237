/*
 * Loads paged point goods and the point-expiry notice, publishing results through LiveData and the
 * inherited specialState. Refresh resets the page counter to 1 and load-more advances it. Both go
 * through fetchPointGoods, which rolls the counter back when a later page fails.
 */
package com.garrezo.business.main.vip.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.vip.beans.GoodsBriefBean
import com.garrezo.business.main.vip.repo.VIPLifeRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.insurance.common.user.PointExpireBean
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class VipLifeVM : BaseVM() {
    val pointGoods = MutableLiveData<List<GoodsBriefBean>?>()
    val pointExpire = MutableLiveData<PointExpireBean?>()

    private var page = 1

    fun refreshPointGoods(goodsType: Int) {
        page = 1
        fetchPointGoods(goodsType, page)
    }

    fun loadMorePointGoods(goodsType: Int) {
        page++
        fetchPointGoods(goodsType, page)
    }

    private fun fetchPointGoods(goodsType: Int, page: Int) {
        viewModelScope.launch {
            val response = VIPLifeRepo.fetchPointGoods(goodsType, page)
            // Rollback happens only on failure past page 1 while the counter still equals the
            // requested page. If page 3 fails, the counter returns to 2, so the next load-more
            // asks for 3 again. If a refresh already reset it to 1, it is left alone.
            if (!isSuccessful(response) && page > 1 && this@VipLifeVM.page == page) {
                this@VipLifeVM.page = page - 1
            }
            // Set even on failure, so observers may receive null.
            pointGoods.value = with(response.data) { this?.data }
            specialState.value = getSpecialStatus(response)
        }
    }

    fun getPointExpireNotice() {
        viewModelScope.launch {
            val response = VIPLifeRepo.getPointExpireNotice()
            if (hasContent(response)) {
                // The user's point data is updated only when the response has content.
                UserSystem.updateVipPoint(response.data)
                pointExpire.value = response.data
            }
            specialState.value = getSpecialStatus(response)
        }
    }
}
