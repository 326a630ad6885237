/*
 * Sends one reservation request for a preview live and updates the banner button and the shared
 * Live object from the result.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import android.widget.Toast

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemChiefMeetBannerBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.Live
import com.garrezo.insurance.video.live.ui.ReserveSuccessDialog
import com.garrezo.lib.network.isSuccessful

internal class ChiefMeetReserveAction(
    private val live: Live,
    private val fragment: Home2Fragment,
    private val binding: ItemChiefMeetBannerBinding,
    private val view: View
) {
    suspend fun run() {
        val id = live.id
        val result = HomeRepo.postReserve(id.orEmpty())
        if (result.isSuccessful()) {
            ReserveSuccessDialog.show(fragment.childFragmentManager)

            // Changing the shared Live object makes later taps through ChiefMeetClickAction
            // navigate instead of reserving again, and a re-created page shows the reserved image.
            live.isReserve = 1
            binding.aivGo.setImageResource(R.drawable.reserved)
        } else {
            Toast.makeText(
                view.context,
                "预约失败",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
