/*
 * Shows the holdings of one mock trading account as a list and keeps their prices live.
 * requestAccountData fetches the account, copies its holdings into mHoldData, switches between the
 * empty view and the list, and subscribes quoteListener to the held symbols. Each quote is handed
 * to the UI thread, where upDateDyna rewrites the price, market value, profit and profit rate of
 * the matching holdings and gives the list to the adapter again. Row buttons report a click event
 * and post a TradeEvent on EventBus; the action code depends on type_fragment. The subscription is
 * dropped in onPause and restored in onResume.
 */
package com.sina.licaishi.mock_trade.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener
import com.sina.lcs.co_quote_service.service.QuoteWrap
import com.sina.licaishi.mock_trade.MockTradeInitHelper
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.TradeBaseFragment
import com.sina.licaishi.mock_trade.adapter.MockTradeAnalogHoldAdapter
import com.sina.licaishi.mock_trade.api.StockApi
import com.sina.licaishi.mock_trade.event.TradeEvent
import com.sina.licaishi.mock_trade.model.MAccountData
import com.pelrezo.framework.network.volley.UIDataListener
import kotlinx.android.synthetic.main.mock_trade_fragment_hold.*
import org.greenrobot.eventbus.EventBus

class TradeHoldFragment : TradeBaseFragment() {
    var adapter: MockTradeAnalogHoldAdapter? = null
    /**
     * Holds the symbols from the last load that had holdings; onResume resubscribes with this
     * list.
     */
    val symbols: MutableList<String> = ArrayList()
    var symbolName: String? = null
    /**
     * The adapter receives this same list through setData, and quote updates change its beans in
     * place.
     */
    val mHoldData: MutableList<MAccountData.HoldInfoBean> = ArrayList()
    var account_id: String? = null
    var type_fragment = 0

    /**
     * Quotes without dyna data are dropped; the rest go through rootView.post, so mHoldData and
     * the adapter are only touched on the view's UI thread.
     */
    private val quoteListener: AbstractQuoteListener = object : AbstractQuoteListener() {
        override fun onReceive(quoteWrap: QuoteWrap) {
            if (quoteWrap.dyna == null)
                return
            rootView.post { upDateDyna(quoteWrap) }
        }
    }

    companion object {
        /**
         * The account id and tab type go into the arguments, and initView reads them back under
         * the same keys.
         */
        fun getInstance(accountId: String?, type: Int) = TradeHoldFragment().apply {
            arguments = Bundle().apply {
                putString("accountId", accountId)
                putInt("type_fragment", type)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        requestAccountData()
    }

    override fun initView() {
        account_id = arguments?.getString("accountId")
        // The !! throws when there are no arguments; getInt gives 0 when the key is missing.
        type_fragment = arguments?.getInt("type_fragment")!!
    }

    override fun getLayoutId(): Int {
        return R.layout.mock_trade_fragment_hold
    }

    override fun reloadData() {
        requestAccountData()
    }

    private fun initRecyclerView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        // type_fragment is passed here by value, so initView must already have set it.
        adapter = MockTradeAnalogHoldAdapter(activity, 1, type_fragment, ArrayList(), object : MockTradeAnalogHoldAdapter.StockOperationClickListener {
            override fun onBuyClick(infoBean: MAccountData.HoldInfoBean) {
                // The buy tab posts code 1 for buy; the sell tab collapses the row and posts code
                // 3.
                if (type_fragment == TradedealFragment.TYPE_BUY_IN) {
                    //买入点击买入
                    LcsReporter.reportClick(LcsEvent().eventName("模拟交易_买入_持仓股票_买入")
                            .symbo(infoBean.symbol).stockName(infoBean.name))
                    //持仓股
                    EventBus.getDefault().post(TradeEvent(infoBean.symbol, 1))
                } else {
                    //卖出点击买入
                    LcsReporter.reportClick(LcsEvent().eventName("模拟交易_卖出_持仓股票_买入")
                            .symbo(infoBean.symbol).stockName(infoBean.name))
                    // The row is collapsed and the list redrawn before the event is posted.
                    infoBean.isOpen = false
                    adapter?.notifyDataSetChanged()
                    EventBus.getDefault().post(TradeEvent(infoBean.symbol, 3))
                }
            }

            override fun onSellClick(infoBean: MAccountData.HoldInfoBean) {
                // The buy tab collapses the row and posts code 2 for sell; the sell tab posts code
                // 4; both send the available quantity.
                if (type_fragment == TradedealFragment.TYPE_BUY_IN) {
                    //买入点击卖出
                    LcsReporter.reportClick(LcsEvent().eventName("模拟交易_买入_持仓股票_卖出")
                            .symbo(infoBean.symbol).stockName(infoBean.name))
                    infoBean.isOpen = false
                    adapter?.notifyDataSetChanged()
                    EventBus.getDefault().post(TradeEvent(infoBean.symbol, 2, infoBean.available))
                } else {
                    //卖出点击卖出
                    LcsReporter.reportClick(LcsEvent().eventName("模拟交易_卖出_持仓股票_卖出")
                            .symbo(infoBean.symbol).stockName(infoBean.name))
                    EventBus.getDefault().post(TradeEvent(infoBean.symbol, 4, infoBean.available))
                }
            }

            override fun onQuoteClick(infoBean: MAccountData.HoldInfoBean) {
                if (type_fragment == TradedealFragment.TYPE_BUY_IN) {
                    //买入点击行情
                    LcsReporter.reportClick(LcsEvent().eventName("模拟交易_买入_持仓股票_行情")
                            .symbo(infoBean.symbol).stockName(infoBean.name))
                } else {
                    //卖出点击行情
                    LcsReporter.reportClick(LcsEvent().eventName("模拟交易_卖出_持仓股票_行情")
                            .symbo(infoBean.symbol).stockName(infoBean.name))
                }
                // Both tabs open the quote page for the symbol after their own click report.
                MockTradeInitHelper.getInstance().mockTradeService.showStockQuote(activity, infoBean.symbol)
            }
        })
        recycler.adapter = adapter
    }

    private fun requestAccountData() {
        StockApi.queryAccountData(this, account_id, object : UIDataListener<MAccountData?>() {
            override fun onFailure(i: Int, s: String) {
                // The refresh signal is posted on failure too, so whatever waits on it is released
                // either way.
                EventBus.getDefault().post("finishRefresh")
            }

            override fun onSuccess(accountData: MAccountData?) {
                EventBus.getDefault().post("finishRefresh")
                // Null data returns after the refresh signal and leaves the list and the views
                // unchanged.
                if (null == accountData) return
                // The whole account object is also posted on EventBus for other subscribers.
                EventBus.getDefault().post(accountData)
                mHoldData.clear()
                mHoldData.addAll(accountData.hold_info)
                // With no holdings, the empty frame is shown, no quotes are subscribed and the
                // adapter keeps its old data.
                if (mHoldData.isEmpty()) {
                    view?.findViewById<FrameLayout>(R.id.empty)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.recycler)?.visibility = View.GONE
                } else {
                    symbols.clear()
                    for (bean in mHoldData) {
                        symbols.add(bean.symbol)
                    }
                    // The subscription is built from the freshly rebuilt symbols list before the
                    // adapter gets the data.
                    refreshQuote(symbols)
                    adapter?.setData(mHoldData)
                    view?.findViewById<FrameLayout>(R.id.empty)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.recycler)?.visibility = View.VISIBLE

                }

            }
        })
    }


    fun refreshQuote(symbols: List<String>?) {
        // The method returns without touching the subscription when it is detached or has no
        // symbols.
        if (activity == null || context == null || mHoldData == null || symbols == null || symbols.isEmpty()) return
        // The listener's earlier subscription is dropped before it subscribes to the new symbol
        // list.
        StockApi.unsubscribeQuotes(quoteListener)
        StockApi.subscribeQuotes(symbols, quoteListener)
    }

    private fun upDateDyna(quoteWrap: QuoteWrap) {
        // Prices are recomputed for every quote, including a repeat quote for the same
        // instrument, and the list is then pushed again.
        run {
            for (bean in mHoldData) {
                // Matching is by display name, not symbol, so every holding with that name is
                // updated.
                if (bean.name == quoteWrap.instrumentName) {
                    bean.price = quoteWrap.dyna.lastPrice
                    // A last price of exactly 0.0 falls back to the close price.
                    if (quoteWrap.dyna.lastPrice != 0.0) {
                        bean.price = quoteWrap.dyna.lastPrice
                    } else {
                        bean.price = quoteWrap.dyna.closePrice
                    }
                    // For example, price 10.5, hold 200 and cost 10 give value 2100, profit 100
                    // and rate 0.05.
                    bean.value = computeQuoteValue(bean)
                    bean.riseValue = computeQuoteWin(bean)
                    bean.riseRate = computeQuoteWinRate(bean)
                }
            }
            // symbolName only keeps the name from the most recent quote.
            symbolName = quoteWrap.instrumentName
        }
        adapter?.setData(mHoldData)
    }

    fun computeQuoteValue(quote: MAccountData.HoldInfoBean): Double {
        // The market value is the current price times the held quantity.
        return quote.getPrice() * quote.hold
    }

    /**
     * 单行盈亏
     */
    fun computeQuoteWin(quote: MAccountData.HoldInfoBean): Double {
        // The profit is the market value minus the cost basis, cost times hold.
        return computeQuoteValue(quote) - quote.cost * quote.hold
    }

    /**
     * 单行盈亏率
     */
    fun computeQuoteWinRate(quote: MAccountData.HoldInfoBean): Double {
        // This is a fraction, not a percent; with cost 0.0, the Double division gives Infinity or
        // NaN.
        return quote.getPrice() / quote.cost - 1
    }

    override fun onPause() {
        super.onPause()
        // Quotes stop while the page is paused, so upDateDyna does not run in the background.
        StockApi.unsubscribeQuotes(quoteListener)
    }

    override fun onResume() {
        super.onResume()
        // 非第一次加载
        if (symbols.isEmpty()) return
        // The empty check skips the first resume, because requestAccountData subscribes after
        // loading.
        StockApi.subscribeQuotes(symbols, quoteListener)
    }
}
