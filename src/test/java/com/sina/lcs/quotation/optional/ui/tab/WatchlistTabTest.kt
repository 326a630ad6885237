/*
 * Verifies the watchlist tab, as QuotationFragmentUtil hands it out, hosted in a plain
 * AppCompatActivity. groupList is the shared setup: it logs out, creates the 银行 group and fills
 * group 1. It then attaches the tab, waits for two tabs and for group 1's list page, and finally
 * waits until every data row draws a number above 10, taken as a live price. Rows draw their cells
 * as text on a canvas rather than through TextViews, so drawn renders a row into a bitmap and
 * reads Robolectric's record of the drawn text. The tests sort by the 最新 title, open the landscape
 * and chart-grid screens from the header buttons, and pick a group in the grid while it reloads;
 * teardown waits for both symbols' quote subscriptions to end.
 */
package com.sina.lcs.quotation.optional.ui.tab

import android.graphics.Bitmap
import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.quotation.QuotationFragmentUtil
import com.garrezo.insurance.common.user.UserSystem
import com.google.android.material.tabs.TabLayout
import com.nortevio.chart.view.AvgChartView
import com.sina.lcs.quotation.LandscapeNewMyStockListActivity
import com.sina.lcs.quotation.MyStockMoreColumnActivity
import com.sina.lcs.quotation.optional.view.MyStockTitleView
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.view.CustomDrawTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import java.net.URLEncoder

/**
 * The watchlist tab, hosted as QuotationFragmentUtil.getNewMyStockTabFragment() hands it out, shows the
 * user's groups as tabs and the first group's stocks, priced live from the quote socket; a column title sorts;
 * the header's buttons open the group in landscape, priced live, and as a grid of intraday charts.
 */
@RunWith(RobolectricTestRunner::class)
class WatchlistTabTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @After
    fun stop() {
        closeAll()
        // Both symbols used by the tests must reach zero subscriptions.
        waitUntil("the quotes unsubscribed") { server.quotes.subscriptionCount("600519", "601318") == 0 }
    }

    /** The texts a data row draws. */
    private fun drawn(row: CustomDrawTextView): List<String> {
        // The bitmap is only a drawing target; the shadow canvas's recorded text events are what
        // gets read, not pixels.
        val canvas = Canvas(Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888))
        row.draw(canvas)
        val shadow = shadowOf(canvas)
        // The shadow canvas keeps every drawText call in order, and each event's text is
        // collected.
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text.toString() }
    }

    private fun name(names: RecyclerView, at: Int) =
        names.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<TextView>(R.id.tv_stock_name)?.text

    /**
     * A row counts as priced if any drawn text parses above 10, with non-numeric text taken as
     * 0.0; for example, texts "--" and "1.5%" fail, while "1712.00" passes. Every position up to
     * rows must pass, and an unbound position fails.
     */
    private fun priced(data: RecyclerView, rows: Int) = (0 until rows).all { at ->
        val row = data.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<CustomDrawTextView>(R.id.llDataItemContainer)
        row != null && drawn(row).any { (it.toDoubleOrNull() ?: 0.0) > 10 }
    }

    /** Opens the tab (groups 我的自选 and 银行) over 我的自选 holding [symbols]; waits until its rows are priced live. */
    private fun groupList(symbols: String): NewMyStockListFragment {
        UserSystem.loginOut(false)
        URL(server.base() + "/caishang/addStockGroup?group_name=" + URLEncoder.encode("银行", "UTF-8")).readText()
        URL(server.base() + "/caishang/addStock?group_id=1&symbols=$symbols").readText()
        val activity = open(AppCompatActivity::class.java)
        val tab = QuotationFragmentUtil.getNewMyStockTabFragment() as NewMyStockTabFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitUntil("the groups") { tabs.tabCount == 2 }
        // Tab 1 is the created group, after group 1; its name sits in the tab's custom view.
        assertEquals("银行", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tabName).text.toString())

        var page: NewMyStockListFragment? = null
        waitUntil("the group's page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The tab's child manager may hold several pages; the one for group id 1 that has a
            // view is picked.
            page = tab.childFragmentManager.fragments.filterIsInstance<NewMyStockListFragment>().firstOrNull { it.groupId == "1" && it.view != null }
            page != null
        }
        val list = page!!
        val data = list.requireView().findViewById<RecyclerView>(R.id.rcDataList)
        // One priced row is required per added symbol; for example, "sh600519,sh601318" needs 2.
        waitUntil("the live prices") { priced(data, symbols.split(",").size) }
        return list
    }

    @Test
    fun tabShowsGroupsAndLivePrices() {
        val names = groupList("sh600519").requireView().findViewById<RecyclerView>(R.id.rcNameList)
        assertEquals("贵州茅台", name(names, 0))
    }

    @Test
    fun columnTitleSortsByPrice() {
        val list = groupList("sh600519,sh601318")
        val names = list.requireView().findViewById<RecyclerView>(R.id.rcNameList)
        // Before any sort, 中国平安 comes first in the server's order for this pair.
        waitUntil("the names") { name(names, 0) == "中国平安" }
        val titles = list.requireView().findViewById<android.view.ViewGroup>(R.id.llTitlesContainer)
        val latest = (0 until titles.childCount).map { titles.getChildAt(it) as MyStockTitleView }
            .first { it.findViewById<TextView>(R.id.tvTitle).text == "最新" }
        // The tap goes to the title view's first child.
        latest.getChildAt(0).performClick()
        // A group reload that lands after the tap shows the server's order again; the title then sorts anew, as on a tap.
        waitUntil("the dearest first") {
            (name(names, 0) == "贵州茅台" && name(names, 1) == "中国平安").also { if (!it) latest.mCallback?.onItemClick(latest, latest.mTitle, latest.mState) }
        }
    }

    @Test
    fun rotateButtonOpensTheGroupInLandscapePricedLive() {
        // The rotate button starts LandscapeNewMyStockListActivity, which is opened from the
        // intent that nextStarted returns.
        groupList("sh600519,sh601318").requireView().findViewById<android.view.View>(R.id.iv_optional_rotate).performClick()
        val land = open(LandscapeNewMyStockListActivity::class.java, nextStarted())
        assertEquals("我的自选", land.findViewById<TextView>(R.id.tv_groupName_newMyStockListLand_frament).text.toString())
        val names = land.findViewById<RecyclerView>(R.id.plrv_title_newMyStockListLand_fragment)
        waitUntil("both stocks priced live") {
            // The landscape screen keeps the server's order, 中国平安 then 贵州茅台, and must price both
            // rows in its own data list.
            priced(land.findViewById(R.id.plrv_data_newMyStockListLand_fragment), 2) && name(names, 0) == "中国平安" && name(names, 1) == "贵州茅台"
        }
    }

    @Test
    fun moreButtonOpensTheGroupAsChartGrid() {
        groupList("sh600519,sh601318").requireView().findViewById<android.view.View>(R.id.iv_optional_more).performClick()
        val grid = open(MyStockMoreColumnActivity::class.java, nextStarted()).findViewById<RecyclerView>(R.id.rcList)
        waitUntil("each cell's intraday line") {
            // Both cells must hold an intraday line with at least one point.
            grid.adapter?.itemCount == 2 && (0 until 2).all { at ->
                grid.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<AvgChartView>(R.id.avgChartView)
                    ?.data?.lines?.any { it.points.isNotEmpty() } == true
            }
        }
    }

    /** A group picked in the chart grid while the shown group still reloads (the page came back to the front) shows its own stocks. */
    @Test
    fun chartGridShowsTheGroupPickedWhileTheShownOneReloads() {
        UserSystem.loginOut(false)
        URL(server.base() + "/caishang/addStockGroup?group_name=" + URLEncoder.encode("银行", "UTF-8")).readText()
        // Group 1 holds only sh600519 and group 2 only sh601318, so each group's stocks can be
        // told apart.
        URL(server.base() + "/caishang/addStock?group_id=1&symbols=sh600519").readText()
        URL(server.base() + "/caishang/addStock?group_id=2&symbols=sh601318").readText()
        val app = RuntimeEnvironment.getApplication()
        // The grid screen is opened straight on group 1 through the group_id extra.
        val page = Robolectric.buildActivity(MyStockMoreColumnActivity::class.java,
            Intent(app, MyStockMoreColumnActivity::class.java).putExtra("group_id", "1")).setup()
        try {
            val grid = page.get().findViewById<RecyclerView>(R.id.rcList)
            // Symbols of the adapter's current data list, or null until the list is set.
            fun shown() = (grid.adapter as MyStockMoreColumnActivity.MyAdapter).mDataList?.map { it.symbol }
            var groups: android.widget.PopupWindow? = null
            waitUntil("the first group and the group list") {
                // The group label is tapped only while no showing popup has been found, so later
                // passes do not open it again.
                if (groups == null) page.get().findViewById<TextView>(R.id.tvGroup).performClick()
                groups = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }
                shown() == listOf("sh600519") && groups != null
            }
            // The pause and resume make the screen come back to the front, and the pick follows
            // straight away, while the shown group is still reloading.
            page.pause().resume()
            val rows = groups!!.contentView.findViewById<android.view.ViewGroup>(R.id.llContainer)
            (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == "银行" }.performClick()
            // The grid must settle on group 2's single stock, not on group 1's stock from the
            // reload.
            waitUntil("the picked group's stocks") { shown() == listOf("sh601318") }
        } finally {
            page.pause().stop().destroy()
        }
    }
}
