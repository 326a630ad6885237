/*
 * Presents a push-notification guide as a bottom sheet-like dialog, with a button that sends the
 * user to app settings via PushHelper. The window is styled and the binding inflated in
 * onCreateView; onViewCreated runs initView afterwards, which sets up the views and click
 * handlers. PushHelper's stored flags choose what appears: on the first-ever open the not-remind
 * toggle, has-enabled button and spacer stay hidden and the first-open flag is reset, while later
 * opens or a tap on enable show them. The toggle flips the no-longer-remind flag and the
 * has-enabled button sets it before closing.
 */
package com.garrezo.insurance.common.push.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.databinding.DialogFrgmPushOppoBinding
import com.garrezo.insurance.common.push.PushHelper

class GuideEnableOppoPushDialog : DialogFragment() {


    /**
     * Lateinit binding, valid only once onCreateView has run.
     */
    private lateinit var binding: DialogFrgmPushOppoBinding

    companion object {
        fun build(): GuideEnableOppoPushDialog {
            val dialog = GuideEnableOppoPushDialog()

            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent background so only the layout's own drawing is visible, not a default dialog
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView
            ?.clipToOutline = false
        // Width MATCH_PARENT, height WRAP_CONTENT and bottom gravity pin the dialog across the
        // screen's lower edge; reassigning attributes applies them.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        params?.windowAnimations = R.style.BottomToTopAnim
        window?.attributes = params
        // Back press and touches outside the dialog close it.
        isCancelable = true

        binding = DialogFrgmPushOppoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        initHasEnabledView()
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnEnable.setOnClickListener {
            // Shows the confirm controls first, so they are already visible after returning from
            // settings.
            showHasEnabledView()
            PushHelper.startAppSetting(activity)
        }

        binding.tvNotRemind.setOnClickListener {
            // Decides from the saved preference rather than the view: stored false becomes
            // selected and true.
            val isNoLongerRemind = PushHelper.getNoLongerRemind(activity)
            if (isNoLongerRemind){
                binding.tvNotRemind.isSelected = false
                PushHelper.setNoLongerRemindFalse(activity)
            } else {
                binding.tvNotRemind.isSelected = true
                PushHelper.setNoLongerRemindTrue(activity)
            }

        }

        binding.btnHasEnabled.setOnClickListener {
            // Saves no-longer-remind as true even if the toggle is deselected, then closes.
            PushHelper.setNoLongerRemindTrue(activity)
            dismissAllowingStateLoss()

        }
    }

    private fun initHasEnabledView(){
        val isNoLongerRemind = PushHelper.getNoLongerRemind(activity)
        binding.tvNotRemind.isSelected  = isNoLongerRemind

        val isFirstOpenGuide = PushHelper.isFirstOpenGuide(activity)
        // Cleared immediately, so only the first display ever hides the extra controls.
        if (isFirstOpenGuide){
            PushHelper.setFirstOpenGuideFalse(activity)
            hideHasEnabledView()
        } else {
            showHasEnabledView()
        }
    }

    private fun hideHasEnabledView(){
        // GONE drops the views from layout, shrinking the content-height window.
        binding.tvNotRemind.visibility = View.GONE
        binding.btnHasEnabled.visibility = View.GONE
        binding.viewSpace.visibility = View.GONE
    }

    private fun showHasEnabledView(){
        binding.tvNotRemind.visibility = View.VISIBLE
        binding.btnHasEnabled.visibility = View.VISIBLE
        binding.viewSpace.visibility = View.VISIBLE
    }

}
