/*
 * Fetches level info on each call and exposes it through learnVipInfo, with the reply's special
 * status in specialState.
 */
package com.garrezo.business.main.learn.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.beans.LearnVipInfo
import com.garrezo.business.main.learn.repo.LearnRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import kotlinx.coroutines.launch

class LearnVipVM: BaseVM() {

    val learnVipInfo = MutableLiveData<LearnVipInfo>()

    fun fetchLevelInfo() {
        viewModelScope.launch {
            val response  = LearnRepo.fetchLevelInfo()
            // Without content, learnVipInfo keeps its previous value, but specialState below is
            // set from every response.
            if (hasContent(response)) {
                learnVipInfo.value = response.data
            }
            specialState.value = response.getSpecialStatus()
        }
    }

}
