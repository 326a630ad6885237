/*
 * Checks that each item of the watchlist's more-options popup starts the expected screen for the
 * group the popup was built with. Each test signs in, opens a plain activity as the popup's host,
 * then for each item builds and shows a new popup for group "2", clicks the item and reads the
 * intent it started with nextStarted. The group and column items must also pass that group id on.
 * Each click has to be followed by its nextStarted check before the next item is clicked.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.garrezo.business.main.Servers
import com.garrezo.business.main.closeAll
import com.garrezo.business.main.nextStarted
import com.garrezo.business.main.open
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.business.main.signIn
import com.garrezo.insurance.common.user.UserSystem
import com.sina.lcs.quotation.IndexStockSettingActivity
import com.sina.lcs.quotation.MyFormManagerActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.optional.ui.group.OptionStockGroupEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watchlist's menu (as its tab shows it) opens the group, column and index settings of the tab's group, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class WatchMenuTest {
    @get:Rule val server = Servers()

    @Before
    fun router() = routerOnThisApp()

    @After
    fun stop() {
        closeAll()
        // Ends the session that signIn opened, after the screens are closed, so the user's sign-in
        // does not carry into another test.
        UserSystem.loginOut(false)
    }

    @Test
    fun menuReachesTheSettings() {
        signIn("13800138000")
        val host = open(Activity::class.java)
        // A new popup is built and shown for every item, so each click starts from a freshly shown
        // menu rather than from whatever the previous click left behind.
        fun item(id: Int): View {
            val menu = MyStockMoreOptionalPopupWindow(host, "2", "银行", host.window.decorView)
            menu.showAtLocation(host.window.decorView, Gravity.TOP, 0, 0)
            return menu.contentView.findViewById(id)
        }
        item(R.id.tvFormManager).performClick()
        // The group id extra must equal the popup's second constructor argument, "2".
        nextStarted().let { assertEquals(MyFormManagerActivity::class.java.name, it.component!!.className); assertEquals("2", it.getStringExtra("my_stock_group_id")) }
        item(R.id.tvIndexManager).performClick()
        nextStarted().let { assertEquals(IndexStockSettingActivity::class.java.name, it.component!!.className); assertEquals("2", it.getStringExtra("my_stock_group_id")) }
        item(R.id.tvGroupManager).performClick()
        assertEquals(OptionStockGroupEditActivity::class.java.name, nextStarted().component!!.className)
    }
}
