/*
 * Loads the followed-live list through MineRepo in viewModelScope, publishing the request status
 * to specialState and, on success, the items to liveFollowList.
 */
package com.garrezo.business.main.mine.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.mine.bean.LiveBean
import com.garrezo.business.main.setting.repo.MineRepo
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

class AttentionVM : ViewModel() {

    val liveFollowList = MutableLiveData<List<LiveBean>>()
    /**
     * Starts as LOADING so observers show a loading state before any fetch completes.
     */
    val specialState = MutableLiveData<SpecialStatus>().apply { value= SpecialStatus.LOADING }


    fun fetchAttentionLiveList() {
        viewModelScope.launch {
            val res = MineRepo.followLiveList()
            specialState.value = res.getSpecialStatus()
            if (res.isSuccessful()) {
                // Left unchanged on failure, keeping any earlier list.
                liveFollowList.value = res.data!!
            }

        }
    }

}
