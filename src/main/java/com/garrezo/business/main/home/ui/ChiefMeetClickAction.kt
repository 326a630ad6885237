/*
 * Handles a tap on a chief meeting banner's action button: an unreserved live starts the
 * reservation in the fragment's lifecycle scope, and any other value routes to the live's
 * destination.
 */
package com.garrezo.business.main.home.ui

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.garrezo.business.main.databinding.ItemChiefMeetBannerBinding
import com.garrezo.business.main.mine.bean.Live
import com.garrezo.insurance.common.router.to

import kotlinx.coroutines.launch

internal class ChiefMeetClickAction(
    private val live: Live,
    private val fragment: Home2Fragment,
    private val binding: ItemChiefMeetBannerBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only 0 counts as unreserved; a successful reservation sets isReserve to 1, so later taps
        // navigate.
        if (live.isReserve == 0) {
            fragment.lifecycleScope.launch {
                ChiefMeetReserveAction(live, fragment, binding, view).run()
            }
        } else {
            live.route?.let { to(it) }
        }
    }
}
