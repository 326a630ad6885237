/*
 * Backs a surprise-activity screen by loading a banner, a paged list of point activities and a
 * point-expiry notice through VIPLifeRepo, and publishes the results in LiveData. fetchBannerInfo
 * waits for the banner before refreshing page 1, so the page-1 status check can see whether a
 * banner exists, while the expiry notice loads at the same time. The page field is shared by
 * refresh, load-more and the fetch coroutine, which rolls it back when a request fails.
 */
package com.garrezo.business.main.vip.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.vip.beans.PointActivityBean
import com.garrezo.business.main.vip.beans.SurpriseBannerBean
import com.garrezo.business.main.vip.repo.VIPLifeRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class VipSurpriseVM : BaseVM() {

    /*
    惊喜活动页面
     */

    val surpriseActivities = MutableLiveData<List<PointActivityBean>>()
    val surpriseBannerBean = MutableLiveData<SurpriseBannerBean>()
    var page = 1
    val activitySpecialState = MutableLiveData<SpecialStatus>()

    fun refreshPointActivity() {
        page = 1
        fetchPointActivity(page)
    }

    fun loadMorePointActivity() {
        // The page number rises before the request; a failed page is asked for again next time.
        fetchPointActivity(++page)
    }

    private fun fetchPointActivity(page : Int) {
        viewModelScope.launch {
            val result = VIPLifeRepo.fetchPointActivity(page)
            // Rolls back only if no later refresh or load-more has changed the page since; e.g. a
            // failed request for page 3 while page is still 3 sets it to 2.
            if (!isSuccessful(result) && page > 1 && this@VipSurpriseVM.page == page) {
                this@VipSurpriseVM.page = page - 1
            }
            // Each response replaces the list rather than appending to it, and a failure publishes
            // the missing data as well.
            surpriseActivities.value = result.data?.data
            // Only the first page sets the screen status: error, normal if a banner or any item
            // exists, otherwise no content.
            if (page == 1) {
                if (result.getSpecialStatus() == SpecialStatus.ERROR) {
                    specialState.value = SpecialStatus.ERROR
                } else if (surpriseBannerBean.value?.bannerBean != null || surpriseBannerBean.value?.kingBanner != null) {
                    specialState.value = SpecialStatus.NORMAL
                } else if (!result.data?.data.isNullOrEmpty()) {
                    specialState.value = SpecialStatus.NORMAL
                } else {
                    specialState.value = SpecialStatus.NO_CONTENT
                }
            }
        }
    }

    /**
     * This list is not paged through the page field, and its page defaults to 0.
     */
    fun fetchMyPointActivity(page : Int = 0) {
        viewModelScope.launch {
            val result = VIPLifeRepo.fetchMyPointActivity(page)
            surpriseActivities.value = result.data
            specialState.value = result.getSpecialStatus()
        }
    }

    fun fetchBannerInfo() {
        viewModelScope.launch {
            val result = VIPLifeRepo.getSurpriseBanner()
            if(result.hasContent()) {
                surpriseBannerBean.value = result.data
            }
            refreshPointActivity()
        }
        getPointExpireNotice()
    }

    fun getPointExpireNotice(){
        viewModelScope.launch {
            val result = VIPLifeRepo.getPointExpireNotice()
            if(result.hasContent()) {
                // Only a response with content updates the user's VIP points.
                UserSystem.updateVipPoint(result.data)
            }
        }
    }
}
