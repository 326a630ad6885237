/*
 * Loads pages of one live group's contents through a PageLoader and posts each page's list to
 * liveGroupBeans. Set groupId before the loader requests a page, since it is sent with every
 * request. Only page 1 updates the inherited specialState.
 */
package com.garrezo.business.main.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.vm.PageLoader
import com.garrezo.business.main.live.bean.GroupContent
import com.garrezo.business.main.live.repo.LiveZoneRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import kotlinx.coroutines.launch

class LiveGroupVM : BaseVM() {

    var groupId: String? = null

    val liveGroupBeans = MutableLiveData<List<GroupContent>?>()

    private fun fetchLiveGroup(page: Int) {
        viewModelScope.launch {
            val resp = LiveZoneRepo.fetchLiveGroup(groupId, page)
            // Only the first video group is read; a missing level anywhere yields null, and that
            // null is still posted.
            val list = resp.data?.videoGroup?.getOrNull(0)?.contents?.list
            liveGroupBeans.value = list
            if (page == 1) {
                // An error status wins; otherwise a null or empty list gives NO_CONTENT.
                specialState.value = when (resp.getSpecialStatus()) {
                    SpecialStatus.ERROR -> SpecialStatus.ERROR
                    else -> {
                        if (list.isNullOrEmpty()) SpecialStatus.NO_CONTENT
                        else SpecialStatus.NORMAL
                    }
                }
            }
        }
    }

    val groupLoader = PageLoader(::fetchLiveGroup)
}
