/*
 * Loads the user's learn info in one request and posts both the list and its special status;
 * isClassClick and page are plain fields kept alongside.
 */
package com.garrezo.business.main.learn.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.learn.beans.LearnInfoBean
import com.garrezo.business.main.learn.repo.LearnRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.network.getSpecialStatus
import kotlinx.coroutines.launch

class LearnVM : BaseVM() {
    var isClassClick = false
    val learnInfo = MutableLiveData<List<LearnInfoBean>>()

    fun fetchUserLearnInfo() {
        viewModelScope.launch {
            // run makes the response the receiver, so data and getSpecialStatus() come from the
            // same reply; data is posted even when null.
            LearnRepo.fetchUserLearnInfo().run {
                learnInfo.value = data
                specialState.value = getSpecialStatus()
            }
        }
    }

    var page = 1
}
