/*
 * Shows a bottom-anchored help dialog whose window setup copies GuideEnableXmPushDialog's, with
 * only a close action and an enable action. It is opened from the guide's help row. Unlike the
 * guide's enable button, this one does not dismiss the dialog, so it is still on screen when the
 * user comes back from settings.
 */
package com.garrezo.insurance.common.push.dialog

import android.app.Activity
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
import com.garrezo.insurance.common.databinding.DialogFrgmPushHelpXmBinding
import com.garrezo.insurance.common.push.PushHelper

class GuideEnableXmPushHelpDialog : DialogFragment() {

    private lateinit var binding: DialogFrgmPushHelpXmBinding

    companion object {
        fun build(): GuideEnableXmPushHelpDialog {
            return GuideEnableXmPushHelpDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This uses the same title removal, transparent background, full-width bottom placement
        // and slide animation as the guide, so both dialogs look alike when stacked.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setClipToOutline(false)
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //大小
        attr?.gravity = Gravity.BOTTOM  //显示的位置
        attr?.windowAnimations = R.style.BottomToTopAnim
        window?.attributes = attr
        //设置点击外部，是否影响隐藏
        isCancelable = true
        // attachToRoot is false because the DialogFragment attaches the root itself.
        binding = DialogFrgmPushHelpXmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // This hands the host activity to PushHelper.startPushSetting and leaves this dialog open.
        binding.btnEnable.setOnClickListener {
            PushHelper.startPushSetting(activity as Activity)
        }
    }
}
