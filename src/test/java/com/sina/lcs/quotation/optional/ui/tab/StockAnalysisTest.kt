/*
 * Checks the watchlist analysis dialog, StockAnalysisDialog, against the server's signal and quote
 * feeds. Each test adds sh600519 while logged out and subscribes to getUserStockSignal to capture
 * an NStockInformationModel. It then builds the dialog from that model with newInstance. The
 * dialog's outer RecyclerView holds, at position 0, an inner list of signal rows showing title,
 * stock name, description and change rate. The first test shows the dialog over a real group page
 * and follows a technical signal to the day-chart intent; the others add an entry with no symbol,
 * and check that closing the dialog drops its quote subscription. Teardown ends the helper's
 * subscription and waits for the server to count zero subscriptions for 600519, so no test leaves
 * quotes running for the next.
 */
package com.sina.lcs.quotation.optional.ui.tab

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.quotation.QuotationFragmentUtil
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.optional.SignalStockSubscribeHelper
import com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog
import com.sina.lcs.quotation.optional.model.NStockAnalysisModel
import com.sina.lcs.quotation.optional.model.NStockInformationModel
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.util.StockDetailNavHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * The watchlist's analysis dialog (自选情报) over the tab's group page, fed the watched stocks' signals
 * (userStockSignal): each signal with the stock's live change rate; a technical signal opens the stock's 日K chart.
 * Nothing in the New* tab opens it (its signal ticker went with the old MyStockListFragment), so the test shows it
 * the way that fragment did.
 */
@RunWith(RobolectricTestRunner::class)
class StockAnalysisTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun router() = routerOnThisApp()

    @After
    fun stop() {
        closeAll()
        // SignalStockSubscribeHelper is reached through getInstance, so its subscription is ended
        // explicitly rather than left to the next test.
        SignalStockSubscribeHelper.getInstance().unSubscribeQuote()
        // The count is read from the server, so teardown waits until the unsubscribe has reached
        // it.
        waitUntil("the quotes unsubscribed") { server.quotes.subscriptionCount("600519") == 0 }
    }

    @Test
    fun signalsPricedLiveAndATechnicalSignalOpensTheDayChart() {
        UserSystem.loginOut(false)
        URL(server.base() + "/caishang/addStock?symbols=sh600519").readText()
        val activity = open(AppCompatActivity::class.java)
        val tab = QuotationFragmentUtil.getNewMyStockTabFragment() as NewMyStockTabFragment
        // commitNow attaches the tab at once, so its child pages start before the wait below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        var page: NewMyStockListFragment? = null
        waitUntil("the group's page") {
            // Each pass advances the main looper by 20 ms so posted fragment work runs; a page
            // counts only once its view exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            page = tab.childFragmentManager.fragments.filterIsInstance<NewMyStockListFragment>().firstOrNull { it.view != null }
            page != null
        }
        var model: NStockInformationModel? = null
        // Captures whatever the signal stream emits; any later emission overwrites the earlier
        // one.
        IMOptStockImpl.getStrategyStockController().getUserStockSignal().subscribe { model = it }
        waitUntil("the signals") { model != null }

        val dialog = StockAnalysisDialog.newInstance(model!!)
        // Shown on the group page's child fragment manager, so the dialog sits over the tab's
        // group page.
        dialog.show(page!!.childFragmentManager, "StockAnalysisDialog")
        var signals: RecyclerView? = null
        // Reads one text from the inner signals list by position and view id; any missing step
        // gives null, so the check can run before the rows are bound.
        fun signal(at: Int, id: Int) = signals?.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        waitUntil("the stock's signals, priced live") {
            // The inner signals list lives in the first item of the outer mRecyclerView.
            signals = dialog.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.recycler_view)
            val rate = signal(0, R.id.tv_stock_rate)
            // Requires the second signal to be the technical one and the first row's rate to be a
            // percentage other than +0.76%, which the test treats as not yet live.
            signal(1, R.id.tv_sign_title) == "技术信号" && rate != null && rate.endsWith("%") && rate != "+0.76%"
        }
        // Row 0's title, stock name and description, compared in one list.
        assertEquals(listOf("股市情绪", "贵州茅台", "散户情绪转暖，关注量能"),
            listOf(R.id.tv_sign_title, R.id.tv_stock_name, R.id.tv_sign_desc).map { signal(0, it) })

        // Clicking the technical signal row starts the chart screen; its intent is inspected, not
        // launched.
        signals!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chart = nextStarted()
        val stock = chart.getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        // Stock keeps market and symbol apart; joined, they must give sh600519.
        assertEquals("sh600519", stock.market + stock.symbol)
        // One pair compares the line type and the signal-pop flag; since false is the default for
        // a missing extra, true proves the flag was set.
        assertEquals("日K" to true, chart.getStringExtra(StockDetailNavHelper.KEY_LINE_TYPE) to
            chart.getBooleanExtra(StockDetailNavHelper.KEY_SHOW_SIGNAL_POP, false))

        dialog.requireView().findViewById<View>(R.id.mIvClose).performClick()
        // isAdded turns false once the dialog fragment has been removed.
        waitUntil("the dialog closed") { !dialog.isAdded }
    }

    @Test
    fun anEntryWithoutASymbolLeavesTheOthersPricedLive() {
        UserSystem.loginOut(false)
        URL(server.base() + "/caishang/addStock?symbols=sh600519").readText()
        val activity = open(AppCompatActivity::class.java)
        var model: NStockInformationModel? = null
        IMOptStockImpl.getStrategyStockController().getUserStockSignal().subscribe { model = it }
        waitUntil("the signals") { model != null }
        // Appends an entry whose only field is the name "--" before the dialog is built; the check
        // below then requires the real stock's row to still get a live rate.
        model!!.data.add(NStockAnalysisModel().apply { symbol_name = "--" })

        val dialog = StockAnalysisDialog.newInstance(model!!)
        dialog.show(activity.supportFragmentManager, "StockAnalysisDialog")
        waitUntil("the stock's signal, priced live") {
            val rate = dialog.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.tv_stock_rate)?.text?.toString()
            rate != null && rate.endsWith("%") && rate != "+0.76%"
        }
    }

    @Test
    fun closingTheDialogDropsItsQuotes() {
        UserSystem.loginOut(false)
        URL(server.base() + "/caishang/addStock?symbols=sh600519").readText()
        val activity = open(AppCompatActivity::class.java)
        var model: NStockInformationModel? = null
        IMOptStockImpl.getStrategyStockController().getUserStockSignal().subscribe { model = it }
        waitUntil("the signals") { model != null }

        val dialog = StockAnalysisDialog.newInstance(model!!)
        dialog.show(activity.supportFragmentManager, "StockAnalysisDialog")
        // A count above 0 proves the dialog subscribed, so the later zero is caused by the close.
        waitUntil("the stock's quote subscribed") { server.quotes.subscriptionCount("600519") > 0 }
        dialog.requireView().findViewById<View>(R.id.mIvClose).performClick()
        waitUntil("the quote dropped with the dialog") { server.quotes.subscriptionCount("600519") == 0 }
    }
}
