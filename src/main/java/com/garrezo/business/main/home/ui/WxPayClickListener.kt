/*
 * Runs the WeChat Pay flow on click. It closes the bottom sheet, then on the main thread requests
 * an order for classId from PayRepo and hands the order's wx data to Pay.wxPay. No payment result
 * is read here.
 */
package com.garrezo.business.main.home.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import com.garrezo.thirdparty.pay.Pay
import com.garrezo.thirdparty.pay.PayRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class WxPayClickListener(
    private val dialog: BottomSheetDialog,
    private val classId: String,
    private val activity: ClassDetailActivity
) : ((View) -> Unit) {

    override fun invoke(clickSafety: View) {
        dialog.dismiss()

        GlobalScope.launch(Dispatchers.Main) {
            val result = PayRepo.createOrder(5, 14, classId)
            if (result.isSuccessful() && result.hasContent()) {
                Pay.wxPay(clickSafety.context, result.data!!.wx)
            } else if (!activity.isFinishing && !activity.isDestroyed) {
                // A failed or empty order response shows the failure dialog unless the activity is
                // closing.
                activity.showResultDialog(false)
            }
        }
    }
}
