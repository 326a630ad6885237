/*
 * Drives the stock editor for group 1 through the server's HTTP list. The test seeds two symbols
 * with addStock and opens OptionStockEditActivity on that group. It pins the second row with its
 * up icon, then checks the row that is second after the pin and confirms the delete through the
 * dialog. Each action is verified by reading getStockList back from the server, and the list
 * adapter count confirms the screen followed. The steps must run in this order because the delete
 * targets whichever stock sits second once the pin has been applied.
 */
package com.sina.lcs.quotation.optional.ui.group

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.open
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.quotation.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The stock editor pins a stock to the top and deletes the checked ones; the stand-in keeps both. */
@RunWith(RobolectricTestRunner::class)
class StockEditTest {
    @get:Rule val server = Servers()

    @After
    fun stop() = closeAll()

    /**
     * Reads group 1's list as raw text from the server; the checks only search this text for
     * symbols, so a symbol's index in the string stands for its place in the list.
     */
    private fun stocks() = URL(server.base() + "/caishang/getStockList?group_id=1").readText()

    @Test
    fun pinsAndDeletes() {
        UserSystem.loginOut(false)
        URL(server.base() + "/caishang/addStock?group_id=1&symbols=sh600519,sh600036").readText()
        val activity = open(OptionStockEditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OptionStockEditActivity::class.java)
            .putExtra(OptionStockEditActivity.GROUP_ID, "1").putExtra(OptionStockEditActivity.GROUP_NAME, "我的自选"))
        val list = activity.findViewById<ListView>(R.id.stock_option_listview)
        // Two rows, because exactly two symbols were added to group 1.
        waitUntil("the stocks") { list.adapter.count == 2 }
        fun row(i: Int) = list.getChildAt(i)
        // The adapter can count its items before the ListView lays out child views, and getChildAt
        // returns null until then.
        waitUntil("rows laid out") { row(1) != null }
        assertName(row(1), "贵州茅台")
        row(1).findViewById<android.view.View>(R.id.layout_iv_up).performClick()
        // Pinned means sh600519 appears at an index from 0 up to, but not including, that of
        // sh600036; if sh600036 were missing, indexOf gives -1, the range 0 until -1 is empty and
        // the check fails.
        waitUntil("sh600519 pinned") { stocks().indexOf("sh600519") in 0 until stocks().indexOf("sh600036") }

        // Once row 1 no longer shows 贵州茅台, the list has rebound after the pin and row 1 holds
        // sh600036, the stock checked and deleted next; a missing row or text counts as an empty
        // name.
        waitUntil("rows rebound") { (row(1)?.findViewById<TextView>(R.id.tv_symbol_name)?.text ?: "") != "贵州茅台" }
        row(1).findViewById<android.view.View>(R.id.check_layout).performClick()
        // The delete button opens a confirm dialog rather than deleting at once.
        activity.findViewById<android.view.View>(R.id.stocl_detele).performClick()
        waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_sure).performClick()
        // Both conditions together show that only the checked stock was removed.
        waitUntil("sh600036 deleted") { !stocks().contains("sh600036") && stocks().contains("sh600519") }
        waitUntil("the row gone") { list.adapter.count == 1 }
    }

    private fun assertName(row: android.view.View, name: String) =
        org.junit.Assert.assertEquals(name, row.findViewById<TextView>(R.id.tv_symbol_name).text.toString())
}
