package com.sina.lcs.aquote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.waitUntil
import com.nortevio.chart.model.LineType
import com.sina.lcs.aquote.home.KcDynamicPageListActivity
import com.sina.lcs.aquote.home.KeChuangFileActivity
import com.sina.lcs.aquote.home.fragment.QuoteKeChuangFragment
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.view.AvgChartPage
import com.sina.lcs.stock_chart.model.CategoryInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

private val hosts = mutableListOf<AppCompatActivity>()

/** Hosts one tab of the quotes home the way QuoteFragment does: a page of a ViewPager under a FragmentPagerAdapter. */
fun hostQuoteTab(tab: Fragment): AppCompatActivity {
    val activity = open(AppCompatActivity::class.java).also { hosts += it }
    val pager = ViewPager(activity).apply { id = View.generateViewId() }
    activity.setContentView(pager)
    pager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager) {
        override fun getItem(position: Int) = tab
        override fun getCount() = 1
    }
    waitUntil("the tab") { tab.view != null }
    return activity
}

/** Hosts a fragment in an activity, as the app's main screen holds the quotes home (QuotationFragmentUtil.getQuoteFragment()). */
fun hostFragment(fragment: Fragment): AppCompatActivity {
    val activity = open(AppCompatActivity::class.java).also { hosts += it }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/** Closes the screens; the rows of the tabs' lists, which quote while on screen, are taken off first, ending their subscriptions. */
fun closeQuoteTabs() {
    fun release(view: View) {
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { release(view.getChildAt(it)) }
        if (view is RecyclerView) view.adapter = null
    }
    hosts.forEach { release(it.window.decorView) }
    hosts.clear()
    closeAll()
}

fun RecyclerView.row(row: Int): View {
    waitUntil("row $row") {
        if (findViewHolderForAdapterPosition(row) == null) scrollToPosition(row)
        findViewHolderForAdapterPosition(row) != null
    }
    return findViewHolderForAdapterPosition(row)!!.itemView
}

/** The STAR tab of the quotes home and the STAR dynamics and filings pages, on the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class StarPagesTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() = closeQuoteTabs()

    private fun RecyclerView.text(row: Int, id: Int) = row(row).findViewById<TextView>(id).text.toString()

    /** The STAR tab: the STAR 50 index live, the listing atlas, and the rise rank whose top stock opens its page. */
    @Test
    fun starTabShowsTheIndexLiveAndARankRowOpensItsStock() {
        val tab = hostQuoteTab(QuoteKeChuangFragment())
        val list = tab.findViewById<RecyclerView>(R.id.kc_list)
        waitUntil("科创50 priced") { list.row(0).findViewById<TextView>(R.id.tv_handicap_price).text.toString().toDoubleOrNull() ?: 0.0 > 0 }
        waitUntil("the atlas") { list.row(1).findViewById<TextView>(R.id.stock_all_company_num).text.toString() == "2家发行上市" }
        val rank = list.row(2).findViewById<RecyclerView>(R.id.rc_list)
        waitUntil("中芯国际 first") { rank.adapter!!.itemCount == 2 && rank.text(0, R.id.tv_name) == "中芯国际" }
        rank.row(0).performClick()
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market.uppercase() to stock.symbol)
    }

    /** The STAR tab opened again after its fall rank was picked: the rise rank it shows lists the rises, and the fall tab still turns to the falls. */
    @Test
    fun starTabOpenedAgainStartsOnTheRiseRank() {
        val first = hostQuoteTab(QuoteKeChuangFragment()).findViewById<RecyclerView>(R.id.kc_list)
        first.row(2).findViewById<View>(R.id.tv_quotation_kechuang_fall).performClick()
        val falls = first.row(2).findViewById<RecyclerView>(R.id.rc_list)
        waitUntil("金山办公 first") { falls.adapter!!.itemCount == 2 && falls.text(0, R.id.tv_name) == "金山办公" }
        closeQuoteTabs()

        val again = hostQuoteTab(QuoteKeChuangFragment()).findViewById<RecyclerView>(R.id.kc_list)
        val rank = again.row(2).findViewById<RecyclerView>(R.id.rc_list)
        waitUntil("中芯国际 first") { rank.adapter!!.itemCount == 2 && rank.text(0, R.id.tv_name) == "中芯国际" }
        again.row(2).findViewById<View>(R.id.tv_quotation_kechuang_fall).performClick()
        waitUntil("金山办公 first again") { rank.text(0, R.id.tv_name) == "金山办公" }
    }

    /** STAR dynamics (the tab's dynamics card "all"): the latest listing progress; a company not yet listed opens its filings, a listed one its stock. */
    @Test
    fun dynamicsOpenFilingsAndAListedCompanyItsStock() {
        val tab = hostQuoteTab(QuoteKeChuangFragment())
        tab.findViewById<RecyclerView>(R.id.kc_list).row(3).findViewById<View>(R.id.tv_more).performClick()
        val dynamics = open(KcDynamicPageListActivity::class.java, nextStarted())
        val list = dynamics.findViewById<RecyclerView>(R.id.quotation_recycler_kecheng_dynamic)
        waitUntil("six companies") { list.adapter!!.itemCount == 6 }
        assertEquals("华微芯材科技" to "提交注册", list.text(2, R.id.tv_name) to list.text(2, R.id.tv_state))
        list.row(2).performClick()
        val filings = open(KeChuangFileActivity::class.java, nextStarted())
        val files = filings.findViewById<RecyclerView>(R.id.file_recycler)
        waitUntil("its two filings") { files.adapter!!.itemCount == 2 }
        assertEquals("华微芯材科技 发行保荐书", files.text(1, R.id.tv_title))
        list.row(0).performClick()
        val stock = nextStarted().getParcelableExtra<Stock>(StockDetailNavHelper.KEY_STOCK)!!
        assertEquals("SH" to "688981", stock.market.uppercase() to stock.symbol)
    }

    /** The STAR 50 intraday page with its gestures: a long press on the price chart, before any touch on the volume chart, highlights that minute on the volume chart too, whose label reads its volume. */
    @Test
    fun aLongPressOnThePriceChartHighlightsTheVolumeChartToo() {
        val activity = open(AppCompatActivity::class.java).also { hosts += it }
        val category = CategoryInfo.buildCategoryByStock(Stock.buildStock("sh000688", "科创50")).apply { instrument = "000688"; marketOfInstrument = "sh" }
        val page = AvgChartPage(null, category, false)
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        frame.addView(page.buildView(activity, frame, null))
        page.onResume(LineType.avg)
        waitUntil("the minutes") { page.volumeAdapter.data.size > 1 }
        val minutes = page.volumeAdapter.data
        page.avgChartView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page.avgVolumeView.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        assertEquals("成交量:" + minutes[0].volume, page.view.findViewById<TextView>(R.id.tv_volume).text.toString())
        page.onDestroyView(LineType.avg)
    }
}
