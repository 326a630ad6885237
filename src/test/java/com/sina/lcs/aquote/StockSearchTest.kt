package com.sina.lcs.aquote

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.quotation.QuotationNavigator
import com.pelrezo.framework.network.volley.UIDataListenerV2
import com.sina.lcs.aquote.home.IndexAllActivity
import com.sina.lcs.aquote.home.SearchHomeActivity
import com.sina.lcs.aquote.home.database.SearchDAOHandler
import com.sina.lcs.aquote.home.model.SearchResultData
import com.sina.lcs.aquote.utils.AppUtil
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.api.SearchApi
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** J46: the stock search the quote screens open, on the stand-in's stocks; the quotation navigator the app sets at start. */
@RunWith(RobolectricTestRunner::class)
class StockSearchTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        routerOnThisApp()
        SearchDAOHandler.deleteAllHist()
        // the stock page is the detail part's: until it is in the build, its route leads to a page that shows it was asked for
        try {
            Class.forName("com.sina.lcs.quotation.QuotationDetailActivity")
        } catch (e: ClassNotFoundException) {
            ARouter.getInstance().addRouteGroup { it[StockDetailNavHelper.PATH_STOCK_DETAIL] = RouteMeta.build(RouteType.ACTIVITY,
                IndexAllActivity::class.java, StockDetailNavHelper.PATH_STOCK_DETAIL, "quotation", null, -1, Int.MIN_VALUE) }
        }
    }

    @After
    fun stop() {
        closeAll()
        server.shutdown()
    }

    /** The search icon of the quote screens: typing lists matches, "+" adds one to the watchlist, a row opens its page and stays in the history. */
    @Test
    fun searchAddsToWatchlistOpensTheStockAndKeepsTheKeyword() {
        val app = RuntimeEnvironment.getApplication()
        StockDetailNavHelper.startStockSearchActivity(app)
        val search = open(SearchHomeActivity::class.java, nextStarted())
        search.findViewById<SearchView>(R.id.sv_search).setQuery("gzmt", false)
        val list = search.findViewById<RecyclerView>(R.id.rv_stocks)
        waitUntil("贵州茅台 found") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_suggest)?.text?.toString() == "贵州茅台"
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.add_or_not).performClick()
        var added = false
        waitUntil("贵州茅台 in the watchlist") {
            SearchApi.search("gzmt", 0, "gzmt", 1, 20, "255", object : UIDataListenerV2<SearchResultData>() {
                override fun onSuccess(tag: String, result: SearchResultData?) {
                    added = result?.data?.firstOrNull()?.is_option == 1
                }

                override fun onFailure(errorCode: Int, message: String) {}
            })
            Thread.sleep(50)
            added
        }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "600519", stock.market to stock.symbol)
        search.findViewById<SearchView>(R.id.sv_search).setQuery("", false)
        assertEquals("gzmt", search.findViewById<TextView>(R.id.tv_local_history).text.toString())
    }

    /** The app sets the quotation navigator at start; the quotes home's search button goes through it. */
    @Test
    fun navigatorSetAtStartOpensTheSearch() {
        assertTrue(QuotationHelper.getInstance().navigator is QuotationNavigator)
        AppUtil.turnToSearchHomeActivity(RuntimeEnvironment.getApplication())
        assertEquals(SearchHomeActivity::class.java.name, nextStarted().component?.className)
    }
}
