package com.garrezo.insurance.video.live.ui

import android.view.View
import com.garrezo.lib.event.Event
import kotlinx.coroutines.CoroutineScope

/**
 * The follow toggle of the reservation page: a followed (or unknown) room is unfollowed with -1,
 * an unfollowed one followed with 0; the page and the followEvent observers take the new state.
 */
fun followToggleBlock(fragment: ReservationFragment): suspend CoroutineScope.() -> Unit = {
    fragment.run {
        val content = liveVM.content.value
        if (content == null || content.isFollow != 0) {
            liveVM.follow(liveVM.liveId!!, -1)
            binding.attention.visibility = View.VISIBLE
            binding.ivFans.visibility = View.GONE
            binding.attention.text = "关注"
            liveVM.content.value?.isFollow = 0
            liveVM.followEvent.sendEvent(Event("follow", false))
        } else {
            liveVM.follow(liveVM.liveId!!, 0)
            binding.attention.text = "已关注"
            binding.attention.visibility = View.GONE
            binding.ivFans.visibility = View.VISIBLE
            liveVM.content.value?.isFollow = 1
            liveVM.followEvent.sendEvent(Event("follow", true))
        }
    }
}
