package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.viewModelScope
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

fun LiveVM.postReserve(noticeId: String?) {
    viewModelScope.launch {
        val response = LiveRepo.postReserve(noticeId)
        // isReserved changes only on success. A failure shows a toast and leaves it untouched.
        if (response.isSuccessful()) {
            isReserved.value = true
        } else {
            toast("预约失败" + response.msg)
        }
    }
}
