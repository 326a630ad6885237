package com.sina.lcs.quotation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.tapAgain
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.aquote.home.SimilarActivity
import com.sina.lcs.quotation.fragment.NewPushNoticeDialog
import com.sina.lcs.quotation.fragment.QuotationDetailFragment
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity
import com.sina.lcs.stock_chart.LandscapeQuotationDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stock page (route stock_detail) with live price and handicap, its info tabs and bottom bar. */
@RunWith(RobolectricTestRunner::class)
class QuotationDetailTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() {
        routerOnThisApp()
        UserSystem.loginOut(false)
    }

    @After
    fun stop() = closeAll()

    private fun openStock(code: String): QuotationDetailActivity {
        StockDetailNavHelper.startStockDetailActivity(RuntimeEnvironment.getApplication(), code)
        return open(QuotationDetailActivity::class.java, nextStarted())
    }

    private fun QuotationDetailActivity.detail() =
        supportFragmentManager.fragments.filterIsInstance<QuotationDetailFragment>().first().requireView()

    private fun QuotationDetailActivity.pankou(): View {
        waitUntil("the handicap") { detail().findViewById<View>(R.id.root_layout) != null }
        return detail().findViewById(R.id.root_layout)
    }

    @Test
    fun stockRouteOpensTheStockPricedLive() {
        Route(RouterPath(r_id = "sh600519"), "stock_detail").to()
        val page = open(QuotationDetailActivity::class.java, nextStarted())
        waitUntil("贵州茅台 priced live") {
            page.detail().findViewById<TextView>(R.id.lcs_title).text.toString() == "贵州茅台" &&
                (page.detail().findViewById<TextView>(R.id.tv_current_price_a).text.toString().toDoubleOrNull() ?: 0.0) > 0
        }
        // the handicap opens its full table, with the stock's F10 figures from the stand-in
        page.pankou().performClick()
        waitUntil("每股收益") { page.detail().findViewById<TextView>(R.id.tv_mgsy)?.text.toString() == "59.49元" }
        // the funds tab shows today's flows, each order size's net flow as a bar
        page.detail().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitUntil("today's flows") { page.findViewById<TextView>(R.id.tv_net_funds_in)?.text?.isNotEmpty() == true }
        waitUntil("the net flow bars") { page.findViewById<View>(R.id.v_bar_net_super).layoutParams.width > 1 }
    }

    /** A stock page the system rebuilds (as on rotation) keeps its handicap: a tap still opens the full table. */
    @Test
    fun rebuiltPageHandicapStillOpensItsTable() {
        StockDetailNavHelper.startStockDetailActivity(RuntimeEnvironment.getApplication(), "sh600519")
        val screen = Robolectric.buildActivity(QuotationDetailActivity::class.java, nextStarted()).setup()
        try {
            screen.get().pankou()
            val page = screen.recreate().get()
            page.pankou().performClick()
            waitUntil("每股收益") { page.detail().findViewById<TextView>(R.id.tv_mgsy)?.text.toString() == "59.49元" }
        } finally {
            runCatching { screen.pause().stop() }; runCatching { screen.destroy() }
        }
    }

    /** A push prompt showing on a stock page the system rebuilds (as on rotation) is rebuilt with it, with the default prompt. */
    @Test
    fun rebuiltPageKeepsItsPushPrompt() {
        StockDetailNavHelper.startStockDetailActivity(RuntimeEnvironment.getApplication(), "sh600519")
        val screen = Robolectric.buildActivity(QuotationDetailActivity::class.java, nextStarted()).setup()
        val prompt = { page: QuotationDetailActivity -> page.supportFragmentManager.fragments.filterIsInstance<QuotationDetailFragment>().first()
            .childFragmentManager.findFragmentByTag("NewPushNoticeDialog")?.view?.findViewById<TextView>(R.id.notic_title)?.text.toString() }
        try {
            val detail = screen.get().supportFragmentManager.fragments.filterIsInstance<QuotationDetailFragment>().first()
            NewPushNoticeDialog(screen.get(), "打开系统通知，每日盘前情报早知道").show(detail.childFragmentManager, "NewPushNoticeDialog")
            waitUntil("the prompt") { prompt(screen.get()) == "打开系统通知，每日盘前情报早知道" }
            val page = screen.recreate().get()
            waitUntil("the rebuilt prompt") { prompt(page) == "打开系统通知，热点机会不错过" }
        } finally {
            runCatching { screen.pause().stop() }; runCatching { screen.destroy() }
        }
    }

    /** A stock the search adds (sh600000) shows on its page (600000) priced live and in the watchlist. */
    @Test
    fun stockAddedFromSearchIsPricedAndWatchedOnItsPage() {
        var added = false
        IMOptStockImpl.getOptionStockController().addStock("-1", "sh600000").subscribe { added = true }
        waitUntil("added") { added }
        val page = openStock("sh600000")
        waitUntil("浦发银行 priced and watched") {
            page.detail().findViewById<TextView>(R.id.lcs_title).text.toString() == "浦发银行" &&
                (page.detail().findViewById<TextView>(R.id.tv_current_price_a).text.toString().toDoubleOrNull() ?: 0.0) > 0 &&
                page.detail().findViewById<TextView>(R.id.tv_custom_choose_stock)?.text.toString() == "删自选"
        }
    }

    /** The bottom bar's 预测 opens the similar K-lines of the stock, named. */
    @Test
    fun forecastNamesTheStock() {
        val page = openStock("sh600519")
        waitUntil("the bottom bar") { page.detail().findViewById<View>(R.id.tv_similar) != null }
        page.detail().findViewById<View>(R.id.tv_similar).performClick()
        val similar = open(SimilarActivity::class.java, nextStarted())
        waitUntil("the stock named") { similar.findViewById<TextView>(R.id.tv_current_title)?.text.toString() == "贵州茅台最近30个交易日走势分析" }
    }

    /** An index, an HK and a US stock each get their own handicap table and bottom bar. */
    @Test
    fun indexHkAndUsStocksGetTheirOwnHandicapAndBar() {
        for ((code, handicapField, bar) in listOf(
            Triple("sh000001", R.id.tv_pinpan, R.id.hsindex_bottom_container),
            Triple("hk0700", R.id.tv_guxi, R.id.hkus_bottom_container),
            Triple("usAAPL", R.id.tv_guxi, R.id.hkus_bottom_container))) {
            val page = openStock(code)
            page.pankou().performClick()
            waitUntil("$code handicap table") { page.detail().findViewById<View>(handicapField) != null }
            assertNotNull(page.detail().findViewById<View>(bar))
            closeAll()
        }
    }

    /** An HK stock page's index bar prices the HK indices live. */
    @Test
    fun hkIndexBarIsPricedLive() {
        val page = openStock("hk9988")
        waitUntil("恒生指数 priced") {
            (page.detail().findViewById<TextView>(R.id.lcs_gmg_tv_currentPrice)?.text?.toString()?.toDoubleOrNull() ?: 0.0) > 0
        }
    }

    /** The bottom bar adds the stock to the watchlist and removes it again. */
    @Test
    fun bottomBarAddsAndRemovesTheStock() {
        val page = openStock("sh601318")
        val choose = { page.detail().findViewById<TextView>(R.id.tv_custom_choose_stock) }
        waitUntil("the bottom bar") { choose() != null && choose().text.toString() == "自选" }
        choose().performClick()
        waitUntil("in the watchlist") { choose().text.toString() == "删自选" }
        tapAgain(choose())
        waitUntil("out of the watchlist") { choose().text.toString() == "自选" }
        assertEquals(View.VISIBLE, page.detail().findViewById<View>(R.id.ll_bottom_container).visibility)
    }

    /** The analysis dialog's trend signal opens the stock with its long-short trend pop: the trend page of that stock. */
    @Test
    fun trendSignalOpensTheTrendPopOfTheStock() {
        StockDetailNavHelper.startStockDetailActivityWithLineType(RuntimeEnvironment.getApplication(), "sh600519", "", true, false)
        open(QuotationDetailActivity::class.java, nextStarted())
        waitUntil("the trend pop") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val web = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
            .findViewById<FrameLayout>(R.id.fl_dk_trend_web).getChildAt(0) as com.tencent.smtt.sdk.WebView
        val url = shadowOf(web.view as WebView).lastLoadedUrl
        assertTrue(url, url.contains("trend.html") && url.contains("symbol=600519"))
    }

    /** The page's jump banner with a link route over a transparent bar and no button colour opens the link, with a white back button. */
    @Test
    fun transparentLinkBannerWithoutButtonColourOpensTheLink() {
        val url = server.base() + "/quote/h5/stock?symbol=sh600519"
        QuotationHelper.getInstance().navigator.setBannerClickListener(open(Activity::class.java), null,
            """{"type":"link","url":"$url","isTransparentNavigationBar":"1"}""")
        val link = nextStarted()
        assertEquals(LinkDetailActivity::class.java.name, link.component?.className)
        assertEquals(url, link.getStringExtra("base_url"))
        assertEquals(Color.WHITE, link.getIntExtra("back_btn_color", 0))
    }

    /** The landscape chart started without its stock closes. */
    @Test
    fun landscapeChartWithoutAStockCloses() {
        val app = RuntimeEnvironment.getApplication()
        val land = Robolectric.buildActivity(LandscapeQuotationDetailActivity::class.java, Intent(app, LandscapeQuotationDetailActivity::class.java)).create()
        assertTrue(land.get().isFinishing)
        land.destroy()
    }
}
