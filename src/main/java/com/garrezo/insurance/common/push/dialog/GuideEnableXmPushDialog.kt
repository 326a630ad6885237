/*
 * Shows a bottom-anchored dialog that guides the user into the push settings, in a reduced or an
 * expanded layout. onCreateView styles the dialog window and then inflates the binding, and
 * onViewCreated calls initView, which relies on that binding already existing. Its state lives in
 * PushHelper flags: a first-open flag that is cleared the first time the guide is shown, and a
 * no-longer-remind flag that the buttons toggle or set. The help row stacks
 * GuideEnableXmPushHelpDialog on top of this dialog.
 */
package com.garrezo.insurance.common.push.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.databinding.DialogFrgmPushXmBinding
import com.garrezo.insurance.common.push.PushHelper

class GuideEnableXmPushDialog : DialogFragment() {

    private lateinit var binding: DialogFrgmPushXmBinding

    companion object {
        fun build(): GuideEnableXmPushDialog {
            return GuideEnableXmPushDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before content is set, and this runs before the
        // inflated view becomes the dialog's content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        // A transparent background means only the layout's own drawing shows, with no default
        // dialog frame behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setClipToOutline(false)
        // The attributes are read, edited and then written back at the end; the assignment to
        // window.attributes is what applies the edits.
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //大小
        attr?.gravity = Gravity.BOTTOM  //显示的位置
        attr?.windowAnimations = R.style.BottomToTopAnim
        window?.attributes = attr
        //设置点击外部，是否影响隐藏
        isCancelable = true
        // attachToRoot is false because the DialogFragment attaches the returned root to the
        // dialog itself.
        binding = DialogFrgmPushXmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Visibility is settled before any listener is set, so the first frame already shows the
        // right layout.
        initHasEnabledView()
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The expanded controls are revealed before the settings screen opens, so the user sees
        // them on returning.
        binding.btnEnable.setOnClickListener {
            showHasEnabledView()
            PushHelper.startPushSetting(activity as Activity)
        }
        binding.llHelp.setOnClickListener {
            // The help dialog opens only while an activity is attached; otherwise the tap does
            // nothing.
            activity?.supportFragmentManager?.let { manager ->
                GuideEnableXmPushHelpDialog.build()
                    .show(manager, "guide_enable_push_help")
            }
        }
        // Each tap writes the opposite of the stored flag and sets the selected state to match, so
        // a stored false becomes selected and true.
        binding.tvNotRemind.setOnClickListener {
            if (PushHelper.getNoLongerRemind(activity as Context)) {
                binding.tvNotRemind.isSelected = false
                PushHelper.setNoLongerRemindFalse(activity as Context)
            } else {
                binding.tvNotRemind.isSelected = true
                PushHelper.setNoLongerRemindTrue(activity as Context)
            }
        }
        binding.btnHasEnabled.setOnClickListener {
            PushHelper.setNoLongerRemindTrue(activity as Context)
            dismissAllowingStateLoss()
        }
    }

    /**
     * On the first call the flag is cleared, so only the very first showing gets the reduced
     * layout and later showings are expanded.
     */
    private fun initHasEnabledView() {
        binding.tvNotRemind.isSelected = PushHelper.getNoLongerRemind(activity as Context)
        if (PushHelper.isFirstOpenGuide(activity as Context)) {
            hideHasEnabledView()
            PushHelper.setFirstOpenGuideFalse(activity as Context)
        } else {
            showHasEnabledView()
        }
    }

    /**
     * This is the exact inverse of showHasEnabledView: four views are hidden, and viewBottomSpace
     * is shown in place of viewSpace.
     */
    private fun hideHasEnabledView() {
        binding.llHelp.visibility = View.GONE
        binding.tvNotRemind.visibility = View.GONE
        binding.btnHasEnabled.visibility = View.GONE
        binding.viewSpace.visibility = View.GONE
        binding.viewBottomSpace.visibility = View.VISIBLE
    }

    private fun showHasEnabledView() {
        binding.llHelp.visibility = View.VISIBLE
        binding.tvNotRemind.visibility = View.VISIBLE
        binding.btnHasEnabled.visibility = View.VISIBLE
        binding.viewSpace.visibility = View.VISIBLE
        binding.viewBottomSpace.visibility = View.GONE
    }
}
