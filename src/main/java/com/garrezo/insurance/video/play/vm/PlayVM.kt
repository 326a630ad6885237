/*
 * Loads video data for a player screen and exposes it through LiveData. Each fetch runs as a
 * coroutine in viewModelScope on the main thread, so results are set through value directly. Each
 * fetch posts the detail bean first, then the playable URL and the orientation flag from a second
 * getVideoInfo request keyed by the detail's videoId. Viewing is reported to PlayRepo along the
 * way, and the class-lesson path keeps reporting every three seconds until the ViewModel is
 * cleared.
 */
package com.garrezo.insurance.video.play.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrezo.common.android.BaseVM
import com.garrezo.insurance.video.play.beans.CommonVideoBean
import com.garrezo.insurance.video.play.beans.VideoContentBean
import com.garrezo.insurance.video.play.repo.PlayRepo
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.hasContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayVM : BaseVM() {

    /**是否是热门直播*/
    var mHotListen: Boolean = false

    /**班级视频内容*/
    val classVideoContentBean = MutableLiveData<VideoContentBean>()

    /**普通视频内容*/
    val commonVideoBean = MutableLiveData<CommonVideoBean>()

    /**该集视频地址*/
    val videoUrl = MutableLiveData<String>()

    /**视频是否可横竖屏切换*/
    val canHorizontal = MutableLiveData<Boolean>()

    /**播放速度*/
    val speed: MutableLiveData<Float> by lazy {
        // The LiveData is built on the first read of speed, not when the ViewModel is created.
        MutableLiveData()
    }

    /**获取普通视频详情*/
    fun fetchVideoDetail(id: String) {
        viewModelScope.launch {
            val result = PlayRepo.fetchVideoDetail(id)
            // On a failed or empty response the message is toasted and nothing is posted, so
            // observers keep their previous values.
            if (!result.hasContent()) {
                toast(result.msg)
                return@launch
            }
            commonVideoBean.value = result.data
            val bean = result.data
            /**视频观看打点*/
            PlayRepo.videoCheckPoint2(
                title = bean?.title ?: "",
                teacherName = bean?.teacherName ?: "",
                contentId = bean?.id ?: ""
            )

            // The view report above is sent before this check, so it goes out even when the detail
            // has no videoId and no URL is fetched.
            val videoId = bean?.videoId ?: return@launch

            /**获取视频链接*/
            val videoInfoResult = PlayRepo.getVideoInfo(videoId)
            if (videoInfoResult.hasContent()) {
                videoUrl.value = videoInfoResult.data?.url
                // True means landscape: 1920 wide by 1080 high gives true. A missing size counts
                // as 0, so with both missing the test is 0 < 0, which is false.
                canHorizontal.value =
                    (videoInfoResult.data?.height ?: 0) < (videoInfoResult.data?.width ?: 0)
            }
        }
    }

    /**上传视频播放时长*/
    fun uploadVideoWatchTime(classId: String, detailId: String, time: Int) {
        viewModelScope.launch {
            PlayRepo.uploadVideoWatchTime(classId, detailId, time).hasContent()
        }
    }

    /**获取班级课群课时详情*/
    fun fetchClassVideoDetail(classId: String, detailId: String) {
        viewModelScope.launch {
            val result = PlayRepo.fetchClassVideoDetail(classId, detailId)
            // Unlike fetchVideoDetail, a failure here shows no toast.
            if (!result.hasContent()) return@launch
            classVideoContentBean.value = result.data

            result.data?.let { bean ->
                val videoDetail = bean.videoDetail ?: return@launch
                val videoId = videoDetail.videoId ?: return@launch

                /**获取视频链接*/
                val videoUrlResult = PlayRepo.getVideoInfo(videoId)
                if (videoUrlResult.hasContent()) {
                    videoUrl.value = videoUrlResult.data?.url
                    canHorizontal.value =
                        (videoUrlResult.data?.height ?: 0) < (videoUrlResult.data?.width ?: 0)
                } else {
                    // The checkpoints below are sent only after a URL was obtained.
                    return@launch
                }

                /**视频观看打点*/
                PlayRepo.videoCheckPoint(
                    title = videoDetail.topic ?: "",
                    contentId = videoDetail.id ?: "",
                    classId = videoDetail.classId ?: "",
                )
                PlayRepo.videoCheckPoint2(
                    title = videoDetail.topic ?: "",
                    teacherName = videoDetail.teacherName ?: "",
                    contentId = videoDetail.id ?: "",
                )

                /**视频观看打点(每3秒)*/
                while (viewModelScope.isActive) {
                    // The loop keeps this coroutine alive for the screen's lifetime. Both delay
                    // and isActive end it once viewModelScope is cancelled, which happens when the
                    // ViewModel is cleared.
                    delay(3000)
                    PlayRepo.videoPoint(
                        videoDetail.id ?: ""
                    )
                }
            }
        }
    }
}
