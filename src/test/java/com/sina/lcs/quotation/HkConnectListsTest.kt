package com.sina.lcs.quotation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.sina.lcs.aquote.row
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.widget.HGTHeaderView
import com.sina.lcs.quotation.widget.OpticalStockListHeadWrap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The HK-connect page and the whole list of one of its channels, on the stand-in servers; a row opens the stock page. */
@RunWith(RobolectricTestRunner::class)
class HkConnectListsTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() = closeAll()

    /** A quote screen to start from (the HK tab's rise/fall card starts the page over its own). */
    private fun quoteScreen() = open(Activity::class.java)

    private fun stockAsked(): Pair<String, String> {
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        return stock.market.uppercase() to stock.symbol
    }

    /** The HK-connect page (the HK tab's rise/fall card opens it): the channels' balances, the 沪股通 stocks; a stock opens its page. */
    @Test
    fun hkConnectShowsBalancesAndItsStocks() {
        HgtListActivity.startAction(quoteScreen())
        val page = open(HgtListActivity::class.java, nextStarted())
        waitUntil("沪股通 balance") { page.findViewById<HGTHeaderView>(R.id.hgtView).balanceText.text.toString() == "498.32亿" }
        val list = page.findViewById<RecyclerView>(R.id.rc)
        waitUntil("600519 listed") { list.row(1).findViewById<TextView>(R.id.tv_stock_id).text.toString() == "600519" }
        list.row(1).performClick()
        assertEquals("SH" to "600519", stockAsked())
    }

    /** A channel's whole list (its "more" row opens it): the stocks, a stock opens its page, the change column turns the order. */
    @Test
    fun channelListOpensFromMoreAndTurnsItsOrder() {
        HgtListActivity.startAction(quoteScreen())
        val hst = open(HgtListActivity::class.java, nextStarted()).findViewById<RecyclerView>(R.id.rc)
        waitUntil("the channel's rows") { (hst.adapter?.itemCount ?: 0) > 2 }
        hst.row(hst.adapter!!.itemCount - 1).findViewById<View>(R.id.ll_more).performClick()
        val intent = nextStarted()
        assertEquals("沪股通", intent.getParcelableExtra<Industry>(KEY_INDUSTRY)!!.name)
        val detail = open(FhsQuoteListDetailActivity::class.java, intent)
        val list = detail.findViewById<RecyclerView>(R.id.rc)
        waitUntil("600519 listed") { list.row(0).findViewById<TextView>(R.id.tv_stock_id).text.toString() == "600519" }
        list.row(0).performClick()
        assertEquals("SH" to "600519", stockAsked())
        val head = detail.findViewById<OpticalStockListHeadWrap>(R.id.oshw)
        head.changeText.performClick()
        assertEquals("涨跌幅↑", head.changeText.text.toString())
    }

    /** The HK-connect page whose balances the server refuses: the error view with its retry takes the spinner's place. */
    @Test
    fun refusedBalancesShowTheErrorView() {
        server.stub.on("/caishang/getMarketBalance") { throw StubServer.ApiError(500, "服务繁忙") }
        HgtListActivity.startAction(quoteScreen())
        val page = open(HgtListActivity::class.java, nextStarted())
        // The state views follow the content: empty, error, progress.
        val states = page.findViewById<ViewGroup>(R.id.progress_widget)
        waitUntil("the error view") { states.getChildAt(2).isShown }
    }
}
