/*
 * A dialog with definition and small-live actions: tapping either one dismisses the dialog first
 * and then runs the callback the host assigned, while tapping vDiss only dismisses it. The
 * definition label follows liveVM.definition, so it shows whatever the host activity last set on
 * its shared LiveVM.
 */
package com.garrezo.insurance.video.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.DialogLiveMoreBinding
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.lib.ext.clickSafety

class LiveMoreDialog : BaseDialogFragment<DialogLiveMoreBinding>() {

    /**
     * Set by the caller on the instance that show returns; while it is null, a tap only dismisses.
     */
    var definitionClick: (() -> Unit)? = null

    var smallClick: (() -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLiveMoreBinding {
        return DialogLiveMoreBinding.inflate(inflater, container, false)
    }

    override fun initAnim() {
        super.initAnim()
        dialog?.window?.setWindowAnimations(R.style.animate_dialog_bottom)
    }

    override fun initData() {

        binding.run {
            // The dialog is the lifecycle owner, so the label gets the latest definition name when
            // the dialog opens and stops updating once the dialog is destroyed.
            liveVM.definition.observe(this@LiveMoreDialog){
                definitionTv.text = it.name
            }
            definition.clickSafety {
                dismissAllowingStateLoss()
                definitionClick?.invoke()
            }
            smallLive.clickSafety {
                dismissAllowingStateLoss()
                smallClick?.invoke()
            }
            vDiss.setOnClickListener {
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // A zero dim amount leaves the screen behind the dialog undarkened. It is applied in
        // onStart, when the dialog window exists.
        dialog?.window?.setDimAmount(0f)
    }

    companion object {
        /**
         * Reuses an instance already registered under the tag or creates a new one, then shows it
         * under that same tag; callbacks are assigned on the returned instance.
         */
        fun show(fragmentManager: FragmentManager) =
            (fragmentManager.findFragmentByTag("LiveMoreDialog") as? LiveMoreDialog
                ?: LiveMoreDialog()).apply {
                show(fragmentManager, "LiveMoreDialog")
            }
    }

    /**
     * Resolved lazily on first access, so declaring it after initData is harmless; it is the same
     * LiveVM instance the host activity holds.
     */
    val liveVM by activityViewModels<LiveVM>()


}
