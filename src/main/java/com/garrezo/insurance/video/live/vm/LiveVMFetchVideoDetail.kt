package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.viewModelScope
import com.garrezo.insurance.video.play.repo.PlayRepo
import com.garrezo.lib.network.hasContent
import kotlinx.coroutines.launch

/**
 *  获取VOD点播地址
 */
fun LiveVM.fetchVideoDetail(id: String) {
    viewModelScope.launch {
        val response = PlayRepo.getVideoInfo(id)
        if (response.hasContent()) {
            /** 是否是横屏*/
            playBackLandShow.value = (response.data?.height ?: 0) < (response.data?.width ?: 0)
            videoUrl.value = response.data?.url
            if (!isFirst()) speed.value = 1f
        }
    }
}
