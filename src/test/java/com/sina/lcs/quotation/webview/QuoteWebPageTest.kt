/*
 * Tests the in-app web page LinkDetailActivity and the shareholders page it opens. The bridge test
 * calls the page's WebChromeClient onJsPrompt directly with JSON messages that name an action, a
 * token and params. It then checks the effect on the server's watchlist or on the next started
 * activity. Another test hands a link to the page's WebViewClient. The last two drive
 * CommonFragmentActivity's shareholders page: clicks on the page and its search icon, and
 * recreation keeping one fragment in its container.
 */
package com.sina.lcs.quotation.webview

import android.content.Intent
import android.webkit.JsPromptResult
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.aquote.home.SearchHomeActivity
import com.sina.lcs.quotation.CommonFragmentActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The quote web page loads its URL; its bridge adds a stock to the watchlist and opens the F10 shareholders page. */
@RunWith(RobolectricTestRunner::class)
class QuoteWebPageTest {
    @get:Rule val server = Servers()

    @Test
    fun bridgeAddsStockAndOpensShareholders() {
        UserSystem.loginOut(false)
        val url = server.base() + "/quote/h5/stock?symbol=sh600000"
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkDetailActivity::class.java)
            .putExtra("base_url", url).putExtra("isShowShare", false).putExtra("isClose", true)
        val activity = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        // The layout holds an SDK WebView wrapper; its view is the platform WebView that
        // Robolectric shadows and whose clients receive the calls below.
        val x5 = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.wb_linkdetail)
        val web = x5.view as android.webkit.WebView
        waitUntil("the page load") { shadowOf(web).lastLoadedUrl == url }

        // Sends a bridge message as the page's script would through prompt; the result receiver
        // ignores the result.
        fun prompt(message: String) = shadowOf(web).webChromeClient.onJsPrompt(web, url, message, "", JsPromptResult {})
        prompt("""{"name":"addstock","token":2,"param":{"symbol":"sh600000"}}""")
        // The message names no group, and the check reads the list for group_id -1.
        waitUntil("the stock in the watchlist") { URL(server.base() + "/caishang/getStockList?group_id=-1").readText().contains("sh600000") }

        // A stockholders jump carrying the symbol and name starts CommonFragmentActivity, which is
        // then built from the recorded intent.
        prompt("""{"name":"NativeUniversalJump","token":3,"param":{"type":"stockholders","symbol":"sh600000","name":"浦发银行"}}""")
        val f10 = Robolectric.buildActivity(CommonFragmentActivity::class.java, nextStarted()).setup().get()
        val holders = f10.findViewById<RecyclerView>(R.id.rv_ten_stocker)
        // Two holder rows, as served.
        waitUntil("the shareholders") { holders.adapter?.itemCount == 2 }
        assertEquals("股东股本", f10.findViewById<android.widget.TextView>(R.id.lcs_title).text.toString())
    }

    /** A link to an order's confirmation hands the order to the page, which stays open. */
    @Test
    fun orderConfirmLinkKeepsThePage() {
        val url = server.base() + "/quote/h5/stock?symbol=sh600000"
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkDetailActivity::class.java).putExtra("base_url", url)
        val activity = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        val web = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.wb_linkdetail).view as android.webkit.WebView
        // shouldOverrideUrlLoading's return value is ignored; only that the activity is not
        // finishing is asserted.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://m.planapp.example/wap/orderConfirm?order_no=7")
        assertEquals(false, activity.isFinishing)
    }

    /** The shareholders page: a tap on an empty part of the page opens nothing; the search icon opens the stock search. */
    @Test
    fun shareholdersPageOpensSearchOnlyFromItsIcon() {
        routerOnThisApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity::class.java)
            .putExtra("flag", CommonFragmentActivity.STOCKER_FLAG).putExtra("VC_NAME", "股东股本")
            .putExtra("STOCK_NAME", "浦发银行").putExtra("STOCK_SYMBOL", "sh600000")
        val f10 = Robolectric.buildActivity(CommonFragmentActivity::class.java, intent).setup()
        try {
            val page = f10.get().supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
            // A click on the fragment's root view; a null nextStartedActivity shows that nothing
            // was started.
            page.performClick()
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            page.findViewById<android.view.View>(R.id.ic_search).performClick()
            assertEquals(SearchHomeActivity::class.java.name, nextStarted().component?.className)
        } finally {
            f10.pause().stop().destroy()
        }
    }

    /** The shareholders page recreated (turned, or restored after the process ended) shows its page once, not a new one over the restored one. */
    @Test
    fun shareholdersPageRecreatedKeepsOnePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity::class.java)
            .putExtra("flag", CommonFragmentActivity.STOCKER_FLAG).putExtra("VC_NAME", "股东股本")
            .putExtra("STOCK_NAME", "浦发银行").putExtra("STOCK_SYMBOL", "sh600000")
        // After recreate, the rebuilt activity restores its fragment from saved state, so exactly
        // one fragment may sit in fragment_container; a second would mean onCreate added a new
        // page over the restored one.
        val f10 = Robolectric.buildActivity(CommonFragmentActivity::class.java, intent).setup().recreate()
        try {
            assertEquals(1, f10.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_container })
        } finally {
            f10.pause().stop().destroy()
        }
    }
}
