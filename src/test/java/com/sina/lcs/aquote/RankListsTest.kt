package com.sina.lcs.aquote

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrezo.business.main.Servers
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.sina.lcs.aquote.adapter.BaseAdapter
import com.sina.lcs.aquote.home.InPlateRankActivity
import com.sina.lcs.aquote.home.PlateRankActivity
import com.sina.lcs.aquote.home.YesterdaySurveyActivity
import com.sina.lcs.aquote.home.StockRankPageListActivity
import com.sina.lcs.aquote.quote.HSNewSignalStockRankActivity
import com.sina.lcs.aquote.quote.NewStockRankActivity
import com.sina.lcs.aquote.quote.StrongStockRankActivity
import com.sina.lcs.aquote.quote.stockrank.StockRankActivity
import com.sina.lcs.aquote.viewmodel.StrongStockRankVm
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rank lists from the stand-in servers; a row opens the next list or the stock detail route. */
@RunWith(RobolectricTestRunner::class)
class RankListsTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() = routerOnThisApp()

    private fun RecyclerView.click(row: Int) {
        waitUntil("row $row") { findViewHolderForAdapterPosition(row) != null }
        findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** Industry plates ranked by change (the plate tab's "more"): the top plate lists its stocks, a stock opens its page. */
    @Test
    fun industryPlatesOpenTheirStocksAndAStockItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val rank = Robolectric.buildActivity(PlateRankActivity::class.java,
            Intent(app, PlateRankActivity::class.java).putExtra("plate_type", 1)).setup().get()
        rank.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val plate = nextStarted()
        assertEquals("BK1036", plate.getStringExtra(InPlateRankActivity.PLATE_CODE))
        val stocks = Robolectric.buildActivity(InPlateRankActivity::class.java, plate).setup().get()
        stocks.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market to stock.symbol)
    }

    /** Five-day strong stocks (the A-share tab's strong-stock card opens it): the top five-day riser first; a row opens its page. */
    @Test
    fun strongStocksRankByFiveDayChange() {
        val app = RuntimeEnvironment.getApplication()
        val strong = Robolectric.buildActivity(StrongStockRankActivity::class.java, Intent(app, StrongStockRankActivity::class.java)).setup().get()
        strong.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market to stock.symbol)
    }

    /** Five-day strong stocks pulled to refresh: each stock is listed once, the first page is not added again below it. */
    @Test
    fun strongStocksRefreshedListEachStockOnce() {
        val app = RuntimeEnvironment.getApplication()
        val strong = Robolectric.buildActivity(StrongStockRankActivity::class.java, Intent(app, StrongStockRankActivity::class.java)).setup().get()
        val list = strong.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the first page") { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = list.adapter!!.itemCount
        var replies = 0
        ViewModelProvider(strong).get(StrongStockRankVm::class.java).stockRankModel.observeForever { replies++ }
        strong.onRefresh(strong.findViewById<LcsRefreshLayout>(R.id.swipe_container_view))
        waitUntil("the refreshed page") { replies == 2 }
        assertEquals(rows, list.adapter!!.itemCount)
    }

    /** Yesterday's limit-up stocks (the A-share tab's market card opens it): today's biggest gainer first; a row opens its page. */
    @Test
    fun yesterdaysLimitUpStocksByTodaysGain() {
        val app = RuntimeEnvironment.getApplication()
        val survey = Robolectric.buildActivity(YesterdaySurveyActivity::class.java, Intent(app, YesterdaySurveyActivity::class.java)).setup().get()
        val list = survey.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market to stock.symbol)
    }

    /** The rank page of one rank type and sub-type (rises today, as the STAR and A-share rank cards open it): the top riser first; a row opens its page. */
    @Test
    fun rankActivityListsTheRankOfItsSubType() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, StockRankActivity::class.java).putExtra(StockRankActivity.RANK_TYPE, 4)
            .putExtra(StockRankActivity.RANK_SUBTYPE, 1).putExtra(StockRankActivity.TITLE, "涨幅榜").putExtra(StockRankActivity.RECORD_TITLE, "涨幅榜")
            .putExtra(StockRankActivity.RANK_TYPES, arrayOf("最新价", "涨跌幅", "换手率"))
        val rank = Robolectric.buildActivity(StockRankActivity::class.java, intent).setup().get()
        rank.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market to stock.symbol)
    }


    /** Stock ranks (the A-share tab's rank card "more"): the rises-today tab lists the top riser first. */
    @Test
    fun stockRanksOpenOnRisesToday() {
        val app = RuntimeEnvironment.getApplication()
        val ranks = Robolectric.buildActivity(StockRankPageListActivity::class.java,
            Intent(app, StockRankPageListActivity::class.java).putExtra("selected_type", 0).putExtra("title", "涨幅榜")).setup().get()
        ranks.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market to stock.symbol)
    }

    /** Signal stocks (the A-share tab's signal card): the MACD golden-cross tab lists its stocks, the biggest riser first. */
    @Test
    fun signalStocksOpenOnMacdGoldenCross() {
        val app = RuntimeEnvironment.getApplication()
        val signals = Robolectric.buildActivity(HSNewSignalStockRankActivity::class.java,
            Intent(app, HSNewSignalStockRankActivity::class.java).putExtra(HSNewSignalStockRankActivity.IS_SIGNAL, true)).setup().get()
        signals.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "600519", stock.market to stock.symbol)
    }

    /** A strategy card's rank screen (the watchlist's strategy card opens it with its good-shape type, 1 for MACD golden cross): it lists that signal's stocks. */
    @Test
    fun strategyRankListsItsSignalStocks() {
        val app = RuntimeEnvironment.getApplication()
        val rank = Robolectric.buildActivity(NewStockRankActivity::class.java, Intent(app, NewStockRankActivity::class.java)
            .putExtra("type", 1).putExtra(NewStockRankActivity.RANK_TYPE, "1").putExtra(NewStockRankActivity.RANK_TITLE, "MACD金叉")).setup().get()
        rank.findViewById<RecyclerView>(R.id.recycler_view).click(0)
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "600519", stock.market to stock.symbol)
    }

    /** Signal stocks: each tab is named for the list it ranks, MACD and KDJ golden crosses and bottom divergences. */
    @Test
    fun signalTabsNameTheListsTheyRank() {
        val app = RuntimeEnvironment.getApplication()
        val signals = Robolectric.buildActivity(HSNewSignalStockRankActivity::class.java,
            Intent(app, HSNewSignalStockRankActivity::class.java).putExtra(HSNewSignalStockRankActivity.IS_SIGNAL, true)).setup().get()
        val pages = signals.findViewById<ViewPager>(R.id.vp_signal_new).adapter!!
        assertEquals(listOf("MACD金叉", "MACD底背离", "KDJ金叉", "KDJ底背离"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
    }

    /** Signal stocks: a reply that holds no list for the tab ends the loading on the empty note. */
    @Test
    fun signalStocksWithoutAListEndOnTheEmptyNote() {
        server.stub.on("/caishang/stockQuotationNew") { com.google.gson.JsonArray() }
        val app = RuntimeEnvironment.getApplication()
        val signals = Robolectric.buildActivity(HSNewSignalStockRankActivity::class.java,
            Intent(app, HSNewSignalStockRankActivity::class.java).putExtra(HSNewSignalStockRankActivity.IS_SIGNAL, true)).setup().get()
        val tab = signals.supportFragmentManager.fragments[0].requireView()
        waitUntil("the empty note") { tab.findViewById<TextView>(R.id.tv_empty_view)?.let { it.isShown && it.text.toString() == "暂无数据" } == true }
    }

    /** A list's next page (BaseAdapter.addMoreDataList) reaches the list as rows inserted below the first page. */
    @Test
    fun nextPageRowsAreInsertedBelowTheFirstPage() {
        val adapter = object : BaseAdapter<String, RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        adapter.setDataList(listOf("600519", "000001"))
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        adapter.addMoreDataList(listOf("600036", "601318"))
        assertEquals(listOf(2 to 2), inserted)
    }
}
