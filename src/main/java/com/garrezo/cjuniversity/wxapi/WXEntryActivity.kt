/*
 * Acts as the handler for WeChat open SDK callbacks. onCreate builds an IWXAPI with the key from
 * getWeChatShareAppKey, registers it and passes the launching intent to handleIntent with this
 * activity as the handler; onNewIntent does the same for later intents. onResp turns a type 1
 * response into an Intent posted on LocalEventBus, shows a share toast for some error codes of
 * other types, and finishes the activity for every non-null response. onDestroy unregisters and
 * detaches the API, and the other lifecycle overrides only add NBS and Sensors tracking calls.
 */
package com.garrezo.cjuniversity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.hijack.getWeChatShareAppKey
import com.garrezo.thirdparty.share.utils.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Null until onCreate runs, so every use is a safe call.
     */
    private  var mIWXAPI:IWXAPI?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        val mAppId=getWeChatShareAppKey()
        mIWXAPI= WXAPIFactory.createWXAPI(applicationContext,mAppId)
        mIWXAPI?.registerApp(mAppId)
        mIWXAPI?.handleIntent(intent,this)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns this latest WeChat callback rather
        // than the one that first launched the activity.
        setIntent(intent)
        mIWXAPI?.handleIntent(intent,this)
    }

    override fun onDestroy() {
        // Releases the API before super.onDestroy; onResp is not expected after this point.
        mIWXAPI?.unregisterApp()
        mIWXAPI?.detach()
        super.onDestroy()
    }

    override fun onResp(resp: BaseResp?) {
        resp?.let {
            // Only type 1 produces an event for the rest of the app; types 19 and 18 just close,
            // and any other type falls through to the share toasts.
            if (1 == it.type) {
                var loginType = it.type
                // These are the defaults posted when the response is not a SendAuth.Resp: type
                // stays 1, errCode is -3 and data is null.
                var errCode = -3
                var code: String? = null
                if (resp is SendAuth.Resp) {
                    // This branch already checked that type is 1, so loginType becomes 0. Example:
                    // errCode 0 with code "abc" posts type 0, errCode 0, data "abc"; errCode -2
                    // posts errCode -1, because every nonzero code collapses to -1.
                    loginType = if (resp.type == 1) {
                        0
                    } else -1
                    errCode = if (resp.errCode == 0) {
                        0
                    } else -1
                    code = resp.code
                }
                val intent = Intent()
                // The receiver reads the action and the extras "type", "errCode" and "data";
                // renaming any of them breaks that contract.
                intent.action = "com.sina.licaishi.wechat"
                intent.putExtra("type", loginType)
                intent.putExtra("errCode", errCode)
                intent.putExtra("data", code)
                // The result goes through LocalEventBus under this key rather than as a system
                // broadcast, so only in-process subscribers to this key receive it.
                LocalEventBus.post("cjuniversity_wx_login", intent)
                finish()
            } else if (19 == it.type) {
                finish()
            } else if (it.type == 18) {
                finish()
            }else{
                // Only these three codes show a toast; any other code closes the activity
                // silently.
                when (it.errCode) {
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtil.showMessage(this,"分享失败")
                    BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtil.showMessage(this,"取消分享")
                    BaseResp.ErrCode.ERR_OK -> ToastUtil.showMessage(this,"分享成功")
                }
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    override fun onReq(req: BaseReq?) {

    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
