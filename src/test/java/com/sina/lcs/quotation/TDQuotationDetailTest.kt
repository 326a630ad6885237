/*
 * Opens the gold T+D contract page the way the app does: openGold starts it through
 * StockDetailNavHelper, takes the intent that call started, and opens the activity from it. The
 * find helper searches a view tree by type and condition, which the chart test uses to reach chart
 * views that have no id of their own. The first test checks the handicap price and the
 * add-to-watchlist button, then asks the watchlist controller for the contract's groups. The chart
 * test stores its index preference before the page opens, then switches to day K-lines and the
 * landscape chart. The last test starts the page with no contract and expects it to finish.
 */
package com.sina.lcs.quotation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.nortevio.chart.index.IndexFactory
import com.nortevio.chart.model.LineType
import com.nortevio.chart.util.PreferencesUtil
import com.nortevio.chart.view.AvgChartView
import com.nortevio.chart.view.MainKlineChartView
import com.nortevio.chart.widget.lineType.LineTypeTab
import com.sina.lcs.aquote.home.model.TDStock
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.stock_chart.LandscapeQuotationDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A T+D contract's page as the app opens it (StockDetailNavHelper, from search, the watchlist and the
 * multi-chart grid), and the chart it hosts: QuoteChartFrag with the stand-in quote server's data, and the
 * landscape chart opened from it.
 */
@RunWith(RobolectricTestRunner::class)
class TDQuotationDetailTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() = closeAll()

    /**
     * Starting through the helper and opening the captured intent gives the page the same extras
     * that the app's own navigation puts in.
     */
    private fun openGold(): TDQuotationDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        StockDetailNavHelper.startTDStockDetailActivity(app, TDStock("Au(T+D)", "Au(T+D)", "黄金(T+D)", "SGE", "Au(T+D)"))
        return open(TDQuotationDetailActivity::class.java, nextStarted())
    }

    /**
     * A depth-first search that checks a view before its children, and children in index order, so
     * it returns the first match in that order, or null. test defaults to accepting any view of
     * the type, so find(MainKlineChartView::class.java) returns the first such view found.
     */
    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }

    @Test
    fun contractPageShowsHandicapAndAddsToWatchlist() {
        val page = openGold()
        assertEquals("黄金(T+D)", page.findViewById<TextView>(R.id.tv_title_name).text.toString())
        val price = { page.findViewById<TextView>(R.id.tv_current_price)?.text?.toString()?.toDoubleOrNull() ?: 0.0 }
        // Text that is missing or not a number counts as 0.0, so the wait lasts until a real price
        // is shown.
        waitUntil("the handicap priced") { price() > 0 }

        val add = page.findViewById<TextView>(R.id.tv_add)
        // Waiting for the "自选" label first makes sure the page has loaded the watchlist state
        // before the click, so the click adds the contract.
        waitUntil("the watchlist state") { add.text.toString() == "自选" }
        page.findViewById<View>(R.id.rl_add_to_collections_list).performClick()
        waitUntil("added") { add.text.toString() == "已添加" }
        var groups: List<Int>? = null
        // Reads the contract's groups from the controller rather than the button, so the check
        // covers what was stored as well as the label.
        IMOptStockImpl.getOptionStockController().getUserStockInGroups("Au(T+D)").subscribe { groups = it }
        waitUntil("the server's groups of the contract") { groups != null }
        assertTrue(groups!!.isNotEmpty())
    }

    @Test
    fun chartDrawsIntradayAndKlineWithChosenIndexThenLandscape() {
        // the chart's index settings (DragSortAdapter) switched MA off: the main chart opens on the next, BOLL
        PreferencesUtil.saveStringArray(RuntimeEnvironment.getApplication(), "key_close_kline_index_list", arrayOf(IndexFactory.INDEX_MA))
        // The preference saved just above must be written before this call, because the page reads
        // it when it draws the chart.
        val page = openGold()
        val root = page.window.decorView
        val avg = page.findViewById<AvgChartView>(R.id.avgChartView)
        waitUntil("the intraday line") { avg?.data?.lines?.any { it.points.isNotEmpty() } == true }

        // Picks the tab whose line type is the day K value and taps it.
        root.find(LineTypeTab::class.java) { it.lineType == LineType.k1d.value }!!.performClick()
        // A lambda, so each call finds the chart view again, since that view may only appear or be
        // replaced after the tab switch.
        val kline = { root.find(MainKlineChartView::class.java)!! }
        waitUntil("the day K-lines") { (kline().candleData?.getDataSetByIndex(0)?.entryCount ?: 0) > 0 }
        val labels = (0 until kline().lineData.dataSetCount).map { kline().lineData.getDataSetByIndex(it).label }
        // The labels are read in data set order, so BOLL's three lines must come in this exact
        // order.
        assertEquals(listOf("MID", "UPPER", "LOWER"), labels)

        page.findViewById<View>(R.id.iv_sub_kline_to_land_1).performClick()
        val intent = nextStarted()
        assertEquals(LandscapeQuotationDetailActivity::class.java.name, intent.component?.className)
        val land = open(LandscapeQuotationDetailActivity::class.java, intent)
        assertEquals("黄金(T+D)", land.findViewById<TextView>(R.id.tv_stock_name).text.toString())
        waitUntil("the landscape K-lines") {
            (land.window.decorView.find(MainKlineChartView::class.java)?.candleData?.getDataSetByIndex(0)?.entryCount ?: 0) > 0
        }
    }

    /** A contract page started without its contract closes. */
    @Test
    fun pageWithoutAContractCloses() {
        val app = RuntimeEnvironment.getApplication()
        // The intent carries no extras, and only create runs, so the finish must happen during
        // create.
        val page = Robolectric.buildActivity(TDQuotationDetailActivity::class.java, Intent(app, TDQuotationDetailActivity::class.java)).create()
        assertTrue(page.get().isFinishing)
        page.destroy()
    }
}
