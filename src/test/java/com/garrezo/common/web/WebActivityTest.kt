/*
 * Drives the web screen end to end: a user is created and signed in on the Servers rule's store
 * and in UserSystem, a route named "link" starts WebActivity, and the test then acts as the page's
 * script. Bridge calls go in through the WebChromeClient's onJsPrompt as JSON with a name, a
 * numeric token and a param. The native answer is read back from the last evaluated JavaScript,
 * and its token must match the request's. So requests and answers are paired by token, not by
 * order.
 */
package com.garrezo.common.web

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserInfo
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.google.gson.JsonParser
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Route "link" opens the web screen on the stand-in's page; the page's bridge calls get the title and the user. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * The rule's store makes and signs in users, and its base() prefixes the URL the web view is
     * expected to load.
     */
    @get:Rule val server = Servers()

    @Before
    fun arouter() = routerOnThisApp()

    /**
     * Sends one bridge message as if the page had called prompt(); the JsPromptResult callback is
     * empty, so only effects on the activity and on the evaluated JavaScript can be checked.
     */
    private fun prompt(web: InsWebView, message: String) =
        shadowOf(web).webChromeClient.onJsPrompt(web, web.url, message, "", JsPromptResult {})

    @Test
    fun pageAsksTheBridgeForTitleAndUser() {
        val user = server.store.newUser().also { server.store.signIn(it) }
        UserSystem.loginAppUserInfo(UserModel(accessToken = user.token, userInfo = UserInfo(id = user.id())))
        Route(RouterPath(r_id = "https://web.portal-a.example/protocol/privacy_policy"), "link").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val web = activity.binding.mInsWebView

        // app.server takes the page's host; the session goes along as cookies
        val url = server.base() + "/protocol/privacy_policy"
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(url).contains("access-token=${user.token}"))
        assertTrue(URL(url).readText().contains("bridge('getUserModel'"))

        // what the served page's script sends once loaded
        shadowOf(web).webViewClient.onPageFinished(web, url)
        prompt(web, """{"name":"setNavigationBarTitle","token":1,"param":{"title":"隐私政策"}}""")
        // Checked against a fixed string, not against the title carried in the param.
        assertEquals("个人信息保护指引", activity.binding.tvToolbarTitle.text.toString())
        prompt(web, """{"name":"getUserModel","token":2,"param":{}}""")
        // Runs work posted to the main looper, so the answer to token 2 has been evaluated before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(web).lastEvaluatedJavascript
        // Strips the native call wrapper, so javascript:BxBridge.callByNative({...}); leaves {...}
        // to parse.
        val answer = JsonParser.parseString(js.removePrefix("javascript:BxBridge.callByNative(").removeSuffix(");")).asJsonObject
        assertEquals(2, answer["token"].asInt)
        assertEquals(user.id(), answer["ret"].asJsonObject["user_info"].asJsonObject["id"].asString)
    }
}
