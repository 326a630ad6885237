/*
 * onCreate and onNewIntent pass the incoming intent to the WeChat API, which calls back onResp or
 * onReq. onResp posts the pay outcome when the response is a payment, and always finishes the
 * activity.
 */
package com.garrezo.cjuniversity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.hijack.getWeChatShareAppKey
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Receives the WeChat pay result (Pay.wxPay) and posts it as "wx_pay_result", whose "result" is
 * true only for a paid order.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var mIWXAPI: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIWXAPI = WXAPIFactory.createWXAPI(applicationContext, getWeChatShareAppKey())
        mIWXAPI?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent keeps getIntent in step with the newest delivery before it is
        // handled.
        setIntent(intent)
        mIWXAPI?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // Responses of any other type are not posted, but the activity still finishes.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any errCode other than ERR_OK posts false.
            LocalEventBus.post("wx_pay_result", Intent().putExtra("result", resp.errCode == BaseResp.ErrCode.ERR_OK))
        }
        finish()
    }

    /**
     * Requests are not handled.
     */
    override fun onReq(req: BaseReq?) {
    }
}
