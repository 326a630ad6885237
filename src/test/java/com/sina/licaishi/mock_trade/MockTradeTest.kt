/*
 * Drives the mock-trade screens under Robolectric against the stub servers, end to end. Each test
 * signs a fresh user in, then opens screens with start(), which builds an activity controller from
 * the next intent the app started and keeps it in started so stop() can tear it down. waitFor
 * polls a condition while idling the main looper, so network replies and posted work get their
 * turn. tap moves the clock past the app's double-tap guard, order fills the form through its
 * search pop-up, and submit places orders through StockApi directly as setup. The checks read
 * rendered texts, toasts and dialogs.
 */
package com.sina.licaishi.mock_trade

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.google.gson.Gson
import com.pelrezo.framework.network.volley.UIDataListener
import com.pelrezo.framework.util.ProhibitContinuousClickUtil
import com.pelrezo.framework.util.SharedPreferencesUtil
import com.sina.licaishi.mock_trade.activity.AnalogMarketActivity
import com.sina.licaishi.mock_trade.activity.MockTradeRuleActivity
import com.sina.licaishi.mock_trade.activity.SimulatedTradeActivity
import com.sina.licaishi.mock_trade.activity.SimulationAmongActivity
import com.sina.licaishi.mock_trade.api.StockApi
import com.sina.licaishi.mock_trade.fragment.AnalogMarketFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StartEndpoints
import java.time.Duration
import java.util.Calendar

/** Mock trade from its route: home and account, buy, sell, cancel, query, the entry from a stock page; then its rules. */
@RunWith(RobolectricTestRunner::class)
class MockTradeTest {
    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * start() adds every controller it builds here, and stop() takes them in reverse, so the
     * screen opened last is closed first.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * The class rule starts the stub servers once for the class; the same instance is also
     * registered as a per-test rule below.
     */
    companion object { @ClassRule @JvmField val server = Servers() }

    @get:Rule val rule = server

    @Before
    fun signIn() {
        routerOnThisApp()
        // the app's guard against double taps keeps the last tap's time, from the clock of an earlier test too
        ProhibitContinuousClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        // A new user for each test in the server's store, so holdings, orders and accounts never
        // carry over between tests.
        val user = server.store.newUser()
        server.store.signIn(user)
        // The store's user model is turned to JSON and parsed back by Gson into the app's
        // UserModel, so the app sees the user the server signed in.
        UserSystem.loginAppUserInfo(Gson().fromJson(StartEndpoints.userModel(server.store, user, true).toString(), UserModel::class.java))
    }

    @After
    fun stop() {
        // the screens leave the EventBus and the quote feed, as they do when closed
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * The condition is checked before the clock, so one that already holds returns at once without
     * idling.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what()) {
            // Fails after 10 seconds of wall-clock time, not Robolectric time.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // Runs whatever is queued on the main thread, including replies the stub server's
            // calls post back, before the next check.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The screen the app started last, of [type]. */
    private fun <A : Activity> start(type: Class<A>): A {
        // nextStartedActivity takes the intent off the queue, so each start() consumes one intent
        // and two calls see two different screens.
        var intent = shadowOf(app).nextStartedActivity
        // The also stores the polled intent, so the loop ends on the first non-null one.
        waitFor { intent != null || shadowOf(app).nextStartedActivity.also { intent = it } != null }
        // Fails early when the app started a different screen than the test expects.
        assertEquals(type.name, intent.component?.className)
        // setup runs the controller through create, start, resume and visible before the activity
        // is returned.
        return Robolectric.buildActivity(type, intent).also { started += it }.setup().get()
    }

    /** A tap past the app's guard against double taps. */
    private fun tap(v: View) {
        // idleFor moves Robolectric's clock ahead by 600 ms and runs tasks that fall due, so the
        // guard's saved time of the last tap lies that far in the past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
    }

    /**
     * Joins the text of every TextView in the tree, depth-first in child order; other views and
     * null add nothing.
     */
    private fun texts(v: View?): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    /**
     * A toast with its own view is read through its texts; when that gives nothing, the plain
     * toast text is used, and "" when no toast showed.
     */
    private fun toast() = texts(ShadowToast.getLatestToast()?.view).ifEmpty { ShadowToast.getTextOfLatestToast() ?: "" }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The mock trade by its route name, as the app's entries open it, showing [count] holdings. */
    private fun home(count: Int = 0): AnalogMarketActivity {
        // Opens the home by route name; the wait below, e.g. home(1) waiting for "我的持仓(1)", holds
        // until the holdings have loaded with that count.
        Route(null, "cs_stock_trading").to()
        return start(AnalogMarketActivity::class.java).also { home ->
            waitFor { home.findViewById<TextView>(R.id.tv_mock_trade_analog_market_hold_position)?.text == "我的持仓($count)" }
        }
    }

    /** From a home button to the trade screen on its tab. */
    private fun trade(home: Activity, button: Int, tab: Int): SimulatedTradeActivity {
        tap(home.findViewById(button))
        val trade = start(SimulatedTradeActivity::class.java)
        // The home button decides which tab the trade screen opens on.
        assertEquals(tab, trade.findViewById<ViewPager>(R.id.view_stock_tab).currentItem)
        return trade
    }

    /**
     * FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; the !! fails
     * the test when that page has not been added yet.
     */
    private fun page(host: androidx.fragment.app.FragmentManager, pager: Int, tab: Int): Fragment =
        host.findFragmentByTag("android:switcher:$pager:$tab")!!

    private fun page(trade: SimulatedTradeActivity, tab: Int) = page(trade.supportFragmentManager, R.id.view_stock_tab, tab)

    /**
     * Platform and AppCompat AlertDialog are unrelated classes, so both are matched; the latest
     * dialog's positive button is clicked.
     */
    private fun confirm() = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> error("no dialog")
    }

    /** Fills the order form (stock by its code, price, amount) and submits it. */
    private fun order(form: View, code: String, price: String, amount: String) {
        // An empty code skips the search, for a form that already holds its stock (as when selling
        // from a holding).
        if (code.isNotEmpty()) {
            form.findViewById<EditText>(R.id.et_stock_code).setText(code)
            // the search's pop-up: pick its first stock
            var popup: PopupWindow? = null
            waitFor { popup = shadowOf(app).latestPopupWindow; popup?.isShowing == true }
            val list = popup!!.contentView.findViewById<RecyclerView>(R.id.recyclerview_popupwindow)
            waitFor { list.adapter!!.itemCount > 0 }
            // The pop-up's list is laid out only 400 high before its first row is taken.
            list.getChildAt(0, 400).performClick()
        }
        // The form's tag ends with the chosen symbol (e.g. "招商银行,sh600036"); with an empty code
        // endsWith("") holds for any tag, so this only waits for one to be set.
        waitFor { form.findViewById<EditText>(R.id.et_stock_code).tag?.toString()?.endsWith(code) == true }
        // the stock's first quote puts its price in
        waitFor { form.findViewById<EditText>(R.id.et_trade_price).text.isNotEmpty() }
        // Overwrites the price the quote filled in; an empty price is how the refusal test
        // triggers its "请输入价格" toast.
        form.findViewById<EditText>(R.id.et_trade_price).setText(price)
        form.findViewById<EditText>(R.id.et_entrustment_amount).setText(amount)
        tap(form.findViewById(R.id.btn_trade))
    }

    /** An order put in through the app's API (the setup of the later jobs). */
    private fun submit(type: Int, symbol: String, price: String, amount: String) {
        // Set on success only; a failure throws with the server's message instead, and waitFor
        // otherwise times out.
        var done = false
        StockApi.submitOrder(app, UserSystem.getUserTradeId(), type, amount, symbol, price, object : UIDataListener<Any>() {
            override fun onSuccess(result: Any?) { done = true }
            override fun onFailure(code: Int, msg: String?) = error(msg ?: "")
        })
        waitFor { done }
    }

    /** The list laid out, then its row [row]. */
    private fun RecyclerView.getChildAt(row: Int, height: Int = 2000): View {
        // Width exactly 1000 and an unspecified height spec, then a layout of the given height, so
        // the rows that fit are created and bound before getChildAt reads them.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1000, height)
        return getChildAt(row)
    }

    /**
     * Looks inside the first row only; the tests using it have a single holding or order there.
     */
    private fun row(list: RecyclerView, id: Int): View = list.getChildAt(0, 2000).findViewById(id)

    /** A past list's start date, picked on its date picker. */
    private fun pickStart(list: View, day: Calendar) {
        // The start field opens a DatePickerDialog, which is taken as the latest dialog.
        tap(list.findViewById(R.id.start_layout))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picker's result run on the main thread before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A leading plus sign on gains is stripped before parsing, e.g. "+12.30" gives 12.30; a minus
     * sign stays.
     */
    private fun money(v: View, id: Int) = v.text(id).trimStart('+').toDouble()

    @Test
    fun routeOpensTheHomeWhichOpensTheAccount() {
        val home = home()
        assertTrue(UserSystem.getUserTradeId().isNotEmpty())
        // A new account starts with 1000000.00.
        assertEquals("1000000.00", home.window.decorView.text(R.id.tv_mock_trade_analog_market_all_money))
        tap(home.findViewById(R.id.mock_trade_match_market_rules))
        // Opened from the home, the rules screen hides its confirm button.
        assertEquals(View.GONE, start(MockTradeRuleActivity::class.java).findViewById<View>(R.id.btn_sure).visibility)
    }

    @Test
    fun withoutAnAccountATradeLeadsToTheRulesWhichOpenIt() {
        val home = home()
        val account = UserSystem.getUserTradeId()
        // Clearing the stored trade id makes the app treat the user as having no account.
        UserSystem.setUserTradeId("")
        tap(home.findViewById(R.id.layout_mock_trade_analog_market_layout_buy))
        val rules = start(MockTradeRuleActivity::class.java)
        tap(rules.findViewById(R.id.btn_sure))
        waitFor { rules.isFinishing }
        // The account the rules open comes back with the id the user had before.
        assertEquals(account, UserSystem.getUserTradeId())
    }

    /** Without an account, an account opening the server refuses shows its message and closes the mock trade. */
    @Test
    fun refusedAccountOpeningShowsItsMessageAndCloses() {
        UserSystem.setUserTradeId("")
        // Every account opening answers 500 with this message.
        server.stub.on("/caishang/initTradeAccount") { throw stubserver.StubServer.ApiError(500, "服务繁忙") }
        Route(null, "cs_stock_trading").to()
        val home = start(AnalogMarketActivity::class.java)
        waitFor { home.isFinishing }
        assertEquals("服务繁忙", toast())
    }

    @Test
    fun holdingsFollowTheLivePrices() {
        home()
        // Buys 300 sz300750 at 190.00 through the API, before the home is opened again.
        submit(1, "sz300750", "190.00", "300")
        val list = home(1).findViewById<RecyclerView>(R.id.recyclerView_mock_trade_analog_market_hold)
        waitFor { list.adapter!!.itemCount == 1 }
        val first = texts(row(list, R.id.tv_hold_price))
        // the account's close price (184.00) gives way to the quote feed's moving price
        waitFor { texts(row(list, R.id.tv_hold_price)).let { it != first && it != "184.00" } }
    }

    @Test
    fun buyShowsTheOrderAndFillsIntoTheHoldings() {
        val trade = trade(home(), R.id.layout_mock_trade_analog_market_layout_buy, 0)
        val buy = page(trade, 0)
        order(buy.requireView(), "300750", "190.00", "300")
        confirm()
        waitFor { toast() == "委托成功" }
        val orders = page(buy.childFragmentManager, R.id.viewpager, 1).requireView().findViewById<RecyclerView>(R.id.recycler)
        // Two items: the order and the list's footer.
        waitFor { orders.adapter!!.itemCount == 2 } // the order and the list's footer
        assertTrue(texts(orders.getChildAt(0, 2000)).startsWith("宁德时代买"))
        val holdings = page(buy.childFragmentManager, R.id.viewpager, 0).requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { holdings.adapter!!.itemCount == 1 }
        // All 300 shares held and all 300 available.
        assertEquals("300/300", texts(row(holdings, R.id.tv_hold_amount)))
    }

    @Test
    fun sellFromAHoldingOnTheHome() {
        home()
        submit(1, "sz300750", "190.00", "300")
        val list = home(1).findViewById<RecyclerView>(R.id.recyclerView_mock_trade_analog_market_hold)
        waitFor { list.adapter!!.itemCount == 1 }
        row(list, R.id.tv_hold_name).performClick()
        row(list, R.id.tv_hold_sell).performClick()
        val sell = page(start(SimulatedTradeActivity::class.java), 1).requireView()
        order(sell, "", "180.00", "100")
        confirm()
        waitFor { toast() == "委托成功" }
        // Selling 100 of the 300 leaves 200 held and 200 available.
        waitFor { texts(row(sell.findViewById(R.id.recycler), R.id.tv_hold_amount)) == "200/200" }
    }

    @Test
    fun cancelAnOpenOrder() {
        home()
        // An order at 150.00, below the price, stays open, so the cancel tab lists it.
        submit(1, "sz300750", "150.00", "100")
        val trade = trade(home(), R.id.layout_mock_trade_analog_market_cancle, 2)
        val list = page(trade, 2).requireView().findViewById<RecyclerView>(R.id.recycler)
        // The open order plus the list's footer.
        waitFor { list.adapter!!.itemCount == 2 }
        tap(row(list, R.id.tv_trade_status))
        confirm()
        waitFor { toast() == "撤单成功" }
        // With its only order cancelled, the list is hidden.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun queryListsTodaysAndPastOrdersAndDeals() {
        home()
        // The buy at 190.00 fills; the one at 150.00 waits.
        submit(1, "sz300750", "190.00", "100")
        submit(1, "sz300750", "150.00", "100")
        val query = page(trade(home(1), R.id.layout_mock_trade_analog_market_search, 3), 3)
        fun tab(index: Int) = page(query.childFragmentManager, R.id.viewpager, index).requireView()
        val tabs = query.requireView().findViewById<ViewPager>(R.id.viewpager)
        fun count(index: Int) = tab(index).findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
        // today's orders, today's deals; a row more for the orders' waiting one
        waitFor { count(0) == count(1) + 1 && count(1) > 1 }
        // past orders: from a start picked on the date picker, up to today
        tabs.currentItem = 2
        val past = tab(2)
        val today = Calendar.getInstance()
        pickStart(past, today)
        // %tF prints the Calendar as yyyy-MM-dd.
        assertEquals(String.format("%tF", today), past.text(R.id.start_txt))
        tap(past.findViewById(R.id.tv_search))
        // From today to today, the past orders match today's orders.
        waitFor { count(2) == count(0) }
    }

    @Test
    fun stockPageOpensTheTradeScreen() {
        SimulationAmongActivity.startSimulationActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), "sh600036", 0)
        start(SimulationAmongActivity::class.java)
        // without an account, one is opened first
        val trade = start(SimulatedTradeActivity::class.java)
        assertEquals(0, trade.findViewById<ViewPager>(R.id.view_stock_tab).currentItem)
        // The trade screen gets the account the user holds once it has been opened.
        assertEquals(UserSystem.getUserTradeId(), trade.intent.getStringExtra("account_id"))
        val code = page(trade, 0).requireView().findViewById<EditText>(R.id.et_stock_code)
        // The form's tag is "name,symbol" for the stock the page passed in.
        waitFor { code.tag == "招商银行,sh600036" }
        // the screen quotes the stock; once subscribed, closing it in stop() drops the quote again
        waitFor { server.quotes.subscriptionCount("600036") > 0 }
    }

    @Test
    fun orderFormRefusesEmptyPriceZeroAndOddLotsAndCapsTheAmount() {
        val buy = page(trade(home(), R.id.layout_mock_trade_analog_market_layout_buy, 0), 0).requireView()
        val amount = buy.findViewById<EditText>(R.id.et_entrustment_amount)
        order(buy, "300750", "", "100")
        assertEquals("请输入价格", toast())
        amount.setText("0")
        // An amount of 0 is cleared from the field at once.
        assertEquals("", amount.text.toString())
        // 1,000,000 at 100.00 would be 10,000 shares, but the commission leaves room for 9,900
        waitFor { buy.findViewById<EditText>(R.id.et_trade_price).setText("100.00"); amount.hint == "最多可买9900股" }
        // 150 shares at 100.00 are 15000.00; the 0.03% commission (the 1.0003 factor of the totals
        // test) adds 4.50, giving the 15004.50 the total line shows while the odd lot is refused.
        order(buy, "", "100.00", "150")
        assertEquals("买入数量必须为整百股", toast())
        // the sum with its commission
        assertEquals("合计：15004.50元", buy.text(R.id.tv_total_price))
        // A refused form never reaches the confirmation dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun pastListsRefuseAStartAfterTheEnd() {
        val query = page(trade(home(), R.id.layout_mock_trade_analog_market_search, 3), 3)
        query.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 3
        val past = page(query.childFragmentManager, R.id.viewpager, 3).requireView()
        // Tomorrow as start lies after the end, today.
        pickStart(past, Calendar.getInstance().apply { add(Calendar.DATE, 1) })
        assertEquals("开始日期不能大于截止日期", toast())
        // The refused date leaves the label on its placeholder.
        assertEquals("请选择开始日期", past.text(R.id.start_txt))
    }

    @Test
    fun homeTotalsAddMoneyFrozenAndHoldingsAtLivePrices() {
        home()
        submit(1, "sz300750", "190.00", "1000")
        // Its frozen money stays in the account's cash, so the total below counts it as money.
        submit(1, "sz300750", "150.00", "100") // waits, its money frozen
        val home = home(1)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView_mock_trade_analog_market_hold)
        waitFor { list.adapter!!.itemCount == 1 }
        val v = home.window.decorView
        val r = list.getChildAt(0, 2000)
        val value = money(r, R.id.tv_hold_value)
        // Value is the live price times the 1000 shares held.
        assertEquals(money(r, R.id.tv_hold_price) * 1000, value, 0.01)
        // the cost a share: the deal at 186.40 with its commission
        assertEquals(value - 186455.92, money(r, R.id.tv_hold_profit), 0.01)
        // With one holding, the account's holdings value is that holding's value.
        assertEquals(value, money(v, R.id.tv_mock_trade_analog_market_all_value), 0.01)
        // 1,000,000 less the deal's cost with its commission
        val total = 1000000 - 186.40 * 1000 * 1.0003 + value
        // 186.40 × 1000 × 1.0003 is 186455.92, so the total is 813544.08 plus the live value of
        // the holding.
        assertEquals(total, money(v, R.id.tv_mock_trade_analog_market_all_money), 0.01)
        assertEquals(total - 1000000, money(v, R.id.tv_mock_trade_analog_market_floating), 0.01)
        // Two decimals with a percent sign, e.g. a total of 1010000 shows "1.00%".
        assertEquals(String.format("%.2f%%", (total / 1000000 - 1) * 100), v.text(R.id.tv_mock_trade_analog_market_all_win_value))
    }

    @Test
    fun hiddenAmountsStayHiddenWithoutHoldings() {
        // This stored flag hides the amounts on the home.
        SharedPreferencesUtil.setParam(app, "analog_show", true)
        val v = home().window.decorView
        assertEquals("***", v.text(R.id.tv_mock_trade_analog_market_all_money))
        assertEquals("***", v.text(R.id.tv_mock_trade_analog_market_floating))
    }

    @Test
    fun tradeScreenHoldingsFollowEveryQuote() {
        home()
        submit(1, "sz300750", "190.00", "300")
        val buy = page(trade(home(1), R.id.layout_mock_trade_analog_market_layout_buy, 0), 0)
        val holdings = page(buy.childFragmentManager, R.id.viewpager, 0).requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { holdings.adapter!!.itemCount == 1 }
        // the price moves with each quote of the stock, not with its first one only
        val first = texts(row(holdings, R.id.tv_hold_price))
        // Two changes in a row show the row follows later quotes, not only the first.
        waitFor { texts(row(holdings, R.id.tv_hold_price)) != first }
        val second = texts(row(holdings, R.id.tv_hold_price))
        waitFor { texts(row(holdings, R.id.tv_hold_price)) != second }
    }

    @Test
    fun homeRecreatedShowsOneMarketPage() {
        home()
        val home = started.last()
        // recreate rebuilds the activity as on rotation, restoring its fragments.
        home.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = (home.get() as AnalogMarketActivity).supportFragmentManager.fragments
        // Exactly one market page, so the rebuilt activity has not added a second one beside the
        // restored one.
        assertEquals(1, pages.count { it is AnalogMarketFragment })
    }
}
