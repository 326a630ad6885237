/*
 * Fetches the class-zone banner and then the sort tabs in one coroutine, so the tab request waits
 * for the banner response, and publishes both once the two requests have finished.
 */
package com.garrezo.business.main.service.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.service.beans.ClassTabGroupBean
import com.garrezo.business.main.service.repo.ServiceRepo
import com.garrezo.business.main.vip.beans.SurpriseBannerBean
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.network.getSpecialStatus
import kotlinx.coroutines.launch

class ClassZoneVM : BaseVM() {

    val classSortTab = MutableLiveData<ClassTabGroupBean>()
    val classBannerBean =MutableLiveData<SurpriseBannerBean>()

    fun fetchClassZoneBanner(){
        viewModelScope.launch {
            val bannerResponse = ServiceRepo.fetchClassZoneBanner()
            val tabResponse = ServiceRepo.fetchClassSortTab()
            classSortTab.value = tabResponse.data
            classBannerBean.value = bannerResponse.data
            // The page status follows only the banner response, so a failed tab request on its own
            // leaves it unchanged.
            specialState.value = bannerResponse.getSpecialStatus()
        }
    }
}
