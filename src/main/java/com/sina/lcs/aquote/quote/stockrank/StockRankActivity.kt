/*
 * Shows a paged stock ranking list. The intent supplies the ranking type, subtype, title and up to
 * three column headers, and pages from StockRankVm arrive through its stockList LiveData. loadData
 * sets the page number and the isRefresh flag, then asks the view model for that page. The
 * stockList observer reads isRefresh to either replace or append rows in HSRankItemAdapter, then
 * sets the footer state of the load-more adapter that wraps it. Pull-to-refresh and the retry
 * button restart at page 1, the footer asks for the next page, and onResume starts the first load
 * while the list is empty.
 */
package com.sina.lcs.aquote.quote.stockrank

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseActivity
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.lcs.aquote.viewholder.StockRankVH
import com.sina.lcs.aquote.viewmodel.StockRankVm
import com.sina.lcs.baseui.dx_recyclerview.FcRecycleView
import com.sina.lcs.baseui.dx_recyclerview.adapter.LoadMoreCombinationFcAdapter
import com.sina.lcs.lcs_quote_service.astock.model.AResult
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSRankItemAdapter
import com.sina.lcs.quotation.model.AllStockRankRsult
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NPageStockModel
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.view.ProgressLayout
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent

import io.reactivex.subscribers.DisposableSubscriber

class StockRankActivity : MvvmBaseActivity(), LoadMoreCombinationFcAdapter.OnLoadMoreListener, OnRefreshListener {
    private val adapter = HSRankItemAdapter(this)
    /**
     * Set by loadData and read by the stockList observer, so the page that arrives either replaces
     * the list or is appended to it.
     */
    private var isRefresh = false
    /**
     * Reset to 1 on refresh and incremented before each load-more request, so it names the page
     * being requested, not the last page received.
     */
    private var page = 1 // 页码,从1开始
    private val num = 20 // 每页条目内容
    private var rank_type = 0
    private var rank_subtype = 0
    private lateinit var mTitle: String
    private lateinit var mRecordTitle: String

    /**
     * Up to three column header texts from the intent. A missing or empty entry hides that column
     * both in the header and in the rows.
     */
    private lateinit var mTypeNames: Array<String>

    private var stockRankVm: StockRankVm ? = null
    private var loadMoreCombinationFcAdapter: LoadMoreCombinationFcAdapter<*> ? = null

    override fun initViewModel() {
        stockRankVm = getActivityScopeViewModel(StockRankVm::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Needs stockRankVm to be set by initViewModel before this runs, otherwise the !! throws.
        return DataBindingConfig(R.layout.quote_activity_stock_rank_new, BR.vm, stockRankVm!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads mTitle and mTypeNames; both are lateinit and set
        // here.
        initIntent()
        findViewById<ProgressLayout>(R.id.progress_widget).showProgress()
        // Load-more is turned off on the refresh layout because paging is driven by the
        // LoadMoreCombinationFcAdapter footer.
        findViewById<LcsRefreshLayout>(R.id.swipe_container_view).setEnableLoadMore(false)
        initView()
        // Observers are registered after initView, so loadMoreCombinationFcAdapter already exists
        // when the first page arrives.
        initData()
    }

    fun initData() {
        stockRankVm ?.refreshFinsh?.observe(this, Observer<Boolean> { aBoolean -> setRefreshing(aBoolean!!) })
        stockRankVm ?. stockList?.observe(this, Observer<NHSStockModel.RankingBean> { bean ->
            var list: NPageStockModel? = StockRankVH.getSelectedList(bean, rank_type, rank_subtype)
            if (isRefresh) {
                adapter.setDataList(list?.data)
                adapter.setColoumVisiable(!TextUtils.isEmpty(mTypeNames.getOrNull(0)), !TextUtils.isEmpty(mTypeNames.getOrNull(1)), !TextUtils.isEmpty(mTypeNames.getOrNull(2)))
            } else {
                adapter.add(list?.data)
            }
            // On the last page, for example page 3 with pages 3, the footer is set to show that
            // everything is loaded. Otherwise it stays ready for the next request. If list is
            // null, both sides are null and compare equal, so the footer is also set to
            // loaded-all.
            if (list?.page == list?.pages) {
                loadMoreCombinationFcAdapter!!.loadItemType = LoadMoreCombinationFcAdapter.LoadItemType.LOADED_ALL
            } else {
                loadMoreCombinationFcAdapter!!.loadItemType = LoadMoreCombinationFcAdapter.LoadItemType.NO_LOADING
            }
            showContent()
        })
    }

    private fun initIntent() {
        if (intent != null) {
            rank_type = intent.getIntExtra(RANK_TYPE, 0)
            rank_subtype = intent.getIntExtra(RANK_SUBTYPE, 0)
            mTypeNames = intent.getStringArrayExtra(RANK_TYPES)
            mTitle = intent.getStringExtra(TITLE)
            mRecordTitle = intent.getStringExtra(RECORD_TITLE)
        }
    }

    private fun initView() {
        var linearLayoutManager = LinearLayoutManager(this)
        findViewById<FcRecycleView>(R.id.recycler_view).setLayoutManager(linearLayoutManager)
        adapter.setCallBack(HSRankItemAdapter.HSRankItemClickCallBack { symbol, stockName ->
            if (rank_type == 512) {
                LcsReporter.reportClick(LcsEvent().eventName("行情_科创_科创行情_个股").symbo(symbol).stockName(stockName))
            }
        })
        // Wraps the row adapter so that a footer row can trigger onLoadMore and show the
        // loaded-all state.
        loadMoreCombinationFcAdapter = LoadMoreCombinationFcAdapter<Any>(this, adapter)
        loadMoreCombinationFcAdapter ?.setOnLoadMoreListener(this)
        findViewById<FcRecycleView>(R.id.recycler_view).setAdapter(loadMoreCombinationFcAdapter)
        findViewById<LcsRefreshLayout>(R.id.swipe_container_view).setOnRefreshListener(this)

        initProgressWidget()
        setTypeNames(mTypeNames)
        initToolBar()
    }

    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.common_toolbar)
        toolbar ?.setNavigationOnClickListener { v ->
            finish()
        }
        findViewById<TextView>(R.id.common_toolbar_title) ?.setText(mTitle)

        findViewById<TextView>(R.id.common_toolbar_right_text_action).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_circle_toolbar_search).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_circle_toolbar_search).setOnClickListener { v ->
            report(content(clickEvent(), "行情_搜索"))
            StockDetailNavHelper.startStockSearchActivity(this)
        }

    }

    /**
     * Each header takes the entry at its own index, so an array shorter than three hides the
     * remaining columns.
     */
    private fun setTypeNames(params: Array<String>) {
        setTypeName(findViewById<TextView>(R.id.tv_price) as TextView, params.getOrNull(0))
        setTypeName(findViewById<TextView>(R.id.tv_percent) as TextView, params.getOrNull(1))
        setTypeName(findViewById<TextView>(R.id.tv_rate) as TextView, params.getOrNull(2))
    }

    private fun setTypeName(tv: TextView, param: String?) {
        if (TextUtils.isEmpty(param)) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = param
        }
    }

    override fun onResume() {
        super.onResume()
        report(content(visitEvent(), "科创行情_页面访问"))
        // Loads only when nothing is shown yet. The first load therefore happens here after
        // onCreate, and returning to the page keeps the current rows and page number.
        if (adapter.itemCount == 0) {
            loadData(true)
        }
    }

    private fun loadData(refresh: Boolean) {
        this.isRefresh = refresh
        if (refresh) {
            page = 1
        } else {
            page++
        }
        // Requests the page number that was just updated, with a fixed page size of num, which is
        // 20 rows.
        stockRankVm ?.getStockRankList(rank_type, rank_subtype, page, num)
    }

    private fun initProgressWidget() {
        // The retry button inside the progress widget shows the spinner again and reloads from
        // page 1.
        findViewById<ProgressLayout>(R.id.progress_widget).findViewById<View>(R.id.tv_refresh).setOnClickListener { view ->
            findViewById<ProgressLayout>(R.id.progress_widget).showProgress()
            loadData(true)
        }
    }

    private var subscriber: DisposableSubscriber<AResult<AllStockRankRsult?>> ? = null

    private fun showContent() {
        // Runs after the adapter has been updated, so an empty first page shows the empty state
        // with its text.
        if (adapter.itemCount == 0) {
            findViewById<ProgressLayout>(R.id.progress_widget).showEmpty()
            findViewById<ProgressLayout>(R.id.progress_widget).setEmptyText("暂无数据")
        } else {
            findViewById<ProgressLayout>(R.id.progress_widget).showContent()
        }
    }

    private fun setRefreshing(refresh: Boolean) {
        if (findViewById<LcsRefreshLayout>(R.id.swipe_container_view) != null) {
            // Called from the refreshFinsh observer, which passes the view model's boolean
            // straight to finishRefresh.
            findViewById<LcsRefreshLayout>(R.id.swipe_container_view).finishRefresh(refresh)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriber?.dispose()
    }

    /**
     * Called by the adapter footer at the end of the list. It requests page + 1, and the observer
     * appends the result.
     */
    override fun onLoadMore() {
        loadData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        loadData(true)
    }


    /**
     * Intent extra keys read in initIntent. Callers put these extras when they start this
     * activity.
     */
    companion object {
        const val RANK_TYPE = "rank_type"
        const val RANK_SUBTYPE = "rank_subtype"
        const val RANK_TYPES = "rank_types"
        const val TITLE = "title"
        const val RECORD_TITLE = "record_title"
    }
}
