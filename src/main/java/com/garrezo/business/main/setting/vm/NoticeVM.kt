/*
 * Loads one page of push notices through MineRepo in the view-model scope and publishes the
 * payload to observers through noticeModel.
 */
package com.garrezo.business.main.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.setting.beans.NNoticeModel
import com.garrezo.business.main.setting.repo.MineRepo
import com.garrezo.common.android.BaseVM
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import kotlinx.coroutines.launch

class NoticeVM : BaseVM() {
    var noticeModel = MutableLiveData<NNoticeModel>()

    fun getPushNotice(pageNum: Int? = 1, pageSize: Int? = 10){
        viewModelScope.launch { 
            MineRepo.getPushMsg(pageNum, pageSize).apply { 
                // specialState is set before the content check, so observers receive the status
                // from every response, including one without data.
                this@NoticeVM.specialState.value = getSpecialStatus()
                // Without content, noticeModel keeps its previous value, so an empty page does not
                // clear a list already shown.
                if (this.hasContent()) {
                    this@NoticeVM.noticeModel.value = this.data
                }
            }
        }
    }
}
