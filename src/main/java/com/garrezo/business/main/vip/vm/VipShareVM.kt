/*
 * Loads share-banner info, then refreshes the first page of share topics. Later pages come from
 * loadMoreShareTopic, with the same counter rollback on failure as in VipLifeVM. Banner loading
 * must finish before the first topic page resolves, because that page's state check reads
 * shareBannerBean.
 */
package com.garrezo.business.main.vip.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.vip.beans.ShareBannerBean
import com.garrezo.business.main.vip.beans.ShareTopicBean
import com.garrezo.business.main.vip.repo.VIPLifeRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class VipShareVM : BaseVM() {
    val shareTopics = MutableLiveData<List<ShareTopicBean>?>()
    val shareBannerBean = MutableLiveData<ShareBannerBean?>()

    var page = 1

    private fun refreshShareTopic() {
        page = 1
        fetchShareTopic(page)
    }

    fun loadMoreShareTopic() {
        page += 1
        fetchShareTopic(page)
    }

    private fun fetchShareTopic(page: Int) {
        viewModelScope.launch {
            val response = VIPLifeRepo.fetchShareTopic(page)
            // Rolls the counter back only if this later page failed and no other call has changed
            // the counter since.
            if (!isSuccessful(response) && page > 1 && this@VipShareVM.page == page) {
                this@VipShareVM.page = page - 1
            }
            shareTopics.value = with(response.data) { this?.data }
            // Only the first page decides the page state; banner or group content counts as content.
            if (page == 1) {
                // Branch order matters: a network error wins even when banner content exists.
                // NO_CONTENT is reported only when the banner list, the group list and the topics
                // are all empty.
                specialState.value = when {
                    getSpecialStatus(response) == SpecialStatus.ERROR -> SpecialStatus.ERROR
                    !shareBannerBean.value?.shareBanner01?.bannerDetails.isNullOrEmpty() -> SpecialStatus.NORMAL
                    !shareBannerBean.value?.contentGroup?.shareGroupDetails.isNullOrEmpty() -> SpecialStatus.NORMAL
                    response.data?.data.isNullOrEmpty() -> SpecialStatus.NO_CONTENT
                    else -> SpecialStatus.NORMAL
                }
            }
        }
    }

    fun fetchBannerInfo() {
        viewModelScope.launch {
            val response = VIPLifeRepo.getShareBanner()
            if (hasContent(response)) {
                shareBannerBean.value = response.data
            }
            // The topic refresh runs even when the banner request fails, in which case the
            // previous banner value stays in place.
            refreshShareTopic()
        }
    }
}
