package com.sina.lcs.aquote

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.waitUntil
import com.sina.lcs.aquote.home.EmptyActivity
import com.sina.lcs.aquote.home.FundsListActivity
import com.sina.lcs.aquote.home.IndexAllActivity
import com.sina.lcs.aquote.home.fragment.PlateFragment
import com.sina.lcs.quotation.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The quotes home and the pages it opens, with prices from the stand-in quote server. */
@RunWith(RobolectricTestRunner::class)
class QuotesHomeTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    private fun RecyclerView.rowText(row: Int, id: Int) =
        findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    /** All indices (the A-share tab's index strip opens it): the domestic list shows the Shanghai index live. */
    @Test
    fun allIndicesShowLivePrices() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(IndexAllActivity::class.java, Intent(app, IndexAllActivity::class.java)).setup().get()
        val list = activity.findViewById<android.view.View>(R.id.fl_domestic_index).findViewById<RecyclerView>(R.id.rv_index)
        waitUntil("上证指数 priced") {
            list.rowText(0, R.id.tv_category_name) == "上证指数" && list.rowText(0, R.id.tv_category_price)?.toDouble() ?: 0.0 > 0
        }
    }

    /** Main-funds lists (the quotes home's funds link opens the A-share page): stocks by main-funds net inflow, largest first. */
    @Test
    fun fundsListRanksStocksByNetInflow() {
        val app = RuntimeEnvironment.getApplication()
        val funds = Robolectric.buildActivity(FundsListActivity::class.java,
            Intent(app, FundsListActivity::class.java).putExtra("CURRENT_TYPE", "沪深")).setup().get()
        val names = funds.supportFragmentManager.fragments.first { it.arguments?.getString("index") == "沪深" }
            .requireView().findViewById<RecyclerView>(R.id.mRvName)
        waitUntil("中芯国际 first") { names.rowText(0, R.id.item_funds_name) == "中芯国际" }
    }

    /** Main-funds lists, A-share page: the super-large-order net head sorts by big-order inflow (bigIn), tapped again the other way. */
    @Test
    fun fundsListSortsByLargeOrderNet() {
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        server.stub.on("/quotes/stock") { asked += it.param("sortType", "") + " " + it.param("upDownType", ""); com.google.gson.JsonArray() }
        val app = RuntimeEnvironment.getApplication()
        val funds = Robolectric.buildActivity(FundsListActivity::class.java,
            Intent(app, FundsListActivity::class.java).putExtra("CURRENT_TYPE", "沪深")).setup().get()
        val head = funds.supportFragmentManager.fragments.first { it.arguments?.getString("index") == "沪深" }
            .requireView().findViewById<TextView>(R.id.funds_net_max_ord)
        head.performClick()
        head.performClick()
        waitUntil("the ascending page") { asked.any { it.endsWith(" asc") } }
        assertEquals("bigIn asc", asked.first { it.endsWith(" asc") })
    }

    /** The plates tab (hosted here by the app's fragment host, EmptyActivity): industry plates by change, the top one first. */
    @Test
    fun platesTabShowsIndustryPlatesByChange() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(EmptyActivity::class.java, Intent(app, EmptyActivity::class.java)
            .putExtra(EmptyActivity.FRAG_NAME, PlateFragment::class.java.name)).setup().get()
        waitUntil("半导体 first") { host.findViewById<TextView>(R.id.tv_group_name0)?.text?.toString() == "半导体" }
    }
}
