/*
 * Collects a phone number for a live-session reservation and runs a resend countdown on the
 * verification-code button. It shares an activity-scoped ReserveVM: confirming posts the
 * reservation for reserveVM.noticeId. When the VM's isReserved() LiveData emits true, the dialog
 * stops the countdown, hands the entered phone to the VM and runs the mConfirm callback. The
 * countdown coroutine is also cancelled in onDestroyView.
 */
package com.garrezo.insurance.video.live.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insurance.video.databinding.DialogReservationInfoBinding
import com.garrezo.insurance.video.live.vm.ReserveVM
import com.garrezo.lib.ext.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReserveDialog : BaseDialogFragment<DialogReservationInfoBinding>() {

    /**
     * Holds the last text read from etTitle on either button click; reserveInfoSuccess passes it
     * to the VM, so it reflects what was typed at the latest click.
     */
    var phone: String? = null
    /**
     * Scoped to the activity, so every fragment of that activity that asks for ReserveVM gets this
     * same instance and its state.
     */
    private val reserveVM: ReserveVM by lazy {
        ViewModelProvider(requireActivity()).get(ReserveVM::class.java)
    }
    private var codeJob: Job? = null // 倒计时任务

    /**
     * Called with this dialog once the reservation is reported successful; when null, success only
     * stores the phone in the VM.
     */
    var mConfirm: ((DialogFragment) -> Unit)? = null


    companion object {


        /**
         * Reuses a dialog already registered under the class-name tag, otherwise creates one, then
         * shows it under that tag and returns it.
         */
        fun show(fragmentManager: FragmentManager): ReserveDialog {
            val tag = ReserveDialog::class.java.simpleName
            return ((fragmentManager.findFragmentByTag(tag) as? ReserveDialog
                ?: ReserveDialog()).apply {
                show(fragmentManager, tag)
            })
        }
    }

    override fun initData() {
        reserveVM.isReserved().observe(this) { success ->
            if (success) {
                // 订阅上传成功，取消订阅验证码延时
                reserveInfoSuccess()
            }
        }

        // A value of 0 starts the countdown and locks the button; null or any other value unlocks
        // it and restores its label.
        reserveVM.verifiedCode.observe(this) {
            // 验证码
            if (it != null && it == 0) {
                launchCodeJob()
                binding.tvCode.isEnabled = false
            } else {
                binding.tvCode.isEnabled = true
                binding.tvCode.text = "获取验证码"
            }
        }

        binding.tvCode.setOnClickListener {
            // 获取验证码
            phone = binding.etTitle.text.toString()
            // toString never yields null here, so this check rejects only empty or whitespace-only
            // input.
            if (phone.isNullOrBlank()) {
                toast("手机号不能为空")
                return@setOnClickListener
            }
        }

        binding.btnConfirmR.setOnClickListener {
            phone = binding.etTitle.text.toString()
            if (phone.isNullOrBlank()) {
                toast("手机号不能为空")
                return@setOnClickListener
            }
            reserveVM.postReserve(reserveVM.noticeId)
        }
    }

    private fun launchCodeJob() {
        // At most one countdown runs; a later 0 restarts it only once the previous countdown has
        // ended.
        if (codeJob?.isActive != true) {
            codeJob = GlobalScope.launch(Dispatchers.IO) {
                // Counts 59 down to 1 and shows each label after a one-second delay, so "59秒"
                // appears at 1 s and "1秒" at 59 s, after which the button resets.
                var time = 59
                while (time > 0) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        binding.tvCode.text = "${time}秒"
                        binding.tvCode.isEnabled = false
                    }
                    time--
                }
                // 倒计时结束，恢复按钮
                launch(Dispatchers.Main) {
                    binding.tvCode.isEnabled = true
                    binding.tvCode.text = "获取验证码"
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogReservationInfoBinding {
        return DialogReservationInfoBinding.inflate(inflater, container, false).apply {

        }
    }

    fun setCallBack(click: (DialogFragment) -> Unit) {
        mConfirm = click
    }

    /**
     * Cancelling here stops the coroutine from updating tvCode once the view is gone.
     */
    override fun onDestroyView() {
        codeJob?.cancel()
        codeJob = null
        super.onDestroyView()
    }

    fun reserveInfoSuccess() {
        // Stops the countdown without resetting tvCode; the phone is stored before the callback
        // runs, so the callback can read it from the VM.
        codeJob?.cancel()
        codeJob = null
        reserveVM.setPhone(phone)
        mConfirm?.invoke(this)
    }

}
