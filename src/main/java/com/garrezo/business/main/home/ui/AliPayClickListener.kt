/*
 * Runs the Alipay purchase flow when the pay option is clicked. It closes the bottom sheet and
 * requests an order for classId from PayRepo. It passes the order's ali_url to Pay.aliPay and
 * parses the returned string with PayResult. It then reports success or failure through
 * showResultDialog.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrezo.business.main.mine.vm.CourseVM
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import com.garrezo.thirdparty.pay.Pay
import com.garrezo.thirdparty.pay.PayRepo
import com.garrezo.thirdparty.pay.PayResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class AliPayClickListener(
    private val dialog: BottomSheetDialog,
    private val classId: String,
    private val vm: CourseVM,
    private val activity: ClassDetailActivity
) : ((View) -> Unit) {

    override fun invoke(clickSafety: View) {
        dialog.dismiss()

        // Launched without a dispatcher, so the order and payment calls run off the main thread;
        // showResultDialog switches to Main itself.
        GlobalScope.launch {
            val result = PayRepo.createOrder(5, 15, classId)
            if (!result.isSuccessful() || !result.hasContent()) {
                // The failure dialog is not shown when the activity is already closing.
                if (!activity.isFinishing && !activity.isDestroyed) activity.showResultDialog(false)
                return@launch
            }

            val a = clickSafety.context.getActivity()!!
            val aliUrl = Pay.aliPay(a, result.data!!.ali_url)
            val vResult = PayResult(aliUrl)
            // "9000" is the Alipay status for a successful payment
            if (vResult.resultStatus == "9000") {
                // A confirmed payment reloads this class in the view model before the success
                // dialog is shown.
                vm.fetchClassDetail(classId)

                activity.showResultDialog(true, classId)
            } else {
                activity.showResultDialog(false, msg = vResult.result)
            }
        }
    }
}
