/*
 * Hosts the quotes home fragment and the market overview activity under Robolectric and waits for
 * their lists to fill. It then taps rows, tabs or the plate chart and checks which stock pair or
 * activity the tap starts. The private view helpers search a view tree depth-first by id, so cells
 * that share one id can be matched by position. Tests on the home idle the main looper past the
 * tab's delayed load before they read its list, and overview tests open the activity with the tab
 * position to show. One Servers object is both the class rule and the per-test rule, and the quote
 * tabs are closed after each test.
 */
package com.sina.lcs.aquote

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import com.garrezo.business.main.Servers
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.sina.lcs.aquote.home.FlashDetailActivity
import com.sina.lcs.aquote.home.HandicapChangeActivity
import com.sina.lcs.aquote.home.fragment.QuoteFragment
import com.sina.lcs.chart_views.PlateChartView
import com.google.android.material.tabs.TabLayout
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.widget.QuoteRectangleLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The quotes home's A-share tab, the market overview it opens and the news flash, on the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class HsHomeTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() = closeQuoteTabs()

    /**
     * Collects the receiver and every descendant with the given id in pre-order, parent before
     * children and children by index, so the name and price cells of the index strip line up by
     * position.
     */
    private fun View.all(id: Int): List<View> = if (this is ViewGroup)
        (if (this.id == id) listOf(this) else emptyList()) + (0 until childCount).flatMap { getChildAt(it).all(id) }
    else if (this.id == id) listOf(this) else emptyList()

    /**
     * Returns the first match by id as text, or null when no view has the id; a match that is not
     * a TextView throws.
     */
    private fun View.text(id: Int) = (all(id).firstOrNull() as TextView?)?.text?.toString()

    /**
     * Fails on a missing stock extra, and the market is compared as given, not uppercased.
     */
    private fun stockOf(intent: Intent) = intent.getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!.let { it.market to it.symbol }

    /** The quotes home: its five tabs; the A-share tab's index strip priced live, the hot plates and signal stocks listed, a signal stock opening its page; the HK tab shown from its title. */
    @Test
    fun quotesHomeShowsFiveTabsAndLiveAShareTab() {
        val home = QuoteFragment()
        hostFragment(home)
        waitUntil("the five tabs") { home.view?.all(R.id.title_text)?.size == 5 }
        assertEquals(listOf("沪深", "科创", "板块", "港股", "美股"), home.requireView().all(R.id.title_text).map { (it as TextView).text.toString() })
        val pager = home.mBinding.vp2Viewpager
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the tab loads 50 ms after it resumes
        val list = (pager.adapter as FragmentPagerAdapter).getItem(0).requireView().findViewById<RecyclerView>(R.id.rc_list)
        // Waits for eight or more rows, since rows 3 and 6 are read below.
        waitUntil("the sections") { (list.adapter?.itemCount ?: 0) >= 8 }
        waitUntil("上证指数 priced") {
            // Finds the position of 上证指数 among row 0's name cells; the price cell at the same
            // position must parse above zero, and unparseable text counts as 0.0.
            val index = list.row(0).all(R.id.tv_name).indexOfFirst { (it as TextView).text.toString() == "上证指数" }
            index >= 0 && (list.row(0).all(R.id.tv_price)[index] as TextView).text.toString().toDoubleOrNull() ?: 0.0 > 0
        }
        assertEquals("半导体", list.row(3).text(R.id.tv_plate_name))
        val signals = list.row(6)
        waitUntil("贵州茅台 signalled") { signals.text(R.id.tv_name1) == "贵州茅台" }
        signals.all(R.id.sp_click1).first().performClick()
        assertEquals("SH" to "600519", stockOf(nextStarted()))
        (home.requireView().all(R.id.title_text)[3].parent.parent as View).performClick()
        // Tab 3 is the HK tab, reached by clicking its title's grandparent view.
        val hk = (pager.adapter as FragmentPagerAdapter).getItem(3)
        waitUntil("the HK tab") { pager.currentItem == 3 && hk.view?.findViewById<RecyclerView>(R.id.rc)?.adapter?.itemCount ?: 0 > 0 }
        // Uses an is-check rather than a cast, so a first child of another type keeps the wait
        // going instead of throwing.
        waitUntil("恒生指数 shown") {
            (hk.requireView().findViewById<RecyclerView>(R.id.rc).row(0).all(R.id.fhs_top_index).first() as ViewGroup).getChildAt(0)
                .let { it is QuoteRectangleLayout && it.stockNameText.text.toString() == "恒生指数" }
        }
    }

    /** The A-share tab again after a visit to the US tab (the pager drops the far tab's view meanwhile): its sections, the index priced live. */
    @Test
    fun aShareTabShowsItsSectionsAgainAfterTheUsTab() {
        val home = QuoteFragment()
        hostFragment(home)
        waitUntil("the five tabs") { home.view?.all(R.id.title_text)?.size == 5 }
        val pager = home.mBinding.vp2Viewpager
        val tab = (pager.adapter as FragmentPagerAdapter).getItem(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the tab loads 50 ms after it resumes
        waitUntil("the sections") { (tab.view?.findViewById<RecyclerView>(R.id.rc_list)?.adapter?.itemCount ?: 0) >= 8 }
        (home.requireView().all(R.id.title_text)[4].parent.parent as View).performClick()
        // Tab 4 being current is not enough here: the A-share fragment must also have lost its
        // view before it is selected again.
        waitUntil("the A-share tab's view dropped") { pager.currentItem == 4 && tab.view == null }
        (home.requireView().all(R.id.title_text)[0].parent.parent as View).performClick()
        // Idles again so the delayed load that follows resuming runs for the rebuilt view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The view may still be null at this point, and the safe calls then count zero rows.
        waitUntil("the sections again") { (tab.view?.findViewById<RecyclerView>(R.id.rc_list)?.adapter?.itemCount ?: 0) >= 8 }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rc_list)
        waitUntil("上证指数 priced") {
            val index = list.row(0).all(R.id.tv_name).indexOfFirst { (it as TextView).text.toString() == "上证指数" }
            index >= 0 && (list.row(0).all(R.id.tv_price)[index] as TextView).text.toString().toDoubleOrNull() ?: 0.0 > 0
        }
    }

    /** The market overview on its single-stock tab (as the tab's stock-change row opens it): the index live, the newest change first; a row opens its stock. */
    @Test
    fun marketOverviewListsStockChangesNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        val overview = open(HandicapChangeActivity::class.java, Intent(app, HandicapChangeActivity::class.java)
            .putExtra(HandicapChangeActivity.TAB_POSITION, HandicapChangeActivity.SINGLE_CHANGE))
        waitUntil("上证指数 priced") { overview.findViewById<TextView>(R.id.tv_price).text.toString().toDoubleOrNull() ?: 0.0 > 0 }
        // Finds the single-stock fragment by type; first throws if the activity holds none.
        val stocks = overview.supportFragmentManager.fragments.first { it is com.sina.lcs.aquote.home.fragment.SingleStockChangeFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Row 0 is read only once the adapter has rows.
        waitUntil("五粮液 first") { stocks.adapter?.itemCount ?: 0 > 0 && stocks.row(0).text(R.id.tv_stock_name) == "五粮液" }
        stocks.row(0).performClick()
        assertEquals("SZ" to "000858", stockOf(nextStarted()))
    }


    /** The overview's chart: tapping a plate's tag focuses it and turns to the plate-changes tab. */
    @Test
    fun tappingAPlateOnTheChartTurnsToPlateChanges() {
        val app = RuntimeEnvironment.getApplication()
        val overview = open(HandicapChangeActivity::class.java, Intent(app, HandicapChangeActivity::class.java)
            .putExtra(HandicapChangeActivity.TAB_POSITION, HandicapChangeActivity.SINGLE_CHANGE))
        val chart = overview.findViewById<PlateChartView>(R.id.chart)
        // The bitmap is sized from the chart's current width and height, which must both be above
        // zero for it to be created.
        val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
        var hit: Pair<Float, Float>? = null
        waitUntil("a plate on the chart") {
            // Each check draws the chart again before scanning it.
            chart.draw(canvas)
            // Probes a grid every 4 pixels, column by column. A 400 by 300 chart gives 100 by 75,
            // or 7500, points, and the first point inside a plate shape is kept.
            hit = (0 until chart.width step 4).flatMap { x -> (0 until chart.height step 4).map { x.toFloat() to it.toFloat() } }
                .firstOrNull { chart.getPlateShapeIn(it.first, it.second) != null }
            hit != null
        }
        val (x, y) = hit!!
        // A down at time 0 and an up 10 ms later at the same point make a tap with no movement.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        waitUntil("the plate-changes tab") { overview.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition == HandicapChangeActivity.PLATE_CHANGE }
    }

    /** The news flash (the overview's last tab): the newest item first with its stock priced live; an item opens its detail. */
    @Test
    fun newsFlashOpensItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        val overview = open(HandicapChangeActivity::class.java, Intent(app, HandicapChangeActivity::class.java)
            .putExtra(HandicapChangeActivity.TAB_POSITION, HandicapChangeActivity.FLASH_NEWS))
        val news = overview.findViewById<RecyclerView>(R.id.lcs_discover_news_recycleview)
        // Checks only the prefix of the first item's content.
        waitUntil("快讯20 first") { news.adapter?.itemCount ?: 0 > 0 && news.row(0).text(R.id.tv_content)?.startsWith("快讯20") == true }
        waitUntil("中国平安 priced") { news.row(0).text(R.id.tv_stock)?.startsWith("中国平安") == true }
        news.row(0).performClick()
        val detail = nextStarted()
        // The started intent must name the flash detail activity before it is opened as one.
        assertEquals(FlashDetailActivity::class.java.name, detail.component?.className)
        val page = open(FlashDetailActivity::class.java, detail)
        // The detail page must show the same item that was tapped.
        waitUntil("the item") { page.findViewById<TextView>(R.id.tv_dynamic_content).text.startsWith("快讯20") }
    }
}
