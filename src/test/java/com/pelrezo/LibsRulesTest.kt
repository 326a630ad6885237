/*
 * Checks small rules in the shared libraries that screens depend on, each test standing alone. The
 * rules cover how replies and errors are unwrapped, how hosts are rewritten per environment, how
 * views and helpers behave at their edges, and how a downloaded package reaches the installer.
 * AppHostHelper's environment is global, so tests that change it set it back to 0 at the end.
 * installIntent runs the real download against a local MockWebServer and waits on the looper for
 * the install intent that follows.
 */
package com.pelrezo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrezo.insuarce.ui.CommonViewSwitcher
import com.garrezo.lib.BaseLib
import com.nortevio.base.widget.ExpandTextView
import com.pelrezo.framework.FrameworkApp
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.httpserver.AppHostHelper
import com.pelrezo.framework.util.APKDownloadInstaller
import com.pelrezo.framework.util.DateUtils
import com.sina.lcs.aquote.home.database.SearchDAOHandler
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener
import com.sytedex.ApiException
import com.sytedex.result
import java.io.File
import java.time.Duration
import java.util.Calendar
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules of the shared libraries that the screens' jobs rest on (on the framework application alone, so the app's router is not started here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkApp::class)
class LibsRulesTest {

    /**
     * The anonymous TypeToken subclass keeps the String type argument that erasure would drop, so
     * Gson builds a DataWrapper<String>.
     */
    private fun wrapper(json: String): DataWrapper<String> =
        Gson().fromJson(json, object : TypeToken<DataWrapper<String>>() {}.type)

    @Test
    fun responseWrapperSuccessAndLoginRules() {
        // The code may arrive as a string or a number: "0" here and -1001 below both parse.
        val ok = wrapper("""{"code":"0","msg":"","data":"x"}""")
        assertTrue(ok.isSuccessful)
        assertEquals(1, ok.isLogin) // a reply without is_login does not log the user out
        assertEquals("x", ok.result())
        val expired = wrapper("""{"code":-1001,"msg":"未登录","is_login":0}""")
        assertFalse(expired.isSuccessful)
        assertEquals(-1001, expired.errorCode())
        // On failure result() throws an ApiException carrying the code as text, the message and
        // the login flag.
        val e = try { expired.result(); null } catch (e: ApiException) { e }
        assertEquals(ApiException("-1001", "未登录", 0), e)
    }

    @Test
    fun hostsFollowTheChosenEnvironment() {
        // Environment 2 turns https hosts into http hosts with a test- prefix, keeping path and
        // query, and moves one host family to another domain. Environment 0 turns an emu- host
        // back into https without the prefix.
        AppHostHelper.setAppEnv(2)
        assertEquals("http://test-api.alpha.example/a?b=1", AppHostHelper.interceptUrl("https://api.alpha.example/a?b=1"))
        assertEquals("http://test-syl.alpha.example/p", AppHostHelper.interceptUrl("https://syl.delta.example/p"))
        AppHostHelper.setAppEnv(0)
        assertEquals("https://api.gamma.example/x", AppHostHelper.interceptUrl("http://emu-api.gamma.example/x"))
    }

    @Test
    fun aKnownHostInALinksQueryLeavesTheLinkWhereItIs() {
        AppHostHelper.setAppEnv(2)
        // A known host that appears only in the query must not trigger a rewrite; the same host in
        // the authority is rewritten and its query kept.
        val link = "https://www.other.example/share?from=https://syl.alpha.example/p/1"
        assertEquals(link, AppHostHelper.interceptUrl(link))
        assertEquals("http://test-syl.alpha.example/p/1?from=x", AppHostHelper.interceptUrl("https://syl.alpha.example/p/1?from=x"))
        AppHostHelper.setAppEnv(0)
    }

    @Test
    fun singleClickDropsAQuickSecondClick() {
        var clicks = 0
        val listener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View) { clicks++ }
        }
        val view = View(RuntimeEnvironment.getApplication())
        // Two clicks with no time between them: only the first reaches onSingleClick.
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
    }

    @Test
    fun noticeSwitcherShowsTheFirstItemOnItsFirstTick() {
        val switcher = CommonViewSwitcher(RuntimeEnvironment.getApplication(), null)
        switcher.bindViewCallback = object : CommonViewSwitcher.BindViewCallback {
            override fun makeView(context: Context): View = TextView(context)
            override fun bindView(view: View, item: Any) { (view as TextView).text = item as String }
        }
        switcher.setAnimTime(300)
        switcher.setTextStillTime(1000)
        switcher.setData(listOf("涨停", "跌停"))
        switcher.startAutoScroll()
        // One idle after startAutoScroll is enough for the first item to be bound into the current
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("涨停", (switcher.currentView as TextView).text)
        switcher.stopAutoScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchHistoryKeepsOneRowPerNameNewestFirst() {
        // History is cleared first, and saving 600000 again moves its one row to the front instead
        // of adding another.
        SearchDAOHandler.deleteAllHist()
        SearchDAOHandler.saveHistByType("600000", "stock")
        SearchDAOHandler.saveHistByType("000001", "stock")
        SearchDAOHandler.saveHistByType("600000", "stock")
        assertEquals(listOf("600000", "000001"), SearchDAOHandler.getAllHists().map { it.name })
    }

    @Test
    fun downloadedPackageIsKeptInTheAppsOwnCache() {
        // The served body must land in cacheDir under the given name plus .apk.
        installIntent("cached")
        assertEquals("stand-in package", File(RuntimeEnvironment.getApplication().cacheDir, "cached.apk").readText())
    }

    @Test
    fun packageIsHandedToTheInstallerThroughTheFileProvider() {
        val install = installIntent("provided")
        // The installer gets a content uri from the app's FileProvider authority under its
        // web_camera root, with read permission granted, not a file path.
        assertEquals("content://com.garrezo.cjuniversity.fileprovider/web_camera/provided.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aDateWithoutItsTimeGivesNoWeekdayInsteadOfACrash() {
        // Only the full date-time pattern parses; a bare date or text like 5月6日 gives an empty
        // string rather than an exception.
        assertEquals("周一", DateUtils.dayOfWeek("2024-05-06 10:00:00"))
        assertEquals("", DateUtils.dayOfWeek("2024-05-06"))
        assertEquals("", DateUtils.monthAndDay("5月6日"))
    }

    @Test
    fun aDateWithoutItsTimeGivesNoYearMonthDayInsteadOfACrash() {
        // formatYearMonthDay follows the same rule: the full pattern formats and a bare date gives
        // an empty string.
        assertEquals("2024年05月06日", DateUtils.formatYearMonthDay("2024-05-06 10:00:00"))
        assertEquals("", DateUtils.formatYearMonthDay("2024-05-06"))
    }

    @Test
    fun expandTextWithoutALimitShowsEveryLineOfALaterLongerText() {
        val view = ExpandTextView(RuntimeEnvironment.getApplication())
        val width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.updateText("one")
        view.measure(width, height)
        // The second measure must use the longer text's line count, not the one from the first
        // text.
        view.updateText("one\ntwo\nthree")
        view.measure(width, height)
        assertFalse(view.isClickable) // all three lines show, nothing to expand
    }

    @Test
    fun aLiveCardTimeEarlierTodayReadsToday() {
        // midnight lies in an earlier hour of today unless the test runs before 1:00
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        // Today's midnight is formatted with Y_M_D_H_M_S and fed back in, and its label must begin
        // with 今天.
        assertTrue(DateUtils.formatLiveCardTime(DateUtils.Y_M_D_H_M_S.format(midnight.time)).startsWith("今天"))
    }

    /** Downloads a stand-in package through APKDownloadInstaller and returns the install it starts. */
    private fun installIntent(name: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        BaseLib.init(app)
        // BaseLib gets the app, and install requests are allowed, before the download starts.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // FileProvider keeps an authority's roots for the process, and every test gets a new data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // use closes the server once the loop returns or runs out.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("stand-in package"))
            APKDownloadInstaller(app).downNewFile(Activity::class.java.name, name, server.url("/$name.apk").toString())
            // Up to 150 rounds, each running the main looper tasks due within the next 100 ms and
            // sleeping 20 ms for background work; the first started activity intent is returned.
            repeat(150) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shadowOf(app).nextStartedActivity?.let { return it }
                Thread.sleep(20)
            }
        }
        throw AssertionError("timed out")
    }
}
