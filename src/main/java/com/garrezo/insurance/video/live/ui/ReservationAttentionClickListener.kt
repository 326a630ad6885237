package com.garrezo.insurance.video.live.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The follow button of the anchor sheet on the reservation page: closes the sheet and toggles the
 * follow as the page's own button does.
 */
class ReservationAttentionClickListener(
    private val fragment: ReservationFragment,
    private val dialog: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        fragment.lifecycleScope.launch(Dispatchers.Main, block = followToggleBlock(fragment))
    }
}
