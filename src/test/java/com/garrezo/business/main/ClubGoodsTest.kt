/*
 * Robolectric tests of the club, attended-activities and points-goods screens, driven through
 * route names and real taps against an HTTP server that the Servers rule starts fresh for each
 * test. A test signs in by phone and routes to a screen, then opens the activity the app started.
 * It waits on the main looper for background answers before checking views or the server's stored
 * user. Before each test the router is pointed at that test's Application; after it every opened
 * screen is closed and the user signed out.
 */
package com.garrezo.business.main

import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garrezo.business.main.commodiity.ui.CommodityDetailActivity
import com.garrezo.business.main.commodiity.ui.CommodityOrderActivity
import com.garrezo.business.main.commodiity.ui.OrderDetailActivity
import com.garrezo.business.main.commodiity.ui.OrderListActivity
import com.garrezo.business.main.commodiity.vm.CommodityVM
import com.garrezo.business.main.vip.ui.MineClubActivity
import com.garrezo.business.main.vip.ui.MyAttendedActivity
import com.garrezo.business.main.vip.ui.adapter.SurpriseActivityAdapter
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The club and my activities; points goods: detail → form with regions → order → list → detail. */
@RunWith(RobolectricTestRunner::class)
class ClubGoodsTest {
    @get:Rule val server = Servers()

    @Before
    fun start() = routerOnThisApp()

    @After
    fun stop() {
        // Screens are closed first so they hear no events of later tests; signing out leaves no
        // user behind for the next test.
        closeAll()
        UserSystem.loginOut(false)
    }

    @Test
    fun clubShowsItsTwoTabsToAPointsMemberAndTheLockToOthers() {
        signIn("13911110001") // is_point_vip 1 in the stand-in's accounts
        Route(null, "cs_my_vip").to()
        // The route itself starts the activity; nextStarted takes that intent and open builds the
        // screen from it, so the intent's extras reach the screen.
        val club = open(MineClubActivity::class.java, nextStarted())
        // The club holds a single fragment; single() fails the test if there are none or several.
        val center = club.supportFragmentManager.fragments.single() as com.garrezo.business.main.vip.ui.VipCenterFragment
        assertEquals(2, center.binding.tlContainer.tabCount)
        UserSystem.loginOut(false)

        signIn("13911110002") // is_point_vip 0
        Route(null, "cs_my_vip").to()
        val locked = open(MineClubActivity::class.java, nextStarted())
        val lockedCenter = locked.supportFragmentManager.fragments.single() as com.garrezo.business.main.vip.ui.VipCenterFragment
        assertEquals(View.VISIBLE, lockedCenter.binding.noPermissionContainer.visibility)
        assertEquals(0, lockedCenter.binding.tlContainer.tabCount)
    }

    @Test
    fun myActivitiesListsTheAttendedOnesOrLeadsToTheClubsActivities() {
        signIn("13911110001") // attended a1 and a2 of club.json
        Route(null, "cs_my_activity").to()
        val mine = open(MyAttendedActivity::class.java, nextStarted())
        // The adapter is null or empty until the server answer arrives, so the test polls for
        // exactly two rows.
        waitUntil("rows") { mine.binding.rvAttendedActivity.adapter?.itemCount == 2 }
        assertEquals("年末投资沙龙", (mine.binding.rvAttendedActivity.adapter as SurpriseActivityAdapter).data[0].title)
        UserSystem.loginOut(false)

        signIn("13911110002") // none
        Route(null, "cs_my_activity").to()
        val none = open(MyAttendedActivity::class.java, nextStarted())
        waitUntil("empty state") { none.binding.inViewEmpty.root.visibility == View.VISIBLE }
        // its button leads to the club's activities
        none.binding.inViewEmpty.tvConfirm.performClick()
        // The empty state's button starts the club at tab index 0; a result of -1 would mean the
        // extra was never put.
        assertEquals(0, nextStarted().getIntExtra("vip_index", -1))
    }

    @Test
    fun exchangeTakesThePointsAndTheOrderIsListedAndShown() {
        signIn("13700000004")
        // RouterPath carries the goods id to the detail screen.
        Route(RouterPath(r_id = "101"), "cs_goods_detail").to()
        val detail = open(CommodityDetailActivity::class.java, nextStarted())
        // The title appears only after the detail answer arrives, so it serves as the sign that
        // loading is done.
        waitUntil("detail") { detail.binding.atvTitle.text == "保温杯" }
        detail.binding.atvExchange.performClick()
        val form = open(CommodityOrderActivity::class.java, nextStarted())
        form.binding.aetName.setText("张三")
        form.binding.aetPhone.setText("13700000004")
        form.binding.aetAddress.setText("科技园1号")
        form.binding.atvExchange.performClick()
        // With name, phone and address filled but no region, the exchange is refused with a region
        // toast.
        assertEquals("请选择地区", lastToast())

        form.binding.llDistrict.performClick()
        // The picker is a dialog fragment found by its tag, and it appears only after the click is
        // handled.
        waitUntil("picker") { form.supportFragmentManager.findFragmentByTag("location_choose") != null }
        val picker = form.supportFragmentManager.findFragmentByTag("location_choose") as DialogFragment
        // Province, city and district are picked in turn; the picker's view is read again on each
        // poll, since each level's names appear only after that level loads.
        for (name in listOf("广东省", "深圳市", "南山区")) {
            var list: ListView? = null
            waitUntil(name) {
                list = picker.view as? ListView
                (0 until (list?.adapter?.count ?: 0)).any { list!!.adapter.getItem(it) == name }
            }
            val position = (0 until list!!.adapter.count).first { list!!.adapter.getItem(it) == name }
            // A null view still makes the list call its item-click listener for that position.
            list!!.performItemClick(null, position, 0)
        }
        // The form joins the three names without spaces, while the order detail below shows
        // province and city separated by a space.
        assertEquals("广东省深圳市南山区", form.binding.atvDistrict.text.toString())
        form.binding.atvExchange.performClick()
        waitUntil("confirm") { form.supportFragmentManager.findFragmentByTag("ConfirmDialog") != null }
        val confirm = form.supportFragmentManager.findFragmentByTag("ConfirmDialog")
                as CommodityOrderActivity.ConfirmDialog
        confirm.binding.atvConfirm.performClick()
        waitUntil("exchanged") { form.binding.inExchangeSuccess.root.visibility == View.VISIBLE }
        // The points are read straight from the server store, not from the screen.
        assertEquals(1800, server.store.userBy("phone", "13700000004").state.get("points").asInt)

        form.binding.inExchangeSuccess.tvGo2ExchangeList.performClick()
        val order = open(OrderDetailActivity::class.java, nextStarted())
        // The shipping status text marks the order detail as loaded.
        waitUntil("order") { order.binding.tvEMSStatus.text == "待发货" }
        assertEquals("广东省 深圳市", order.binding.cityTv.text.toString())

        Route(null, "cs_goods_orders").to()
        val list = open(OrderListActivity::class.java, nextStarted())
        waitUntil("orders") { list.binding.rvOrders.adapter?.itemCount == 2 } // the order and the no-more footer
    }

    /** The form turned while its confirm dialog shows is rebuilt; the rebuilt dialog, which has lost the form's callback, closes. */
    @Test
    fun theFormTurnedWhileConfirmingIsRebuiltAndItsDialogCloses() {
        signIn("13700000004")
        Route(RouterPath(r_id = "101"), "cs_goods_detail").to()
        val detail = open(CommodityDetailActivity::class.java, nextStarted())
        waitUntil("detail") { detail.binding.atvTitle.text == "保温杯" }
        detail.binding.atvExchange.performClick()
        // Built with Robolectric directly rather than with open(), because recreate() swaps the
        // activity inside this controller and the finally block must end whichever instance
        // remains.
        val form = Robolectric.buildActivity(CommodityOrderActivity::class.java, nextStarted()).setup()
        try {
            // The region text is set directly instead of through the picker, which is enough for
            // the form to reach its confirm dialog.
            form.get().binding.apply { aetName.setText("张三"); aetPhone.setText("13700000004"); aetAddress.setText("科技园1号"); atvDistrict.text = "广东省深圳市南山区" }
            form.get().binding.atvExchange.performClick()
            waitUntil("confirm") { form.get().supportFragmentManager.findFragmentByTag("ConfirmDialog") != null }
            // Destroys the form and builds it again, restoring its fragments, the confirm dialog
            // among them.
            form.recreate()
            waitUntil("rebuilt confirm closed") { form.get().supportFragmentManager.findFragmentByTag("ConfirmDialog") == null }
        } finally {
            // The whole teardown is wrapped, so a failure while closing cannot replace the test's
            // own result.
            runCatching { form.pause().stop().destroy() }
        }
    }

    /** A region tapped twice before the next list comes counts once; a second exchange before the answer takes no more points. */
    @Test
    fun aRepeatedTapPicksOneRegionAndTheExchangeTakesThePointsOnce() {
        signIn("13700000004")
        Route(RouterPath(r_id = "101"), "cs_goods_detail").to()
        val detail = open(CommodityDetailActivity::class.java, nextStarted())
        waitUntil("detail") { detail.binding.atvTitle.text == "保温杯" }
        detail.binding.atvExchange.performClick()
        val form = open(CommodityOrderActivity::class.java, nextStarted())
        form.binding.aetName.setText("张三")
        form.binding.aetPhone.setText("13700000004")
        form.binding.aetAddress.setText("科技园1号")

        form.binding.llDistrict.performClick()
        waitUntil("picker") { form.supportFragmentManager.findFragmentByTag("location_choose") != null }
        val picker = form.supportFragmentManager.findFragmentByTag("location_choose") as DialogFragment
        for (name in listOf("广东省", "深圳市", "南山区")) {
            var list: ListView? = null
            waitUntil(name) {
                list = picker.view as? ListView
                (0 until (list?.adapter?.count ?: 0)).any { list!!.adapter.getItem(it) == name }
            }
            val position = (0 until list!!.adapter.count).first { list!!.adapter.getItem(it) == name }
            list!!.performItemClick(null, position, 0)
            if (name == "广东省") list!!.performItemClick(null, position, 0) // again, before the cities come
        }
        assertEquals("广东省深圳市南山区", form.binding.atvDistrict.text.toString())

        val fm = form.supportFragmentManager
        repeat(2) { // the second exchange is confirmed before the first is answered
            form.binding.atvExchange.performClick()
            waitUntil("confirm") { fm.findFragmentByTag("ConfirmDialog") != null }
            (fm.findFragmentByTag("ConfirmDialog") as CommodityOrderActivity.ConfirmDialog).binding.atvConfirm.performClick()
            waitUntil("confirm closed") { fm.findFragmentByTag("ConfirmDialog") == null }
        }
        // Each child of the view model scope's Job is a call still running, so the wait below also
        // covers the second confirm's request before the store is checked.
        val calls = ViewModelProvider(form)[CommodityVM::class.java].viewModelScope.coroutineContext[Job]!!
        waitUntil("exchanged") { form.binding.inExchangeSuccess.root.visibility == View.VISIBLE && calls.children.none() }
        val user = server.store.userBy("phone", "13700000004")
        assertEquals(1800, user.state.get("points").asInt)
        // Exactly one order is stored, though the exchange was confirmed twice.
        assertEquals(1, user.state.getAsJsonArray("point_orders").size())
    }
}
