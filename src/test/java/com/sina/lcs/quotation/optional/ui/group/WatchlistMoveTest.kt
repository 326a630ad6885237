/*
 * Tests moving a just-added stock from group 1 to the second group, 银行. Before each test that
 * group is created on the server, and the checks read it as group id 2. Two tests add sh600036,
 * one through the quote web page's addstock bridge message and one through the stock page's
 * bottom-bar button. Both then call moveToTheSecondGroup, which walks the added dialog's
 * change-group link, the OptionGroupMoveActivity it starts and that screen's group list. Results
 * are read back from getStockList for groups 1 and 2. A third test recreates the move screen and
 * expects it to close itself.
 */
package com.sina.lcs.quotation.optional.ui.group

import android.content.Intent
import android.webkit.JsPromptResult
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.tapAgain
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.quotation.QuotationDetailActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.fragment.QuotationDetailFragment
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** A stock added from a quote page goes, through the "change group" offer, into another group. */
@RunWith(RobolectricTestRunner::class)
class WatchlistMoveTest {
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    private fun list(group: String) = URL(server.base() + "/caishang/getStockList?group_id=$group").readText()

    @Before
    fun secondGroup() {
        UserSystem.loginOut(false)
        // The group name is URL-encoded because it contains non-ASCII characters.
        URL(server.base() + "/caishang/addStockGroup?group_name=" + java.net.URLEncoder.encode("银行", "UTF-8")).readText()
    }

    /** The added dialog's "change group": the second group chosen and confirmed. */
    private fun moveToTheSecondGroup() {
        waitUntil("the added dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // update_group is the added dialog's change-group control; tapping it starts the move
        // screen by intent.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.update_group).performClick()
        // Robolectric does not launch started activities itself, so the move screen is built from
        // the intent that nextStarted returns.
        val move = Robolectric.buildActivity(OptionGroupMoveActivity::class.java, nextStarted()).setup().get() as FragmentActivity
        // The picker is a fragment tagged OptionGroupMoveFragment inside that activity;
        // requireView throws if the fragment has no view yet.
        val dialog = move.supportFragmentManager.findFragmentByTag("OptionGroupMoveFragment")!!.requireView()
        val groups = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // Two items: group 1 and the 银行 group created in secondGroup.
        waitUntil("the groups") { groups.adapter?.itemCount == 2 }
        // Measuring and laying out by hand makes the RecyclerView create its child views; without
        // this, getChildAt(1) would be null.
        groups.measure(0, 0); groups.layout(0, 0, 1000, 1000)
        // Child 1 is the second group, 银行.
        groups.getChildAt(1).findViewById<CheckedTextView>(R.id.tv_checked).performClick()
        dialog.findViewById<android.view.View>(R.id.tv_sure).performClick()
    }

    @Test
    fun addedStockMovesToAnotherGroup() {
        val url = server.base() + "/quote/h5/stock?symbol=sh600036"
        val activity = Robolectric.buildActivity(LinkDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LinkDetailActivity::class.java).putExtra("base_url", url)).setup().get()
        val web = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.wb_linkdetail).view as android.webkit.WebView
        // Calls the page's prompt handler directly with a bridge message naming the addstock
        // action, a token and the symbol; the JsPromptResult gets a receiver that does nothing.
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"name":"addstock","token":2,"param":{"symbol":"sh600036"}}""", "", JsPromptResult {})
        moveToTheSecondGroup()
        // Moved, not copied: the stock is present in group 2 and absent from group 1.
        waitUntil("the stock in the new group") { list("2").contains("sh600036") && !list("1").contains("sh600036") }
    }

    /** The "change group" screen the system rebuilds (as on rotation): its dialog, which has lost the stocks to move, closes, and the screen with it. */
    @Test
    fun rebuiltMoveScreenCloses() {
        // The host activity exists only to start the move screen from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // startAction records an intent carrying the symbol and group, and the next line builds
        // the move screen from it.
        OptionGroupMoveActivity.startAction(host.get(), "sh600036", "1")
        val move = Robolectric.buildActivity(OptionGroupMoveActivity::class.java, nextStarted()).setup()
        try {
            // recreate destroys the activity and rebuilds it, as the system does on a
            // configuration change; the rebuilt one must finish and lose its tagged fragment.
            val rebuilt = move.recreate().get()
            waitUntil("the rebuilt screen closed") { rebuilt.isFinishing && rebuilt.supportFragmentManager.findFragmentByTag("OptionGroupMoveFragment") == null }
        } finally {
            // Each teardown call is wrapped on its own, so a throw from pause or stop on the
            // already-finishing screen cannot skip destroy or the host's teardown.
            runCatching { move.pause().stop() }; runCatching { move.destroy() }
            host.pause().stop().destroy()
        }
    }

    /** On the stock page: added, moved to another group, then 删自选 takes it out of that group. */
    @Test
    fun stockPageDeletesTheStockFromTheGroupItWasMovedTo() {
        // The nav helper only records the start intent; the next line builds the stock page from
        // it.
        StockDetailNavHelper.startStockDetailActivity(RuntimeEnvironment.getApplication(), "sh600036")
        val page = Robolectric.buildActivity(QuotationDetailActivity::class.java, nextStarted()).setup().get()
        // These are lambdas rather than values, so the fragment and its view are looked up fresh
        // on each call, while the view may not exist yet.
        val fragment = { page.supportFragmentManager.fragments.filterIsInstance<QuotationDetailFragment>().first() }
        val choose = { fragment().view?.findViewById<TextView>(R.id.tv_custom_choose_stock) }
        // 自选 is the bottom bar's label before the stock is added; clicking it adds the stock and
        // shows the added dialog.
        waitUntil("the bottom bar") { choose()?.text?.toString() == "自选" }
        choose()!!.performClick()
        moveToTheSecondGroup()
        // the page names the stock by its code; it learns the new group from the move's event
        waitUntil("moved, the page showing 删自选") { fragment().mViewModel.groupId == "2" && choose()!!.text.toString() == "删自选" }
        // The same button, now reading 删自选, is tapped again; the check after it searches for the
        // bare code 600036, so any form of the symbol left in group 2's list fails it.
        tapAgain(choose()!!)
        waitUntil("out of the new group") { !list("2").contains("600036") }
    }
}
