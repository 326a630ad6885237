/*
 * Drives the stock search screen in Robolectric against the Servers backends. Each test starts the
 * search from a bare activity and captures the intent it launches with nextStarted(). The first
 * two tests then open that intent as a real SearchHomeActivity, type into its SearchView and click
 * result rows. Where a click leads is checked only through the started intent's target class or
 * its Stock extra. Before each test the router is set up and the search history is emptied; after
 * it, closeAll() ends every opened screen.
 */
package com.sina.lcs.aquote

import android.app.Activity
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.quotation.QuotationNavigator
import com.pelrezo.framework.network.volley.UIDataListenerV2
import com.sina.lcs.aquote.home.SearchHomeActivity
import com.sina.lcs.aquote.home.database.SearchDAOHandler
import com.sina.lcs.aquote.home.model.SearchResultData
import com.sina.lcs.aquote.utils.AppUtil
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.TDQuotationDetailActivity
import com.sina.lcs.quotation.api.SearchApi
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stock search the quote screens open, on the stand-in's stocks; the quotation navigator the app sets at start. */
@RunWith(RobolectricTestRunner::class)
class StockSearchTest {
    /**
     * A plain per-test rule: JUnit builds a new test instance for each method, so each test gets
     * its own Servers applied around it.
     */
    @get:Rule val server = Servers()

    @Before
    fun start() {
        routerOnThisApp()
        // Emptying the stored history makes the history label checked at the end of the first test
        // show only the keyword typed there.
        SearchDAOHandler.deleteAllHist()
    }

    @After
    fun stop() = closeAll()

    /** A quote screen to start from (they start the search over themselves). */
    private fun quoteScreen() = open(Activity::class.java)

    /** The search icon of the quote screens: typing lists matches, "+" adds one to the watchlist, a row opens its page and stays in the history. */
    @Test
    fun searchAddsToWatchlistOpensTheStockAndKeepsTheKeyword() {
        StockDetailNavHelper.startStockSearchActivity(quoteScreen())
        val search = open(SearchHomeActivity::class.java, nextStarted())
        search.findViewById<SearchView>(R.id.sv_search).setQuery("gzmt", false)
        val list = search.findViewById<RecyclerView>(R.id.rv_stocks)
        // The view holder stays null until results arrive and are laid out, hence the safe calls
        // inside the polling block.
        waitUntil("贵州茅台 found") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_suggest)?.text?.toString() == "贵州茅台"
        }
        // The add control inside the row is clicked, not the row, so this adds to the watchlist
        // without leaving the screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.add_or_not).performClick()
        var added = false
        // The watchlist change is read back by repeating the search and checking is_option on the
        // first hit. The answer may come after the current round, so it is kept in a captured
        // flag.
        waitUntil("贵州茅台 in the watchlist") {
            SearchApi.search("gzmt", 0, "gzmt", 1, 20, "255", object : UIDataListenerV2<SearchResultData>() {
                override fun onSuccess(tag: String, result: SearchResultData?) {
                    added = result?.data?.firstOrNull()?.is_option == 1
                }

                override fun onFailure(errorCode: Int, message: String) {}
            })
            // The short sleep gives an answer time to land before the flag is read; a later answer
            // is seen on the next round.
            Thread.sleep(50)
            added
        }

        // A click on the row body opens the stock's page, identified by the Stock parcel under
        // KEY_STOCK.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "600519", stock.market.uppercase() to stock.symbol)
        // Clearing the query brings back the history view, which should now list the keyword typed
        // above.
        search.findViewById<SearchView>(R.id.sv_search).setQuery("", false)
        assertEquals("gzmt", search.findViewById<TextView>(R.id.tv_local_history).text.toString())
    }

    /** A T+D contract the search finds opens the contract's own page. */
    @Test
    fun tdContractFoundOpensTheTdPage() {
        StockDetailNavHelper.startStockSearchActivity(quoteScreen())
        val search = open(SearchHomeActivity::class.java, nextStarted())
        search.findViewById<SearchView>(R.id.sv_search).setQuery("黄金", false)
        val list = search.findViewById<RecyclerView>(R.id.rv_stocks)
        waitUntil("黄金(T+D) found") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_suggest)?.text?.toString() == "黄金(T+D)"
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the target class of the started intent is compared; the contract page itself is
        // never opened.
        assertEquals(TDQuotationDetailActivity::class.java.name, nextStarted().component?.className)
    }

    /** The app sets the quotation navigator at start; the quotes home's search button goes through it. */
    @Test
    fun navigatorSetAtStartOpensTheSearch() {
        // The navigator must already be set up at app start, before anything here runs, for the
        // search button to have something to go through.
        assertTrue(QuotationHelper.getInstance().navigator is QuotationNavigator)
        AppUtil.turnToSearchHomeActivity(quoteScreen())
        assertEquals(SearchHomeActivity::class.java.name, nextStarted().component?.className)
    }
}
