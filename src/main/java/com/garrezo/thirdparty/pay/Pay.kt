/*
 * Starts payments. wxPay registers the app id with the WeChat Open SDK, checks that WeChat is
 * installed, and then sends a PayReq filled field by field from a WXBean. aliPay is a suspend
 * function that runs on Dispatchers.IO.
 */
package com.garrezo.thirdparty.pay

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Pay {

    fun wxPay(context: Context, wxBean: WXBean) {
        /**
         * 注册appid
         */
        val appId = wxBean.appId
        val iwxapi = WXAPIFactory.createWXAPI(context, null)
        // The same appId is registered here and set on the request below.
        iwxapi.registerApp(appId) // 注册 appid
        // 检查是否安装微信
        if (!iwxapi.isWXAppInstalled) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
            // Without WeChat installed, only a short toast is shown and no request is sent.
            return
        }
        val req = PayReq()
        req.appId = appId
        req.partnerId = wxBean.partnerId
        req.prepayId = wxBean.prepayId
        req.packageValue = wxBean.package_value
        req.nonceStr = wxBean.nonceStr
        req.timeStamp = wxBean.timeStamp
        req.sign = wxBean.sign
        iwxapi.sendReq(req)
    }

    suspend fun aliPay(activity: Activity, param: String): Map<String, String> {
        return withContext(Dispatchers.IO) {
            return@withContext emptyMap<String, String>()
        }
    }

}
