/*
 * Hosts the HK market quote tab under Robolectric and, through waitUntil conditions, checks that
 * its top index cell and the first riser row get prices. It then clicks that row and reads the
 * stock from the next started intent. One Servers object is both the class rule and the per-test
 * rule, and routerOnThisApp runs before each test and closeQuoteTabs after it.
 */
package com.sina.lcs.aquote

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.fragment.buildFragment
import com.sina.lcs.quotation.model.MarketType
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

/** The HK tab of the quotes home on the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class HkUsTabTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() = closeQuoteTabs()

    /** The HK tab: the Hang Seng index live, and the main-board risers, the first priced live and opening its page. */
    @Test
    fun hkTabShowsIndicesLiveAndAStockOpensItsPage() {
        val tab = hostQuoteTab(buildFragment(MarketType.HK))
        val list = tab.findViewById<RecyclerView>(R.id.rc)
        waitUntil("恒生指数 priced") {
            // The cast throws if the first child of the index strip is not a QuoteRectangleLayout.
            // The price text drops its commas before parsing, so "26,345.12" reads as 26345.12 and
            // passes, while text that does not parse falls back to 0.0 and fails the check.
            val hsi = list.row(0).findViewById<android.view.ViewGroup>(R.id.fhs_top_index).getChildAt(0) as QuoteRectangleLayout
            hsi.stockNameText.text.toString() == "恒生指数" && hsi.currentPriceText.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0 > 0
        }
        // The count must be exactly eight, with the group title at row 2 and its first stock at
        // row 3, so any change in the number of rows breaks this wait.
        waitUntil("both groups listed") { list.adapter!!.itemCount == 8 }
        assertEquals("主板涨幅榜", list.row(2).findViewById<TextView>(R.id.tv_group_title).text.toString())
        assertEquals("09988", list.row(3).findViewById<TextView>(R.id.tv_stock_id).text.toString())
        waitUntil("阿里巴巴-SW priced") {
            list.row(3).findViewById<TextView>(R.id.tv_stock_name).text.toString() == "阿里巴巴-SW" &&
                list.row(3).findViewById<TextView>(R.id.tv_lastest_quoted_price).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0 > 0
        }
        list.row(3).performClick()
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        // The market is uppercased first, so either case passes.
        assertEquals("HK" to "09988", stock.market.uppercase() to stock.symbol)
    }
}
