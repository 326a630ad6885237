/*
 * Confirms a completed reservation by showing the signed-in user's phone number with its middle
 * digits masked. Both the confirm button and the close icon only dismiss the dialog.
 */
package com.garrezo.insurance.video.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.DialogReservationBinding
import com.garrezo.insurance.video.live.vm.ReserveVM
import com.garrezo.lib.ext.clickSafety

class ReserveSuccessDialog : BaseDialogFragment<DialogReservationBinding>() {
    private val reserveVM: ReserveVM by lazy {
        ViewModelProvider(requireActivity()).get(ReserveVM::class.java)
    }

    companion object {
        /**
         * Reuses a dialog already registered under the class-name tag, or creates one; unlike
         * ReserveDialog.show, it returns nothing.
         */
        fun show(fragmentManager: FragmentManager) {
            val tag = ReserveSuccessDialog::class.java.simpleName
            (fragmentManager.findFragmentByTag(tag) as? ReserveSuccessDialog
                ?: ReserveSuccessDialog()).apply {
                show(fragmentManager, tag)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogReservationBinding {
        return DialogReservationBinding.inflate(inflater, container, false).apply {

        }
    }

    /**
     * Masks digits four to seven of the first 11-digit run, so 12345678901 becomes 123****8901. A
     * number with no such run is shown unchanged, and missing user info or a missing phone yields
     * the text null. Nothing is set when view is null.
     */
    private fun updateReserveInfo() {
        val tvContent = view?.findViewById<TextView>(R.id.tvContent)
        tvContent?.text = "您的手机号：${
            UserSystem.getUserInfo()?.phone?.replace(
                Regex("(\\d{3})\\d{4}(\\d{4})"),
                "$1****$2"
            )
        }"
    }

    override fun initData() {
        updateReserveInfo()
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
        binding.closeIv.clickSafety {
            dismiss()
        }
    }
}
