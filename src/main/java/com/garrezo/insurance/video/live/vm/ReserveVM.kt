/*
 * Holds the room info, the replay list and the reservation result as LiveData for the screens to
 * observe. Replays are fetched one page at a time: refresh resets the page counter to 1, and
 * load-more increments it before fetching. Only page 1 updates specialState. Each request runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import kotlinx.coroutines.launch

/**
 * State of the replay list and of the reservation dialogs: the room, its replays page by page,
 * and the reservation of a notice.
 */
class ReserveVM : ViewModel() {
    var noticeId: String? = null
    val content = MutableLiveData<LiveInfo>()
    val history = MutableLiveData<List<History>>()
    val specialState = MutableLiveData(SpecialStatus.NORMAL)
    val verifiedCode = MutableLiveData<Int?>()
    val phone = MutableLiveData<String?>()
    /**
     * Writable only here; isReserved hands out the same LiveData object.
     */
    private val reserved = MutableLiveData(false)
    private var page = 1

    /** A fixed stamp for this screen's visit, taken on first read. */
    val visitSign: Lazy<String> = lazy { System.currentTimeMillis().toString() }

    fun isReserved() = reserved

    fun setPhone(phone: String?) {
        this.phone.value = phone
    }

    fun getLiveStatus(liveId: String?) {
        viewModelScope.launch {
            val response = LiveRepo.getLiveStatus(liveId)
            // On a response without content the previous value is kept.
            if (response.hasContent()) {
                content.value = response.data
            }
        }
    }

    fun refreshHistories(liveId: String?) {
        page = 1
        getHistories(liveId)
    }

    fun loadMoreHistories(liveId: String?) {
        page++
        getHistories(liveId)
    }

    /** Page 1 also sets the list's state: an error, no content, or normal. */
    private fun getHistories(liveId: String?) {
        // Snapshots the page, so a refresh or load-more started meanwhile cannot change which page
        // this response is treated as.
        val requestPage = page
        viewModelScope.launch {
            val response = LiveRepo.getLiveHistories(liveId, requestPage)
            if (requestPage == 1) {
                specialState.value = if (response.getSpecialStatus() == SpecialStatus.ERROR) {
                    SpecialStatus.ERROR
                } else if (response.data?.histories.isNullOrEmpty()) {
                    SpecialStatus.NO_CONTENT
                } else {
                    SpecialStatus.NORMAL
                }
            }
            // Each emission holds only the requested page's items, or an empty list when there are
            // none.
            history.value = response.data?.histories ?: emptyList()
        }
    }

    fun postReserve(noticeId: String?) {
        viewModelScope.launch {
            // True only for a successful response; a failed request emits false.
            reserved.value = LiveRepo.postReserve(noticeId).isSuccessful()
        }
    }
}
