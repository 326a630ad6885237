/*
 * Shows the stocks of one industry, loaded through a fragment-scoped view model, and keeps their
 * quotes live. Each list the view model emits becomes the stocks field and the adapter data, and
 * each stock is then subscribed for dynamic quotes. Updates arrive through the common-stock cache
 * listener and EventBus StockEvents. They are copied into the matching Stock and batched into one
 * adapter redraw per 1200 ms by schduleRefresh. Subscriptions follow onResume and onPause, and
 * sorting or pull-to-refresh first stops events, pending redraws and subscriptions, then asks the
 * view model to reload.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.tools.RecyclerViewQuoteProxy
import com.nortevio.tools.YsLog
import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.sina.lcs.QuotationApi
import com.sina.lcs.aquote.viewmodel.FhsQuoteListDetailVm
import com.sina.lcs.lcs_quote_service.event.StockEvent
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.FhsQuoteListDetailAdapter
import com.sina.lcs.quotation.util.QuoteSortType
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.stock_chart.db.ConvertDataHelper
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import kotlinx.android.synthetic.main.lcs_quotation_list_detail_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FhsQuoteListDetailFragment : MvvmBaseFragment() {

    private var quoteSortType = QuoteSortType.HighDown
    private lateinit var adapter: FhsQuoteListDetailAdapter
    private var handler = Handler()
    private var isScheduleRefresh = false
    private var industry: Industry? = null
    var detailVm: FhsQuoteListDetailVm? = null
    private var stocks: List<Stock>? = null

    /**
     * A stock matches only when both market (sign) and symbol agree. Only the first match is
     * updated, and a redraw is scheduled rather than done on each tick.
     */
    private val onUpdateCommonStockInfoListener: GlobalCommonStockCache.OnUpdateCommonStockInfoListener =
        GlobalCommonStockCache.OnUpdateCommonStockInfoListener { sign, symbol, mCommonStockInfo ->
            if (stocks == null) return@OnUpdateCommonStockInfoListener
            for (index in stocks!!.indices) {
                val stock = stocks!![index]
                if ((stock.market == sign) and (stock.symbol == symbol)) {
                    stock.copy(ConvertDataHelper.setValuesForStock(stock, mCommonStockInfo))
                    schduleRefresh()
                    break
                }
            }
        }

    /**
     * The listener and EventBus are registered here and released in onDestroy, so they outlive the
     * view. Until the first list arrives, stocks is null and callbacks return at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        GlobalCommonStockCache.getInstance()
            .addOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        unRigesterEventBus()
        removeHandlerMessages()
        GlobalCommonStockCache.getInstance()
            .removeOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener)
    }

    override fun initViewModel() {
        detailVm =
            getFragmentScopeViewModel(FhsQuoteListDetailVm::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Throws if detailVm is still null when this is called.
        return DataBindingConfig(
            R.layout.lcs_quotation_list_detail_fragment,
            BR.vm,
            detailVm!!
        )
    }

    override fun initData() {
        // processModel carries string states, and any value other than the three checked is
        // ignored. On error the rows are cleared as well as showing the error view.
        detailVm?.processModel?.observe(viewLifecycleOwner, Observer {
            if (it == "success") {
                progress_widget.showContent()
                refreshLayout?.finishRefresh()
            } else if (it == "error") {
                progress_widget.showError()
                adapter.clear()
                refreshLayout?.finishRefresh()
            } else if (it == "loading") {
                progress_widget.showProgress()
            }
        })
        detailVm?.stockListModel?.observe(viewLifecycleOwner, Observer {
            // Only a non-null empty list counts as empty, and it leaves stocks as it was. A null
            // value takes the else branch.
            if (it != null && it.isEmpty()) {
                progress_widget.showEmpty()
                adapter.clear()
            } else {
                // stocks is set before subscribing so the subscription and update handlers see the
                // new list. EventBus is registered again here because sorting and refresh
                // unregister it before reloading.
                this.stocks = it
                adapter.refreshData(it)
                subscribeFDZQStocks()
                registerEventBus()
                progress_widget?.showContent();
            }
        })
    }


    /**
     * This is a throttle. The first update arms one callback 1200 ms later, and further updates in
     * that window return early. For example, ten ticks inside the window cause one dynamicUpdate.
     */
    private fun schduleRefresh() {
        if (isScheduleRefresh) {
            return
        }
        isScheduleRefresh = true
        handler.postDelayed({
            isScheduleRefresh = false
            adapter.dynamicUpdate()
        }, 1200)
    }

    fun updateViewPageFragmentTitleBarState(quoteSortType: QuoteSortType) {
        oshw.setCurrentTitleBarRaiseAndDownState(quoteSortType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseArgument must run before initViews, because the title and sort header read
        // industry.
        parseArgument(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        initProgressWidget()
        initTitleBar()
        initSortHeader()
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener { refreshData() }
        initRecycleView()
    }

    /**
     * 初始化 progress widget
     */
    private fun initProgressWidget() {
        progress_widget.setOnRefreshListener {
        }
    }

    private fun initRecycleView() {
        adapter = FhsQuoteListDetailAdapter(rc)
        val rcProxy = RecyclerViewQuoteProxy(rc)
        // The callback only logs the symbols the proxy subscribes and cancels, plus its current
        // set.
        rcProxy.setSubscribeCallback(RecyclerViewQuoteProxy.SubscribeCallback { subscribeSymbolData, cancelSymbolData ->
            if (null != subscribeSymbolData) {
                YsLog.d.logArgs(
                    "RecyclerViewQuoteProxy",
                    "callback",
                    "+++ 订阅",
                    subscribeSymbolData
                )
                YsLog.v.logArgs(
                    "RecyclerViewQuoteProxy",
                    "callback",
                    ">>> 现有",
                    rcProxy.getCurrentSubscribeData(false)
                )
            }
            if (null != cancelSymbolData) {
                YsLog.d.logArgs(
                    "RecyclerViewQuoteProxy",
                    "callback",
                    "--- 取消",
                    cancelSymbolData
                )
            }
        })
        adapter.listener = { stock ->
            StockDetailNavHelper.startStockDetailActivity(activity, stock)
        }
        rc.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rc.layoutManager = linearLayoutManager
    }

    private fun initSortHeader() {
        // An upDown that parses to 1 starts the header at HighDown. Any other value, including
        // null, starts it at DownHigh. This mirrors updateStockDatas, which writes 1 for HighDown.
        oshw.setCurrentTitleBarRaiseAndDownState(
            if (industry?.upDown?.toInt() == 1) QuoteSortType.HighDown else QuoteSortType.DownHigh
        )
        oshw.setTabClickListener {
            checkRaiseAndDownPriceLabel(it)
        }
    }

    private fun initTitleBar() {
        lcs_title.text = industry?.name
        ic_back.setOnClickListener {
            activity!!.finish()
        }
        ic_search.setOnClickListener {
            report(content(clickEvent(), "行情_搜索"))
            StockDetailNavHelper.startStockSearchActivity(activity)
        }
    }

    private fun parseArgument(savedInstanceState: Bundle?) {
        // Saved state takes priority over arguments. If neither has an industry, such as a
        // fragment not built with buildListDetailFragment, arguments!! throws.
        industry =
            (savedInstanceState?.getParcelable(KEY_INDUSTRY) ?: arguments!!.getParcelable(
                KEY_INDUSTRY
            ))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_INDUSTRY, industry)
    }

    private fun initRefreshLayout() {
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener { refreshData() }
    }

    override fun onResume() {
        super.onResume()
        // The first resume triggers the initial load. Later resumes only resubscribe the existing
        // stocks, because onPause unsubscribed them.
        if (stocks == null) {
            detailVm?.loadData(false, industry!!, 0L, 50L)
        } else {
            subscribeFDZQStocks()
        }
    }

    override fun onPause() {
        super.onPause()
        unScribeFDZQStocks()
        refreshLayout?.finishRefresh()
    }

    private fun removeHandlerMessages() {
        // A null token removes every pending callback. The flag is reset so that schduleRefresh
        // can arm a new redraw later.
        handler.removeCallbacksAndMessages(null)
        isScheduleRefresh = false
    }

    private fun registerEventBus() {
        // The check is needed because EventBus throws if the same subscriber is registered twice,
        // and this is reached from both onCreate and every list emission.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unRigesterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onStockEvent(stockEvent: StockEvent) {
        Log.d("TAG", "onStockEvent")
        // Stocks are matched by symbol only, unlike the cache listener, which also compares
        // market.
        if (null == stocks) return
        for (i in stocks!!.indices) {
            val stock = stocks!![i] ?: continue
            if (stock.symbol == stockEvent.stock.symbol) {
                stock.copy(stockEvent.stock)
                schduleRefresh()
                break
            }
        }
    }

    /**
     * When subscribeDyna returns current info, it is merged into the stock at once, so rows can
     * show values before the first pushed update.
     */
    private fun subscribeFDZQStocks() {
        unScribeFDZQStocks()//避免重复订阅
        if (null == stocks) return
        for (i in stocks!!.indices) {
            val stock = stocks!![i] ?: continue
            val info = QuotationApi.getInstance()
                .subscribeDyna(stock.market, stock.symbol)
            if (null != info) {
                stock.copy(ConvertDataHelper.setValuesForStock(stock, info))
            }
        }
    }

    private fun unScribeFDZQStocks() {
        if (null == stocks) return
        for (i in stocks!!.indices) {
            val stock = stocks!![i] ?: continue
            QuotationApi.getInstance().unsubscribeDyna(stock.market, stock.symbol)
        }
    }

    /**
     * The argument is the header's current state, and the stored sort becomes its opposite:
     * HighDown gives DownHigh, and DownHigh gives HighDown. Any other type leaves the sort as it
     * is but still reloads.
     */
    fun checkRaiseAndDownPriceLabel(quoteSortType: QuoteSortType) {
        if (stocks == null) return //还未加载完
        when (quoteSortType) {
            QuoteSortType.HighDown -> {
                this.quoteSortType = QuoteSortType.DownHigh
            }
            QuoteSortType.DownHigh -> {
                this.quoteSortType = QuoteSortType.HighDown
            }
            else -> {
            }
        }
        updateViewPageFragmentTitleBarState(this.quoteSortType)
        updateStockDatas()
    }

    private fun updateStockDatas() {
        // Events and the pending redraw are stopped first. The old stocks are unsubscribed while
        // the field still holds the old list. The observer re-registers and resubscribes when the
        // new list arrives.
        unRigesterEventBus()
        removeHandlerMessages()
        unScribeFDZQStocks()
        // The sort is written into industry as "1" or "0", so it goes with the load request and is
        // saved by onSaveInstanceState.
        industry?.upDown = (if (quoteSortType == QuoteSortType.HighDown) 1 else 0).toString()
        detailVm?.loadData(false, industry!!, 0, 50L)
    }

    fun refreshData() {
        unRigesterEventBus()
        removeHandlerMessages()
        unScribeFDZQStocks()
        // This uses the same teardown as updateStockDatas but keeps the current sort, passing true
        // instead of false as the first argument.
        detailVm?.loadData(true, industry!!, 0L, 50L)
    }


    override fun initView() {
    }

}

private const val KEY_INDUSTRY = "key_industry"
/**
 * Stores industry under KEY_INDUSTRY in the arguments, where parseArgument reads it when no saved
 * state exists.
 */
fun buildListDetailFragment(industry: Industry): FhsQuoteListDetailFragment {
    return FhsQuoteListDetailFragment().apply {
        arguments = Bundle().apply {
            putParcelable(KEY_INDUSTRY, industry)
        }
    }
}
