/*
 * Backs a live zone screen with three flows: page info and its load status, a paged video list fed
 * through a PageLoader, and reservation results. A reload through fetchLiveZonePageInfo first
 * clears the previous reservation. postReserve posts the reserved notice id on success or shows a
 * toast on failure.
 */
package com.garrezo.business.main.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.vm.PageLoader
import com.garrezo.business.main.live.bean.LiveZoneInfo
import com.garrezo.business.main.live.bean.ZoneVideoDetail
import com.garrezo.business.main.live.repo.LiveZoneRepo
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class LiveZoneVM : ViewModel() {

    val liveZoneBean = MutableLiveData<LiveZoneInfo?>()

    val reservedId = MutableLiveData<String?>()

    val liveZoneVideoBeans = MutableLiveData<List<ZoneVideoDetail>?>()

    /**
     * Starts at LOADING, so observers see a loading state before the first page info response.
     */
    val specialState = MutableLiveData<SpecialStatus?>().apply { value = SpecialStatus.LOADING }

    private fun fetchLiveZoneVideo(page: Int) {
        viewModelScope.launch {
            val resp = LiveZoneRepo.fetchLiveZoneVideo(page)
            val list = resp.data?.zoneVideo?.videoList
            // A null list leaves both the loader and the posted list untouched; a non-null list
            // goes to check before it is posted.
            list?.let {
                zoneVideoLoader.check(it)
                liveZoneVideoBeans.value = it
            }
        }
    }

    val zoneVideoLoader = PageLoader(::fetchLiveZoneVideo)

    fun fetchLiveZonePageInfo() {
        // Cleared before the request starts, so observers drop the old reservation during the
        // reload.
        reservedId.value = null
        viewModelScope.launch {
            val resp = LiveZoneRepo.fetchLiveZonePageInfo()
            liveZoneBean.value = resp.data
            specialState.value = resp.getSpecialStatus()
        }
    }

    fun postReserve(noticeId: String) {
        viewModelScope.launch {
            val resp = LiveZoneRepo.postReserve(noticeId)
            if (resp.isSuccessful()) {
                reservedId.value = noticeId
            } else {
                toast("预约失败"+resp.msg)
            }
        }
    }
}
