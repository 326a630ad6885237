/*
 * Shows a grouped quote list for one market code passed in the fragment arguments, backed by
 * FhsQuoteListVm and a JSON copy of the last list kept in SharedPreferences. When the view is
 * created it reads the market and shows any cached list, and initData then observes the view
 * model's progress, list and cache LiveData. Each list shown through showSimapleListData rebuilds
 * the adapter, drops quote subscriptions for the old stocks and indexes, and subscribes to the new
 * ones. Live prices come in through EventBus StockEvents and the GlobalCommonStockCache listener.
 * Subscriptions are dropped in onPause and restored in onResume.
 */
package com.sina.lcs.quotation.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.sina.lcs.QuotationApi
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.viewmodel.FhsQuoteListVm
import com.sina.lcs.lcs_quote_service.event.StockEvent
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSTQuoteListAdapter
import com.sina.lcs.quotation.buildListDetaiIntent
import com.sina.lcs.quotation.item.FHSLevel0
import com.sina.lcs.quotation.item.FHSLevel1
import com.sina.lcs.quotation.item.FHSLevel2
import com.sina.lcs.quotation.model.FhsIndexData
import com.sina.lcs.quotation.model.MarketType
import com.sina.lcs.quotation.model.QuotationListData
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.view.ProgressLayout
import com.sina.lcs.stock_chart.db.ConvertDataHelper
import com.sina.lcs.utils.TextEqualsIgnoreCases
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HSTQuotelistFragment : MvvmBaseFragment() {
    private var fhsQuoteListVm: FhsQuoteListVm? = null
    private lateinit var market: String
    /**
     * Stocks currently subscribed for live quotes, taken from the last list shown; the pause,
     * resume and update paths all read it.
     */
    var stocks: MutableList<Stock>? = null
    /**
     * Indexes from the last list shown; the cache listener writes prices and changes straight into
     * these objects.
     */
    var fhsIndexList: MutableList<FhsIndexData>? = null
    private var quoteListAdapter: HSTQuoteListAdapter? = null
    private val handler = Handler()
    private var isScheduleRefresh = false
    private lateinit var marketType : MarketType
    /**
     * SharedPreferences key for the cached list, set in showCacheData and reused by the cacheModel
     * observer when it writes.
     */
    private var cacheKey = ""
    /**
     * Set only when the view model delivers a non-null list, so a list restored from cache alone
     * still lets onResume start a network load.
     */
    private var isDataLoaded = false
    /**
     * Rows handed to the adapter, cleared and refilled on every call to showSimapleListData.
     */
    private val mutableList: MutableList<MultiItemEntity> = java.util.ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the removal in onDestroy, so both quote sources stay
        // attached while the view is torn down and rebuilt.
        registEventBus()
        GlobalCommonStockCache.getInstance().addOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalCommonStockCache.getInstance().removeOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener)
        unregisterEventBus()
        resetScheduleRefresh()
    }

    override fun initViewModel() {
        fhsQuoteListVm = getFragmentScopeViewModel(FhsQuoteListVm::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Uses the !! operator, so initViewModel must have assigned the view model before this is
        // called.
        return DataBindingConfig(R.layout.lcs_quotation_fragment_quote_hst, BR.vm, fhsQuoteListVm!!)
    }

    override fun initView() {
        initRefreshLayout()
        initProgressContent();
    }


    override fun initData() {
        // Maps the view model's "loading", "success" and "error" strings onto the ProgressLayout;
        // any other string changes nothing.
        fhsQuoteListVm?.progressModel?.observe(viewLifecycleOwner, Observer { state: String ->
            if (state.equals("loading")) {
                val progressLayout = view?.findViewById<ProgressLayout>(R.id.progress_widget)
                progressLayout?.showProgress()
            } else if (state.equals("success")) {
                val progressLayout = view?.findViewById<ProgressLayout>(R.id.progress_widget)
                progressLayout?.showContent()
            } else if (state.equals("error")) {
                // Keep showing already loaded data instead of the error view
                if (fhsQuoteListVm?.quotationListData != null) {
                    // Any one of the index list, the market index item or a non-empty stock map
                    // counts as data worth keeping on screen.
                    if (!fhsQuoteListVm?.quotationListData?.indexList.isNullOrEmpty()) {
                        return@Observer
                    }
                    if (fhsQuoteListVm?.quotationListData?.marketIndexItem != null) {
                        return@Observer
                    }
                    if (!fhsQuoteListVm?.quotationListData?.stockListMap.isNullOrEmpty()) {
                        return@Observer
                    }
                }
                val progressLayout = view?.findViewById<ProgressLayout>(R.id.progress_widget)
                progressLayout?.showError()
            }
        })

        fhsQuoteListVm?.quotationListModel?.observe(viewLifecycleOwner, Observer {
            quotationListData: QuotationListData? ->
            if (quotationListData != null) isDataLoaded = true
            showSimapleListData(quotationListData)
        })

        fhsQuoteListVm?.cacheModel?.observe(viewLifecycleOwner, Observer { cache: Boolean ->
            if (cache) {
                // Complex map key serialization lets the industry-keyed stockListMap be written as
                // key/value pairs, and getDataFromSp builds Gson the same way so it can read this
                // back.
                val gson = GsonBuilder().enableComplexMapKeySerialization().create()
                SPUtil.setParam(context, cacheKey, gson.toJson(fhsQuoteListVm?.quotationListData))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The market must be read before initView, because the retry listener set up there calls
        // loadData with marketType.
        setupMarketType(savedInstanceState)
        initView()
    }

    private fun initProgressContent() {
        val progressLayout = view?.findViewById<ProgressLayout>(R.id.progress_widget)
        // The retry action on the error view repeats the same non-forced load that onResume
        // starts.
        progressLayout?.setOnRefreshListener { fhsQuoteListVm?.loadData(false, marketType) }
    }

    private fun initRefreshLayout() {
        val recyclerView: RecyclerView? = view?.findViewById<RecyclerView>(R.id.rc)
        recyclerView?.setNestedScrollingEnabled(true)
    }

    private fun setupMarketType(savedInstanceState: Bundle?) {
        market = arguments!!.getString(KEY_MARKET)
        // The type is CN for every market argument, so the US and HK branches that resolve index
        // instruments never match here.
        marketType = MarketType.CN
        showCacheData()
    }

    private fun showCacheData() {
        // Only US maps to "us" and every other type gets "hk", so for CN the key is the exchange
        // followed by "::hk".
        val marketName = if (marketType == MarketType.US) "us" else "hk"
        cacheKey = marketType.exchange + "::" + marketName
        val observable = getDataFromSp(cacheKey)
        // Each cached list is shown at once and its stocks and indexes are copied into fresh lists
        // before they are subscribed.
        observable?.subscribe { quotationListData ->
            if (quotationListData != null) {
                fhsQuoteListVm?.quotationListData = quotationListData
                showSimapleListData(quotationListData)

                stocks = ArrayList()
                stocks?.addAll(quotationListData.stockList ?: ArrayList())

                fhsIndexList = ArrayList()
                fhsIndexList?.addAll(quotationListData.indexList ?: ArrayList())

                subScribeStocksAndIndexes()
            }
        }
    }

    private fun getDataFromSp(cacheKey: String): Observable<QuotationListData>? {
        val data = SPUtil.getParam(context, cacheKey, "").toString()
        if (!TextUtils.isEmpty(data)) {
            val gson = GsonBuilder().enableComplexMapKeySerialization().create()
            // Observable.just takes the already-parsed object, so the Gson parse runs on the
            // calling thread and the schedulers only move delivery to the main thread.
            return Observable.just(gson.fromJson(data, QuotationListData::class.java))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return null
    }

    private fun subscribeIndexes() {
        fhsIndexList?.let {
            for (index in it) {
                // Only US and HK resolve a market and instrument pair; the US market comes from
                // the index code, while HK gets both parts from ConvertDataHelper.
                val marketInstrument: Array<String>? = if (marketType == MarketType.US) {
                    val market = ConvertDataHelper.getUSIndexMarket(index.code)
                    arrayOf(market, index.code)
                } else if (marketType == MarketType.HK) {
                    ConvertDataHelper.getHKIndexMarketInstrument(index.code)
                } else null
                // An index without a pair is skipped and is never given marketOfInstrument or
                // instrument, so the cache listener cannot match it later.
                marketInstrument ?: continue

                // These fields are what onUpdateCommonStockInfoListener compares against incoming
                // updates.
                index.marketOfInstrument = marketInstrument[0]
                index.instrument = marketInstrument[1]
                QuotationApi.getInstance().subscribeDyna(marketInstrument[0], marketInstrument[1])
            }
        }
    }

    private fun subscribeFDZQStocks() {
        // Dropping the old subscriptions first keeps a repeated call from leaving the same symbols
        // subscribed twice.
        unScribeFDZQStocks()
        stocks?.let {
            for (s in it) {
                // A non-null result from subscribeDyna is applied to the stock, and its row is
                // refreshed right away instead of waiting for the next push.
                val info = QuotationApi.getInstance().subscribeDyna(s.market, s.symbol)
                if (null != info) {
                    s.copy(ConvertDataHelper.setValuesForStock(s, info))
                    refreshStockListItem(s)
                }
            }
        }
    }

    private fun unsubscribeIndex() {
        fhsIndexList?.let {
            for (index in it) {
                val marketInstrument: Array<String>? = if (marketType == MarketType.US) {
                    val market = ConvertDataHelper.getUSIndexMarket(index.code)
                    arrayOf(market, index.code)
                } else if (marketType == MarketType.HK) {
                    ConvertDataHelper.getHKIndexMarketInstrument(index.code)
                } else null
                marketInstrument ?: continue
                QuotationApi.getInstance().unsubscribeDyna(marketInstrument[0], marketInstrument[1])
            }
        }
    }

    private fun registEventBus() {
        // EventBus throws if the same subscriber is registered twice, so the registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // A load is started until loaded data exists, even when cached data is shown;
        // the subscriptions dropped in onPause are restored for any list already shown.
        if (!isDataLoaded) {
            fhsQuoteListVm?.loadData(false, marketType)
        }
        if (stocks != null) {
            subScribeStocksAndIndexes()
        }
    }

    override fun onPause() {
        super.onPause()
        unScribeStocksAndIndexes()
    }

    private fun subScribeStocksAndIndexes() {
        subscribeIndexes()
        subscribeFDZQStocks()
    }

    private fun unScribeFDZQStocks() {
        stocks?.let {
            for (stock in it) {
                QuotationApi.getInstance().unsubscribeDyna(stock.market, stock.symbol)
            }
        }
    }

    private fun unScribeStocksAndIndexes() {
        unScribeFDZQStocks()
        unsubscribeIndex()
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    private fun resetScheduleRefresh() {
        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null)
        isScheduleRefresh = false
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the event.
     */
    @Subscribe
    fun onStockEvent(event: StockEvent) {
        Log.d("TAG","onStockEvent")
        refreshStockListItem(event.stock)
    }

    private fun refreshStockListItem(stock: Stock?) {
        // Rows are updated in place through the adapter; nothing happens before the first list has
        // built an adapter.
        if (stock == null) return
        quoteListAdapter?.refreshStockQuotation(stock)
    }

    /**
     * Stocks are matched first by market and symbol, and only the first match is updated. Indexes
     * are checked only when no stock matched and the update carries dyna data.
     */
    private val onUpdateCommonStockInfoListener = GlobalCommonStockCache.OnUpdateCommonStockInfoListener { market, instrument, info ->
        var isRefreshStockItem = false
        stocks?.let {
            for (stock in it) {
                if (stock.market == market && (stock.symbol == instrument)) {
                    ConvertDataHelper.setValuesForStock(stock, info)
                    refreshStockListItem(stock)
                    isRefreshStockItem = true
                    break
                }
            }
        }
        if (isRefreshStockItem) return@OnUpdateCommonStockInfoListener
        if (info?.dyna == null) return@OnUpdateCommonStockInfoListener
        fhsIndexList?.let {
            for (index in it) {
                if (index.marketOfInstrument == market && (index.instrument == instrument)) {
                    index.price = info?.lastPrice
                    index.preClose = info?.preClosePrice
                    // An invalid previous close would make the percentage meaningless, so the
                    // change and percentage are zeroed and the listener returns.
                    if (!MCommonStockInfo.IsValidPrice(info.preClosePrice)) {
                        index.upDrop = 0.0
                        index.upDropPercent = 0.0
                        return@OnUpdateCommonStockInfoListener
                    }
                    // Example: last 105.0 and previous close 100.0 give an upDrop of 5.0 and an
                    // upDropPercent of 5.0 / 100.0 * 100.0 = 5.0. A null price leaves both values
                    // null.
                    index.upDrop = index.price?.minus(index.preClose!!)
                    index.upDropPercent = index.upDrop?.div(index.preClose!!)?.times(100.0)
                    break
                }
            }
        }
    }

    /**
     * Builds the grouped stock list for the current market and binds it to the list view.
     */
    fun showSimapleListData(t: QuotationListData?) {
        // A null list leaves the current rows, adapter and subscriptions untouched.
        if (t == null) return
        try {
            if (!mutableList.isEmpty()) {
                mutableList.clear()
            }
            // Each key is an industry whose name and market feed the header; industries with a
            // null stock list are skipped before the market check.
            t.stockListMap?.keys?.also{
                for (industry in it) {
                    val level0 = FHSLevel0(industry)
                    val moreItem = FHSLevel2(industry)
                    val stockList = t.stockListMap[industry]
                    stockList?:continue
                    // Only the first industry of the page's market is shown
                    if (TextEqualsIgnoreCases.equals(level0.industry.market, market)) {
                        if (stockList.size > 0) {
                            for (a in stockList.indices) {
                                val name = industry.name
                                val stock = stockList[a]
                                val stockItem = FHSLevel1(name, stock, true)
                                // Marks the row that closes its group; with three stocks, only
                                // index 2 gets the flag.
                                stockItem.isLastInGroup = a == stockList.size - 1
                                level0.addSubItem(stockItem)
                            }
                        }
                        // The group header is followed by its FHSLevel2 item, and the loop stops
                        // after this first matching industry.
                        mutableList.add(level0)
                        mutableList.add(moreItem)
                        break
                    }
                }
            }
            // A new adapter is built on every call, so the click listeners are attached again each
            // time.
            quoteListAdapter = HSTQuoteListAdapter(mutableList, view!!.findViewById(R.id.rc))
            quoteListAdapter!!.itemClickListener = { stock -> StockDetailNavHelper.startStockDetailActivity(activity as Context?, stock) }
            val recyclerView: RecyclerView = view?.findViewById<RecyclerView>(R.id.rc) ?: return
            quoteListAdapter!!.titleClickListener = { t ->
                startActivity(activity?.let { buildListDetaiIntent(t, it) })
            }
            recyclerView.adapter = quoteListAdapter
            (activity?:return).let { activity ->
                recyclerView.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
            }
            quoteListAdapter!!.expandAll()
            // Unsubscribing uses the old lists, so it must run before fhsIndexList and stocks are
            // replaced by the new data.
            unScribeStocksAndIndexes()
            fhsIndexList = t.indexList?.toMutableList()
            stocks = t.stockList
            subScribeStocksAndIndexes()
            val progressLayout = view?.findViewById<ProgressLayout>(R.id.progress_widget)
            progressLayout?.showContent()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the content view is still shown, so the screen does not stay on the
            // progress spinner.
            view?.findViewById<ProgressLayout>(R.id.progress_widget)?.showContent()
        }
    }

}

private const val KEY_MARKET = "key_page"
const val SGT = "SZ"
const val HGT = "SH"

/**
 * Stores the market under KEY_MARKET, which setupMarketType reads with the !! operator, so
 * fragments need arguments built this way.
 */
fun buildHSTFragment(market: String): HSTQuotelistFragment {
    return HSTQuotelistFragment().apply {
        val args = Bundle()
        args.putString(KEY_MARKET, market)
        arguments = args
    }
}
