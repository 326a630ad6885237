/*
 * Drives OptionStockGroupEditActivity, opened with a MGroupModel extra, against the test's server
 * rule. groups() reads the group list straight from the server as raw text, so the checks cover
 * what the server stored and not only the screen. Two tests add the groups 银行 and 基金 through the
 * server before building the activity, then drag, delete or hide with synthetic touches and
 * clicks. The third signs in, tries a name containing "|", and expects the dialog to stay open and
 * the server to have no such group. Each test signs out at its start or in a finally block.
 */
package com.sina.lcs.quotation.optional.ui.group

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.signIn
import com.garrezo.business.main.waitUntil
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.getMyStockTabTitleJson
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The group editor reorders groups by dragging and hides one by its switch; the stand-in keeps both. */
@RunWith(RobolectricTestRunner::class)
class GroupEditTest {
    @get:Rule val server = Servers()

    /**
     * Fetches again on every call, so each wait sees the server's latest list.
     */
    private fun groups() = URL(server.base() + "/caishang/getStockGroupList").readText()

    @Test
    fun dragReordersAndSwitchHides() {
        UserSystem.loginOut(false)
        // The names are URL-encoded for the query, and readText finishes each request before the
        // activity loads, with 银行 added first.
        for (name in listOf("银行", "基金")) URL(server.base() + "/caishang/addStockGroup?group_name=" + URLEncoder.encode(name, "UTF-8")).readText()
        val intent = Intent(RuntimeEnvironment.getApplication(), OptionStockGroupEditActivity::class.java)
            .putExtra("groupModel", MGroupModel("1", "我的自选"))
        val activity = Robolectric.buildActivity(OptionStockGroupEditActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.stock_option_listview)
        waitUntil("the groups") { list.adapter.count == 2 }
        fun row(i: Int) = list.getChildAt(i)
        // getChildAt returns null until the list has laid out its rows.
        waitUntil("rows laid out") { row(1) != null }
        // x is the list's centre, and each y is 5 px below a row's top, so the points fall inside
        // the first and second rows.
        val (x, y0, y1) = Triple(list.width / 2f, row(0).top + 5f, row(1).top + 5f)
        val down = SystemClock.uptimeMillis()
        // The press starts on the second row, 基金.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y1, 0))
        // Holding the press for a second of main-looper time makes it a long press, which starts
        // the drag before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The move and the lift keep the same down time as the press, so the list treats them as
        // one gesture ending on the first row.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y0, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y0, 0))
        // indexOf gives -1 when a name is missing, so this passes only when 基金 is present and
        // comes before 银行 in the server's text.
        waitUntil("基金 moved first") { groups().indexOf("基金") in 0 until groups().indexOf("银行") }

        // After the reorder, 银行 must be in the second row before its switch is tapped.
        waitUntil("rows rebound") { row(1)?.findViewById<TextView>(R.id.tv_group_name)?.text == "银行" }
        row(1).findViewById<Switch>(R.id.switchbutton).performClick()
        // Expects 银行 with stock_num "0" and is_hide "1", in that key order, in the raw JSON.
        waitUntil("银行 hidden") { Regex("\"group_name\":\"银行\",\"stock_num\":\"0\",\"is_hide\":\"1\"").containsMatchIn(groups()) }
    }

    @Test
    fun deletedGroupStaysOutOfTheTabsAfterASwitch() {
        UserSystem.loginOut(false)
        for (name in listOf("银行", "基金")) URL(server.base() + "/caishang/addStockGroup?group_name=" + URLEncoder.encode(name, "UTF-8")).readText()
        val intent = Intent(RuntimeEnvironment.getApplication(), OptionStockGroupEditActivity::class.java)
            .putExtra("groupModel", MGroupModel("1", "我的自选"))
        val activity = Robolectric.buildActivity(OptionStockGroupEditActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.stock_option_listview)
        waitUntil("the groups") { list.adapter.count == 2 }
        fun row(i: Int) = list.getChildAt(i)
        waitUntil("rows laid out") { row(1) != null }
        // Marks the first row, 银行, for deletion before the delete button is pressed.
        row(0).findViewById<android.view.View>(R.id.check_layout).performClick()
        activity.findViewById<android.view.View>(R.id.stocl_detele).performClick()
        waitUntil("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_sure).performClick()
        // Checks both the server list and the adapter, so the deletion has reached both.
        waitUntil("银行 deleted") { !groups().contains("银行") && list.adapter.count == 1 }

        waitUntil("rows rebound") { row(0)?.findViewById<TextView>(R.id.tv_group_name)?.text == "基金" }
        row(0).findViewById<Switch>(R.id.switchbutton).performClick()
        waitUntil("the tab titles stored with 基金 hidden") { getMyStockTabTitleJson(activity, null).contains("\"is_hide\":\"1\"") }
        assertFalse(getMyStockTabTitleJson(activity, null).contains("银行"))
    }

    /** A new group's name takes only Chinese, letters and digits: one pasted with a "|" is refused in the dialog, and no group is made. */
    @Test
    fun newGroupNameWithAPipeIsRefused() {
        // The sign-in is undone in the finally block even if an assertion fails.
        signIn("13800138000")
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), OptionStockGroupEditActivity::class.java)
                .putExtra("groupModel", MGroupModel("1", "我的自选"))
            val activity = Robolectric.buildActivity(OptionStockGroupEditActivity::class.java, intent).setup().get()
            activity.findViewById<View>(R.id.stocl_add).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edit_groupname).setText("银行|基金")
            dialog.findViewById<View>(R.id.dialog_sure).performClick()
            // Runs the work posted after the click, so the dialog has had its chance to close
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("the dialog stays open", dialog.isShowing)
            // The server's list is the failure message, so a failure shows what was stored.
            assertFalse(groups(), groups().contains("银行|基金"))
        } finally {
            UserSystem.loginOut(false)
        }
    }
}
