/*
 * Opens WebActivity on a routed link and feeds its web view bridge calls as JSON through
 * onJsPrompt. The share and pay flows are checked by calling onResp on WXEntryActivity and
 * WXPayEntryActivity directly with WeChat response objects. start signs a user in, opens the page
 * and fires onPageFinished on its client; stop closes every screen and logs out. Results are read
 * from the last toast and from the last JavaScript the web view evaluated.
 */
package com.garrezo.cjuniversity

import android.os.Looper
import android.view.View
import android.webkit.JsPromptResult
import androidx.fragment.app.DialogFragment
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.lastToast
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.signIn
import com.garrezo.business.main.waitUntil
import com.garrezo.cjuniversity.wxapi.WXEntryActivity
import com.garrezo.cjuniversity.wxapi.WXPayEntryActivity
import com.garrezo.common.web.WebActivity
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.thirdparty.share.EnumShareEvent
import com.garrezo.thirdparty.share.Share
import com.garrezo.thirdparty.share.ShareInfoModel
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Share to WeChat and pay, asked for by a web page's bridge; WeChat answers through its callbacks. */
@RunWith(RobolectricTestRunner::class)
class WeChatTest {
    @get:Rule val server = Servers()
    private lateinit var page: WebActivity

    @Before
    fun start() {
        routerOnThisApp()
        signIn("13500000007")
        // A link route starts the page. nextStarted supplies the intent that open builds
        // WebActivity from.
        Route(RouterPath(r_id = "https://web.portal-a.example/protocol/privacy_policy"), "link").to()
        page = open(WebActivity::class.java, nextStarted())
        // The page's client gets onPageFinished by hand with the web view's current url.
        page.binding.mInsWebView.let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
    }

    @After
    fun stop() {
        closeAll()
        UserSystem.loginOut(false)
    }

    /**
     * Each bridge call is one prompt whose message holds the call's name, token 9 and the given
     * param JSON. The JsPromptResult passed with it does nothing.
     */
    private fun bridge(name: String, param: String) = page.binding.mInsWebView.let {
        shadowOf(it).webChromeClient.onJsPrompt(it, it.url, """{"name":"$name","token":9,"param":$param}""", "", JsPromptResult {})
    }

    /**
     * Returns an empty string while nothing has been evaluated, so contains checks fail and the
     * waits keep polling.
     */
    private fun answer() = shadowOf(page.binding.mInsWebView).lastEvaluatedJavascript ?: ""

    @Test
    fun pageSharesALinkToWeChatAndHearsTheResult() {
        bridge("share", """{"title":"好课","desc":"一起学","link":"https://web.portal-a.example/class/7"}""")
        // After the share call, the toolbar menu's first item is the share action, which shows the
        // dialog tagged share.
        val share = page.binding.toolbar.menu.getItem(0)
        page.binding.toolbar.menu.performIdentifierAction(share.itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("share") as DialogFragment
        dialog.requireView().findViewById<View>(com.garrezo.thirdparty.R.id.iv_wechat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The WeChat tap must close the share dialog.
        assertNull(page.supportFragmentManager.findFragmentByTag("share"))

        // WeChat's answer is delivered by opening WXEntryActivity and passing a response with
        // errCode 0. The page must then toast 分享成功.
        open(WXEntryActivity::class.java)
            .onResp(SendMessageToWX.Resp().apply { errCode = 0 })
        assertEquals("分享成功", lastToast())
    }

    /** Saving and copying, which no share channel handles, pass through Share without failing. */
    @Test
    fun shareEventsWithoutAChannelPassThrough() {
        // Download and CopyLink both go through shareOptions; the test passes as long as neither
        // call throws.
        Share().shareOptions(EnumShareEvent.Download, ShareInfoModel(title = "好课"))
        Share().shareOptions(EnumShareEvent.CopyLink, ShareInfoModel(title = "好课"))
    }

    @Test
    fun payStaysUnpaidUntilWeChatsPayCallbackSaysPaid() {
        // Alipay's stand-in answers unpaid
        bridge("pay", """{"type":5,"pay_type":15,"class_id":"7","sub_type":""}""")
        // pay_type 15 is the Alipay call, whose answer must carry result false.
        waitUntil("alipay answer") { answer().contains(""""result":false""") }
        // no WeChat app here: nothing is paid until WeChat's pay callback reports it
        bridge("pay", """{"type":5,"pay_type":14,"class_id":"7","sub_type":""}""")
        waitUntil("no WeChat") { lastToast() == "未安装微信" }
        // A PayResp with errCode 0 is what turns the page's answer to result true in the wait
        // below.
        open(WXPayEntryActivity::class.java).onResp(PayResp().apply { errCode = 0 })
        waitUntil("paid") { answer().contains(""""result":true""") }
    }
}
