package com.sina.licaishi.mock_trade

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.google.gson.Gson
import com.pelrezo.framework.network.volley.UIDataListener
import com.sina.licaishi.mock_trade.activity.AnalogMarketActivity
import com.sina.licaishi.mock_trade.activity.MockTradeRuleActivity
import com.sina.licaishi.mock_trade.activity.SimulatedTradeActivity
import com.sina.licaishi.mock_trade.activity.SimulationAmongActivity
import com.sina.licaishi.mock_trade.api.StockApi
import com.sina.licaishi.mock_trade.model.MAccountData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.QuoteServer
import stubserver.StartEndpoints
import stubserver.StubServer

/** J48 mock trade: home and account, buy, sell, cancel, query, the entry from a stock page; then the order and money rules. */
@RunWith(RobolectricTestRunner::class)
class MockTradeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val service get() = MockTradeInitHelper.getInstance().mockTradeService
    private lateinit var server: StubServer

    companion object {
        init {
            QuoteServer.start()
        }
    }

    @Before
    fun signIn() {
        // the service waits for the quotation part's LinkDetailActivity; without it there is no mock trade
        assumeNotNull(service)
        server = StubServer.start()
        val user = server.store.newUser()
        server.store.signIn(user)
        UserSystem.loginAppUserInfo(Gson().fromJson(StartEndpoints.userModel(server.store, user, true).toString(), UserModel::class.java))
        service.setMockTradeAccountId("")
    }

    @After
    fun stop() = server.shutdown()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <A : Activity> start(type: Class<A>): A {
        var intent = shadowOf(app).nextStartedActivity
        waitFor { intent != null || shadowOf(app).nextStartedActivity.also { intent = it } != null }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(v: View?): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    private fun toast() = texts(ShadowToast.getLatestToast()?.view)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The home; without an account it opens one, then shows the money and [count] holdings. */
    private fun home(count: Int = 0) = Robolectric.buildActivity(AnalogMarketActivity::class.java).setup().get().also { home ->
        waitFor { home.findViewById<TextView>(R.id.tv_mock_trade_analog_market_hold_position)?.text == "我的持仓($count)" }
        assertTrue(service.accountId.isNotEmpty())
    }

    /** From a home button to the trade screen on its tab. */
    private fun trade(home: Activity, button: Int, tab: Int): SimulatedTradeActivity {
        home.findViewById<View>(button).performClick()
        val trade = start(SimulatedTradeActivity::class.java)
        assertEquals(tab, trade.findViewById<ViewPager>(R.id.view_stock_tab).currentItem)
        return trade
    }

    private fun page(trade: SimulatedTradeActivity, tab: Int) =
        trade.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_stock_tab}:$tab")!!

    private fun confirm() = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else -> error("no dialog")
    }

    /** Fills the order form (stock by its code, price, amount) and submits it. */
    private fun order(form: View, code: String, price: String, amount: String) {
        if (code.isNotEmpty()) {
            form.findViewById<EditText>(R.id.et_stock_code).setText(code)
            // the search's pop-up: pick its first stock
            var popup: android.widget.PopupWindow? = null
            waitFor { popup = shadowOf(app).latestPopupWindow; popup?.isShowing == true }
            val list = popup!!.contentView.findViewById<RecyclerView>(R.id.recyclerview_popupwindow)
            waitFor { list.adapter!!.itemCount > 0 }
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1000, 400)
            list.getChildAt(0).performClick()
        }
        waitFor { form.findViewById<EditText>(R.id.et_stock_code).tag?.toString()?.endsWith(code) == true }
        form.findViewById<EditText>(R.id.et_trade_price).setText(price)
        form.findViewById<EditText>(R.id.et_entrustment_amount).setText(amount)
        form.findViewById<View>(R.id.btn_trade).performClick()
    }

    /** An order put in through the app's API (the setup of the later jobs). */
    private fun submit(type: Int, symbol: String, price: String, amount: String) {
        var done = false
        StockApi.submitOrder(app, service.accountId, type, amount, symbol, price, object : UIDataListener<Any>() {
            override fun onSuccess(result: Any?) { done = true }
            override fun onFailure(code: Int, msg: String?) = error(msg ?: "")
        })
        waitFor { done }
    }

    private fun account(): MAccountData {
        var data: MAccountData? = null
        StockApi.queryAccountData(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get(),
            service.accountId, object : UIDataListener<MAccountData>() {
                override fun onSuccess(result: MAccountData?) { data = result }
                override fun onFailure(code: Int, msg: String?) = error(msg ?: "")
            })
        waitFor { data != null }
        return data!!
    }

    private fun row(list: RecyclerView, id: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0).findViewById(id)
    }

    @Test
    fun routeOpensTheHomeWhichOpensTheAccount() {
        val postcard = ARouter.getInstance().build("/mocktrade/analog/activity")
        LogisticsCenter.completion(postcard)
        assertEquals(AnalogMarketActivity::class.java, postcard.destination)
        val home = home()
        assertEquals("1000000.00", home.window.decorView.text(R.id.tv_mock_trade_analog_market_all_money))
        home.findViewById<View>(R.id.mock_trade_match_market_rules).performClick()
        assertTrue(start(MockTradeRuleActivity::class.java).findViewById<View>(R.id.btn_sure).visibility == View.GONE)
    }

    @Test
    fun buyFillsIntoTheHoldings() {
        val trade = trade(home(), R.id.layout_mock_trade_analog_market_layout_buy, 0)
        val buy = page(trade, 0).requireView()
        order(buy, "300750", "190.00", "300")
        confirm()
        waitFor { toast() == "委托成功" }
        val holdings = buy.findViewById<RecyclerView>(R.id.recycler)
        waitFor { holdings.adapter!!.itemCount == 1 }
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
        val trade = start(SimulatedTradeActivity::class.java)
        val sell = page(trade, 1).requireView()
        order(sell, "", "180.00", "100")
        confirm()
        waitFor { toast() == "委托成功" }
        waitFor { texts(row(sell.findViewById(R.id.recycler), R.id.tv_hold_amount)) == "200/200" }
    }

    @Test
    fun cancelAnOpenOrder() {
        home()
        submit(1, "sz300750", "150.00", "100")
        val trade = trade(home(), R.id.layout_mock_trade_analog_market_cancle, 2)
        val list = page(trade, 2).requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { list.adapter!!.itemCount == 2 }
        row(list, R.id.tv_trade_status).performClick()
        confirm()
        waitFor { toast() == "撤单成功" }
        assertEquals(0.0, account().freeze_money, 0.0)
    }

    @Test
    fun queryListsTodaysOrdersAndDeals() {
        home()
        submit(1, "sz300750", "190.00", "100")
        submit(1, "sz300750", "150.00", "100")
        val query = page(trade(home(1), R.id.layout_mock_trade_analog_market_search, 3), 3)
        fun list(tab: Int) = query.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:$tab")!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list(0).adapter!!.itemCount == list(1).adapter!!.itemCount + 1 && list(1).adapter!!.itemCount > 1 }
    }

    @Test
    fun stockPageOpensTheAccountAndTheTradeScreen() {
        SimulationAmongActivity.startSimulationActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), "sh600036", 1)
        start(SimulationAmongActivity::class.java)
        val intent = shadowOf(app).let { s -> var i = s.nextStartedActivity; waitFor { i != null || s.nextStartedActivity.also { i = it } != null }; i!! }
        assertEquals(SimulatedTradeActivity::class.java.name, intent.component?.className)
        assertEquals("sh600036", intent.getStringExtra("symbol"))
        assertEquals(1, intent.getIntExtra("type", -1))
        assertEquals(service.accountId, intent.getStringExtra("account_id"))
    }

    @Test
    fun orderFormRefusesEmptyPriceZeroAndOddLotsAndCapsTheAmount() {
        val buy = page(trade(home(), R.id.layout_mock_trade_analog_market_layout_buy, 0), 0).requireView()
        val amount = buy.findViewById<EditText>(R.id.et_entrustment_amount)
        order(buy, "300750", "", "100")
        assertEquals("请输入价格", toast())
        amount.setText("0")
        assertEquals("", amount.text.toString())
        // 1,000,000 at 100.00 would be 10,000 shares, but the commission leaves room for 9,900
        waitFor { buy.findViewById<EditText>(R.id.et_trade_price).setText("100.00"); amount.hint == "最多可买9900股" }
        order(buy, "", "100.00", "150")
        assertEquals("买入数量必须为整百股", toast())
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    @Test
    fun moneyAndHoldingsFollowDealsSalesAndCancels() {
        home()
        submit(1, "sz300750", "190.00", "1000") // deals at 186.40: 186,400 + 55.92 commission
        submit(1, "sz300750", "150.00", "100")  // waits: 15,004.50 frozen
        submit(2, "sz300750", "180.00", "400")  // deals at 186.40: 74,560 − 22.368
        var data = account()
        assertEquals(1000000 - 186455.92 - 15004.5 + 74537.632, data.available_money, 0.001)
        assertEquals(15004.5, data.freeze_money, 0.001)
        val hold = data.hold_info.single()
        assertEquals(600, hold.hold)
        assertEquals(186.45592, hold.cost, 0.00001)
        var refused: String? = null
        StockApi.submitOrder(app, service.accountId, 2, "700", "sz300750", "180.00", object : UIDataListener<Any>() {
            override fun onSuccess(result: Any?) = Unit
            override fun onFailure(code: Int, msg: String?) { refused = msg }
        })
        waitFor { refused != null }
        assertEquals("可卖数量不足", refused)
    }
}
