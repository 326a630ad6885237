package com.garrezo.business.main

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garrezo.business.main.login.ui.PhoneLoginActivity
import com.garrezo.insurance.SplashActivity
import com.garrezo.lib.utils.SPUtils
import com.garrezo.business.main.login.ui.WXLoginActivity
import com.garrezo.cjuniversity.wxapi.WXEntryActivity
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.network.buildHeadersMap
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertSame
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** WeChat login and its callback, one-key fallback to the phone bind; SMS login; session. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val server = Servers()

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() {
        closeAll()
        UserSystem.loginOut(false)
    }

    @Test
    fun weChatCallbackOfAnUnboundAccountEndsInThePhoneBind() {
        Route(null, "login").to()
        val wx = open(WXLoginActivity::class.java, nextStarted())
        wx.binding.llProtocolLogin.performClick()
        wx.binding.llLogin.performClick()
        assertEquals("您尚未安装微信", lastToast())

        // WeChat answers the auth with a code; the account is not bound, one-key bind is not
        // available, so the phone bind screen opens for the WeChat id
        open(WXEntryActivity::class.java)
            .onResp(SendAuth.Resp().apply { errCode = 0; code = "abc" })
        val bindIntent = nextStarted()
        assertEquals("wx-abc", bindIntent.getStringExtra("phone_bind_wxid"))

        val bind = open(PhoneLoginActivity::class.java, bindIntent)
        bind.binding.etLoginPhone.setText("13800000001")
        bind.binding.tvGetCode.performClick()
        bind.binding.etLoginCode.setText("000001")
        awaitLogin { bind.binding.btnLoginBind.performClick() }
        assertTrue(bind.isFinishing)
        assertEquals("wx-abc", UserSystem.userInfo?.wxUnionid)
        assertEquals(UserSystem.token, buildHeadersMap()["access-token"])
    }

    @Test
    fun smsLoginRefusesAShortNumberThenSignsInAndOut() {
        // no WeChat app and one-key login unavailable: wx_login opens nothing, the others fall back to the SMS login
        Route(null, "wx_login").to()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        Route(null, "ejection_login").to()
        assertTrue(nextStarted().getBooleanExtra("is_ejection_login", false))
        Route(null, "force_login").to()
        val login = open(PhoneLoginActivity::class.java, nextStarted())
        login.binding.etLoginPhone.setText("1380000")
        login.binding.tvGetCode.performClick()
        assertEquals("请输入正确手机号", lastToast())

        login.binding.etLoginPhone.setText("13900000002")
        tapAgain(login.binding.tvGetCode)
        login.binding.etLoginCode.setText("000002")
        login.binding.btnLoginBind.performClick()
        assertEquals("请先阅读并同意协议", lastToast())
        login.binding.llProtocolLogin.performClick()
        awaitLogin { tapAgain(login.binding.btnLoginBind) }
        assertTrue(login.isFinishing)
        assertEquals("13900000002", UserSystem.userInfo?.phone)

        // After logout the server no longer knows the session: -999 is an expired login
        UserSystem.loginOut()
        var expired = false
        LocalEventBus.observe("login_expire", login.lifecycle) { expired = true }
        assertFalse(UserSystem.isLogin())
        kotlinx.coroutines.runBlocking { com.garrezo.business.main.setting.repo.MineRepo.getPushMsg() }
        waitUntil("expired") { expired }
        assertTrue(UserSystem.token.isEmpty())
    }

    /** The logout link, handed to the launcher over a shown screen, asks on that screen; confirming signs out. */
    @Test
    fun logoutLinkAsksOnTheShownScreenAndSignsOut() {
        signIn("13900000002")
        SPUtils.put("guideShow", true)
        val shown = open(AppCompatActivity::class.java)
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("cjuniversity://open?param=" + Uri.encode("""{"rname":"logout"}""")))
        // the launcher routes and, covered by the screen it opens, finishes
        Robolectric.buildActivity(SplashActivity::class.java, link.setClass(app, SplashActivity::class.java)).setup().pause().stop()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        var owner = dialog.context
        while (owner !is Activity) owner = (owner as ContextWrapper).baseContext
        assertSame(shown, owner)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("signed out") { !UserSystem.isLogin() }
    }
}
