package com.garrezo.common.proto

import android.app.Activity
import android.view.View
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.SPUtils

/**
 * 弹出隐私政策
 */
fun handleShowPriviesDialog(activity: Activity? = null,
                            vProtocol: View? = null,
                            callback: ((isAgreen: Boolean) -> Unit)? = null) {
    var mProtocolsDialog: AppProtocolsDialog? = null
    if (!SPUtils.get("user_privacy_protocol", false) || ConfigUtil.hasChange()) {
        // 打开协议声明框
        if (mProtocolsDialog == null) {
            val mActivity: Activity? = activity ?: vProtocol?.context as? Activity
            mProtocolsDialog = AppProtocolsDialog.newInstance(mActivity) {
                callback?.invoke(it)

                if (it) {
                    vProtocol?.gone()
                    mProtocolsDialog = null
                }
            }

        }

        mProtocolsDialog?.takeIf { vProtocol != null }?.let {
            vProtocol?.visible()
        }

        activity?.let {
            mProtocolsDialog?.show()

        }

        vProtocol?.clickSafety {
            mProtocolsDialog?.show()

        }
    }
}
