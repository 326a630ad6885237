/*
 * Shows a dialog fragment with a single tip text and a button that closes it. The companion show
 * method stores the text in the arguments under "tip_title" before showing the dialog, and
 * initData reads it back from there, so the dialog must be opened through show or be given that
 * argument.
 */
package com.garrezo.business.main.dynamic.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garrezo.business.main.databinding.DialogTipBinding
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.lib.ext.clickSafety

class TipDialog : BaseDialogFragment<DialogTipBinding>() {

    override fun initData() {
        // If there are no arguments or the key is missing, tip is null and the text view ends up
        // showing nothing.
        val tip = arguments?.getString("tip_title")
        binding.apply {
            tipTv.text = tip
            tipKnow.clickSafety {
                // dismissAllowingStateLoss lets the tap close the dialog even when the host's
                // state has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogTipBinding.inflate(inflater, container, false)

    companion object {

        // Reuses a detached TipDialog registered under the "TipDialog" tag and replaces its
        // arguments, or dismisses an attached one, so only the latest tip text is shown.
        fun show(fragmentManager: FragmentManager, tip: String): TipDialog {
            val fragment = fragmentManager.findFragmentByTag("TipDialog")
            val dialog = if (fragment is TipDialog && !fragment.isAdded) fragment else null
            if (fragment is TipDialog && fragment.isAdded) fragment.dismissAllowingStateLoss()
            val dig = dialog ?: TipDialog()
            val bundle = Bundle()
            bundle.putString("tip_title", tip)
            // The arguments are set before show, so initData on a reused instance reads the new
            // tip and not the old one.
            dig.arguments = bundle
            dig.show(fragmentManager, "TipDialog")
            return dig
        }
    }

}
