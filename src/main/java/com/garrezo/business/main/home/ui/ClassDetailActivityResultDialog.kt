/*
 * Reports a payment outcome on the main thread. It shows an optional toast, posts a buy_class
 * event on LocalEventBus carrying classId and success, then shows an alert whose message depends
 * on success.
 */
package com.garrezo.business.main.home.ui

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.lib.event.LocalEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ClassDetailActivity.showResultDialog(
    success: Boolean,
    classId: String? = null,
    msg: String? = null
): AlertDialog = withContext(Dispatchers.Main) {
    // Only the Alipay failure path passes msg, carrying the PayResult text.
    if (msg.isNullOrEmpty().not()) {
        Toast.makeText(this@showResultDialog, msg.toString(), Toast.LENGTH_SHORT).show()
    }
    val intent = Intent()
    // classId stays null for failure calls, which pass none.
    intent.putExtra("classId", classId)
    intent.putExtra("success", success)
    LocalEventBus.post("buy_class", intent)

    val d = AlertDialog.Builder(this@showResultDialog)
    d.setTitle("提示")
    if (success) {
        d.setMessage("支付成功")
    } else {
        d.setMessage("支付未成功，请重新支付")
    }
    d.setPositiveButton("我知道了") { dialog, which ->
        dialog.dismiss()
        // Button clicks are reported to Sensors Data tracking after dismissal.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
    // show returns the AlertDialog, which becomes the withContext result and so the function's
    // return value.
    d.show()
}
