/*
 * Shows a bottom-anchored dialog that guides the user to turn on push notifications and can open
 * the app settings through PushHelper. onCreateView styles the dialog window and creates the
 * binding, then onViewCreated wires the clicks, so binding is set before initView touches it.
 * Flags kept by PushHelper decide the layout: the first time the guide opens, the not-remind
 * toggle, has-enabled button and spacer are hidden and the first-open flag is cleared. On later
 * opens, or after tapping enable, they are shown. Both the toggle and the has-enabled button write
 * the no-longer-remind flag.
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
import com.garrezo.insurance.common.databinding.DialogFrgmPushHwBinding
import com.garrezo.insurance.common.push.PushHelper

class GuideEnableHwPushDialog : DialogFragment() {


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogFrgmPushHwBinding

    companion object {
        fun build(): GuideEnableHwPushDialog {
            val dialog = GuideEnableHwPushDialog()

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
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView
            ?.clipToOutline = false
        // The attributes are changed and assigned back so the window uses full width, content
        // height, bottom gravity and the BottomToTopAnim animation.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        params?.windowAnimations = R.style.BottomToTopAnim
        window?.attributes = params
        // Lets a back press or an outside touch dismiss the dialog.
        isCancelable = true

        binding = DialogFrgmPushHwBinding.inflate(inflater, container, false)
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
            // Reveals the has-enabled controls before leaving for settings, so the user can
            // confirm on return.
            showHasEnabledView()
            PushHelper.startAppSetting(activity)
        }

        binding.tvNotRemind.setOnClickListener {
            // Reads the stored flag, not the view's selected state, so the toggle inverts the
            // saved value: stored true becomes deselected and false.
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
            // Confirming always stores no-longer-remind as true, whatever the toggle shows.
            PushHelper.setNoLongerRemindTrue(activity)
            dismissAllowingStateLoss()
        }
    }

    private fun initHasEnabledView(){
        val isNoLongerRemind = PushHelper.getNoLongerRemind(activity)
        binding.tvNotRemind.isSelected  = isNoLongerRemind

        val isFirstOpenGuide = PushHelper.isFirstOpenGuide(activity)
        // The flag is cleared at once, so only the very first display hides the controls.
        if (isFirstOpenGuide){
            PushHelper.setFirstOpenGuideFalse(activity)
            hideHasEnabledView()
        } else {
            showHasEnabledView()
        }
    }

    private fun hideHasEnabledView(){
        // GONE removes the views from layout, so the WRAP_CONTENT window gets shorter.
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
