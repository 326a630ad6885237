/*
 * Shows one Shanghai–Shenzhen stock ranking as a paged list with pull-to-refresh. initIntent reads
 * intent extras once, before the layout is built, and derives the category (mHSRankType) and the
 * request fields: requestType, rank_type, good_shape_type and ipo_type. initView wires an item
 * adapter inside a load-more footer adapter, and onResume starts the first load when the list is
 * empty. loadData fetches one page on a background thread and picks the sub-list for the current
 * category from the reply. It then replaces or appends rows and sets the footer state; the shared
 * page counter is reset on refresh, advanced on load more and rolled back when a load more fails.
 */
package com.sina.lcs.aquote.quote

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.lcs.aquote.application.BaseActivity
import com.sina.lcs.aquote.bean.MultiQuotationHsModel
import com.sina.lcs.aquote.quote.enums.HSRankType
import com.sina.lcs.baseui.dx_recyclerview.FcRecycleView
import com.sina.lcs.baseui.dx_recyclerview.adapter.LoadMoreCombinationFcAdapter
import com.sina.lcs.lcs_quote_service.astock.model.AResult
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSRankItemAdapter
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.AllStockRankRsult
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NPageStockModel
import com.sina.licaishi.commonuilib.view.ProgressLayout
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Acts as both the footer's load-more listener and the refresh layout's pull-to-refresh listener;
 * both callbacks go into loadData.
 */
class NewStockRankActivity : BaseActivity(), LoadMoreCombinationFcAdapter.OnLoadMoreListener, OnRefreshListener {
    /**
     * One-based page index sent with each request; only loadData changes it.
     */
    private var page: Int = 1
    /**
     * Page size sent as the request's row count, so each response adds at most 20 rows per page.
     */
    private val num: Int = 20

    private lateinit var mTvRate: TextView
    private lateinit var mRecyclerView: FcRecycleView
    private var adapter: HSRankItemAdapter? = null
    private var loadMoreCombinationFcAdapter: LoadMoreCombinationFcAdapter<*>? = null
    private var smartRefreshLayouts: SmartRefreshLayout? = null
    private lateinit var mProgressWidget: ProgressLayout

    /**
     * Zero selects the ranking path in initIntent; any other value selects the moving-average path
     * keyed by a string extra.
     */
    private var type = 0//接口类型
    /**
     * Sent as the request type and matched against each returned model's type in onNext. loadData
     * unwraps it with !!, so it must be set by initIntent before the first load.
     */
    private var requestType: String? = null//请求的类型
    private var hsRankTpye = 0  //沪深排行块列表和指标类型
    /**
     * Picks the ranking sub-list and the third column's header, is sent as a string, and is copied
     * into good_shape_type or ipo_type for those categories.
     */
    private var rank_type = 1 // 1:上涨 2:上涨 3:下跌 4:下跌 5:涨停;ranking 的时候无所谓 默认1
    private var good_shape_type = 0//均线多空类型
    private var ipo_type = 0//IPO类型
    /**
     * Optional header labels; indexes 0, 1 and 2 go to the price, percent and rate columns.
     */
    private var mTypeNames: Array<String>? = null

    /**
     * Resolved at the end of initIntent; initView and onInitToolBar unwrap it with !!.
     */
    private var mHSRankType: HSRankType? = null
    private var mTitle: String? = null
    var _nbs_trace: com.networkbench.agent.impl.instrumentation.NBSTraceUnit? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads mHSRankType, rank_type and mTypeNames.
        initIntent()
        setContentView(R.layout.quote_activity_stock_rank_new)
        mTvRate = findViewById(R.id.tv_rate)
        mRecyclerView = findViewById(R.id.recycler_view)
        smartRefreshLayouts = findViewById(R.id.swipe_container_view)
        mProgressWidget = findViewById(R.id.progress_widget)
        // The spinner stays up until the first reply reaches showContent.
        mProgressWidget.showProgress()
        // Paging comes from the adapter footer, so the refresh layout only handles
        // pull-to-refresh.
        smartRefreshLayouts?.setEnableLoadMore(false)  //不加载更多
        findViewById<View>(R.id.tv_rate).setOnClickListener {

        }

        initView()
        showSearchView()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * 初始化参数
     */
    private fun initIntent() {
        // Reset first so a null intent still resolves category 0.
        hsRankTpye = 0
        if (intent != null) {
            type = intent.getIntExtra("type", 0)

            // In this branch RANK_TYPE is read as an int; the other branch reads the same key as a
            // string.
            if (type == 0) {
                hsRankTpye = intent.getIntExtra(RANK_TYPE, 0)
                rank_type = intent.getIntExtra(RANKING_TYPE, 1)
                mTypeNames = intent.getStringArrayExtra(RANK_TYPES)
                mTitle = intent.getStringExtra(RANK_TITLE)
                // Maps the category to a request type and forwards rank_type as the indicator or
                // IPO sub-type.
                getRequestParam(hsRankTpye)
            } else {
                requestType = "good_shape_stock"//均线多空
                // With rank_type 0, none of initView's header overrides for 1, 3 or 5 apply.
                rank_type = 0
                val str = intent.getStringExtra(RANK_TYPE)

                // Only "1" to "4" change good_shape_type; null or any other string leaves it at 0.
                when (str) {
                    "1" -> good_shape_type = 1
                    "2" -> good_shape_type = 2
                    "3" -> good_shape_type = 3
                    "4" -> good_shape_type = 4
                }
                mTitle = intent.getStringExtra(RANK_TITLE)
                // The indicator types follow RANK_TYPE here, e.g. "2" gives good_shape_type 2 and
                // hsRankTpye 6 (MACDAWAY), while an unmatched string gives 4.
                hsRankTpye = good_shape_type + 4

            }
        } else {
            Log.w(TAG, "initIntent: Intent is NULL!")
        }
        mHSRankType = HSRankType.getFromType(hsRankTpye)
    }

    /**
     * Each category maps to a server request type. The four indicator categories share
     * good_shape_stock and the four IPO ones share ipo, and they differ only in the sub-type
     * forwarded and the sub-list onNext picks. An unmatched value leaves requestType as it was.
     */
    private fun getRequestParam(rankType: Int) {
        if (rankType == HSRankType.TURNOVER.type) {
            requestType = "turnover"//成交额
        } else if (rankType == HSRankType.HANDOFF.type) {
            requestType = "turnover_rate"//换手
        } else if (rankType == HSRankType.RATIO.type) {
            requestType = "quantity"//量比
        } else if (rankType == HSRankType.RISE.type) {
            // Only RISE derives its title from rank_type; the values 2 and 4 keep the title from
            // RANK_TITLE.
            getRankingTitle()
            requestType = "ranking"//涨跌排行
        } else if (rankType == HSRankType.MACDCROSS.type) {
            requestType = "good_shape_stock"//均线多空--- MACD 金叉
            good_shape_type = rank_type
        } else if (rankType == HSRankType.MACDAWAY.type) {
            requestType = "good_shape_stock"//均线多空--- MACD 背离
            good_shape_type = rank_type
        } else if (rankType == HSRankType.KDJCROSS.type) {
            requestType = "good_shape_stock"//均线多空--- KDJ 金叉
            good_shape_type = rank_type
        } else if (rankType == HSRankType.KDJAWAY.type) {
            requestType = "good_shape_stock"//均线多空--- KDJ 背离
            good_shape_type = rank_type
        } else if (rankType == HSRankType.BEHAVIOUR.type) {
            requestType = "ipo"//IPO
            ipo_type = rank_type
        } else if (rankType == HSRankType.CONSTANT_RISE.type) {
            requestType = "ipo"//IPO
            ipo_type = rank_type
        } else if (rankType == HSRankType.PRICE_LIMIT.type) {
            requestType = "ipo"//IPO
            ipo_type = rank_type
        } else if (rankType == HSRankType.IPO_TUMBLE.type) {
            requestType = "ipo"//IPO
            ipo_type = rank_type
        }
    }

    private fun getRankingTitle() {
        when (rank_type) {
            1 -> mTitle = "连涨表现"
            3 -> mTitle = "连跌表现"
            5 -> mTitle = "涨停表现"
        }
    }

    /**
     * Returns the ranking sub-list chosen by rank_type 1 to 5, or null when there is no ranking
     * block or rank_type is outside that range.
     */
    private fun getNPageStockModel(hsStockModel: NHSStockModel): NPageStockModel? {
        var nPageStockModel: NPageStockModel? = null
        if (hsStockModel.ranking == null) return null
        when (rank_type) {
            1 -> nPageStockModel = hsStockModel.ranking.up_five
            2 -> nPageStockModel = hsStockModel.ranking.up_ten
            3 -> nPageStockModel = hsStockModel.ranking.down_five
            4 -> nPageStockModel = hsStockModel.ranking.down_ten
            5 -> nPageStockModel = hsStockModel.ranking.limit_up
        }
        return nPageStockModel
    }

    private fun initView() {
        // Category 0 gets the history label and others the enum's column name; rank_type and
        // mTypeNames may overwrite it below.
        mTvRate.setText(if (mHSRankType!!.type == 0) "历史涨跌" else mHSRankType!!.columnName)

        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.setLayoutManager(layoutManager)
        adapter = HSRankItemAdapter(this)
        // The wrapper adds a footer row whose state loadData sets after each reply.
        loadMoreCombinationFcAdapter = LoadMoreCombinationFcAdapter<RecyclerView.ViewHolder>(this, adapter)
        loadMoreCombinationFcAdapter?.setOnLoadMoreListener(this)

        mRecyclerView.setAdapter(loadMoreCombinationFcAdapter)
        smartRefreshLayouts?.setOnRefreshListener(this)

        //初始化加载布局
        initProgressWidget()

        //隐藏历史涨跌的第三个参数
        if (mHSRankType == HSRankType.BEHAVIOUR
                || mHSRankType == HSRankType.MACDCROSS
                || mHSRankType == HSRankType.MACDAWAY
                || mHSRankType == HSRankType.KDJCROSS
                || mHSRankType == HSRankType.KDJAWAY)
            // The indicator categories and BEHAVIOUR hide the third column.
            mTvRate.visibility = View.GONE
        else
            mTvRate.visibility = View.VISIBLE

        // This runs after the visibility choice, so it changes only the text; for example,
        // rank_type 3 relabels the column as consecutive falling days.
        when (rank_type) {
            1 -> mTvRate.setText("连涨天数")
            3 -> mTvRate.setText("连跌天数")
            5 -> mTvRate.setText("历史涨停")
        }
        // Intent labels are applied last and win; an empty or absent label hides its column,
        // including tv_rate when it was shown above.
        if (mTypeNames != null) {
            setTypeName(findViewById(R.id.tv_price), mTypeNames?.getOrNull(0))
            setTypeName(findViewById(R.id.tv_percent), mTypeNames?.getOrNull(1))
            setTypeName(findViewById(R.id.tv_rate), mTypeNames?.getOrNull(2))
        }

    }

    /**
     * Hides the view for null or empty text, so a missing label removes the column instead of
     * showing a blank header.
     */
    private fun setTypeName(tv: TextView, str: String?) {
        if (TextUtils.isEmpty(str)) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.setText(str)
        }
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName())
        super.onResume()
        // Loads only while the list is empty, so returning to the screen keeps loaded rows;
        // initView has already created the adapter in onCreate.
        if (adapter!!.itemCount == 0) {
            loadData(true)
        }
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        // The request runs on the IO scheduler and delivers on the main thread. AutoDispose ties
        // the subscription to the activity lifecycle, so a reply that arrives after teardown is
        // not delivered.
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI)
                .getHSStockQuotationNew(requestType!!, "" + rank_type, 0, good_shape_type, ipo_type, page, num, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(o :Any) {
                        var o = o
                        // The reply arrives untyped; because of erasure only the DataWrapper class
                        // is checked at runtime, not its list element type.
                        o = o as DataWrapper<List<MultiQuotationHsModel>>
                        if (o.isSuccessful && o.data != null) {
                            var model: MultiQuotationHsModel? = null
                            // The first entry whose type equals requestType wins; if none matches,
                            // model stays null.
                            for (i in 0 until o.data.size) {
                                if (requestType == o.data[i].type) {
                                    model = o.data[i]
                                    break
                                }
                            }
                            // Starts as an empty model, not null. Categories without a case here
                            // keep it, as does a case whose parent block is missing; a present
                            // block with a null sub-list makes it null.
                            var pageStockModel: NPageStockModel? = NPageStockModel()
                            when (mHSRankType) {
                                HSRankType.MACDCROSS -> if (model?.good_shape_stock != null)
                                    pageStockModel = model?.good_shape_stock?.macd_jc
                                HSRankType.MACDAWAY -> if (model?.good_shape_stock != null)
                                    pageStockModel = model?.good_shape_stock?.macd_bdl
                                HSRankType.KDJCROSS -> if (model?.good_shape_stock != null)
                                    pageStockModel = model?.good_shape_stock?.kdj_jc
                                HSRankType.KDJAWAY -> if (model?.good_shape_stock != null)
                                    pageStockModel = model?.good_shape_stock?.kdj_bdl
                                HSRankType.BEHAVIOUR -> if (model?.ipo != null)
                                    pageStockModel = model?.ipo?.now
                                HSRankType.CONSTANT_RISE -> if (model?.ipo != null)
                                    pageStockModel = model?.ipo?.up_sum
                                HSRankType.PRICE_LIMIT -> if (model?.ipo != null)
                                    pageStockModel = model?.ipo?.up_rate
                                HSRankType.IPO_TUMBLE -> if (model?.ipo != null)
                                    pageStockModel = model?.ipo?.tumble_publish_price
                                else -> {}
                            }
                            // A successful response with data updates the list. Other replies
                            // reset the footer and end the refresh indicator.
                            if (pageStockModel != null && pageStockModel.data != null) {
                                if (isRefresh) {
                                    // A refresh replaces the rows and passes the category for
                                    // binding; a load more appends.
                                    adapter!!.setDataList(pageStockModel.data, mHSRankType)
                                } else {
                                    adapter!!.add(pageStockModel.data)
                                }

                                // When the reply's page equals pages (for example, page 3 of 3),
                                // the footer stops offering more; otherwise it returns to idle.
                                if (pageStockModel.page == pageStockModel.pages) {
                                    loadMoreCombinationFcAdapter!!.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.LOADED_ALL)
                                } else {
                                    loadMoreCombinationFcAdapter!!.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.NO_LOADING)
                                }
                                showContent()
                            } else {
                                finishLoad()
                            }
                        } else {
                            finishLoad()
                        }

                    }


                    override fun onError(e: Throwable) {
                        // Undoes this load more's increment, so the next attempt asks for the same
                        // page; a refresh already uses page 1.
                        if (!isRefresh) {
                            page--
                        }
                        finishLoad()
                    }

                    override fun onComplete() {}
                })

    }

    private fun initProgressWidget() {
        // The retry button on the progress layout shows the spinner again and reloads from page 1.
        mProgressWidget.findViewById<View>(R.id.tv_refresh)
                .setOnClickListener { v ->
                    mProgressWidget.showProgress()
                    loadData(true)
                }
    }

    private fun showContent() {
        // Ends the pull-to-refresh animation as successful; failures also pass through here via
        // finishLoad.
        setRefreshing(true)
        // An empty list after any reply, failed ones included, shows the "no data" state rather
        // than the rows.
        if (adapter!!.itemCount == 0) {
            mProgressWidget.showEmpty()
            mProgressWidget.setEmptyText("暂无数据")
        } else {
            mProgressWidget.showContent()
        }
    }

    private fun setRefreshing(b: Boolean) {
        smartRefreshLayouts?.finishRefresh(b)
    }

    private fun finishLoad() {
        // Sets the footer back to idle so the user can trigger another load more.
        loadMoreCombinationFcAdapter!!.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.NO_LOADING)
        showContent()
    }


    private var subscriber: DisposableSubscriber<AResult<AllStockRankRsult>>? = null
    override fun onDestroy() {
        super.onDestroy()
        // Disposes this subscriber if one is set; the loadData requests are released through
        // AutoDispose instead.
        subscriber?.dispose()
    }

    override fun onInitToolBar(toolbar: Toolbar) {
        super.onInitToolBar(toolbar)
        // RISE and the four indicator categories use mTitle, from the intent or from
        // getRankingTitle; other categories use the enum's column name.
        val type = mHSRankType!!.type
        setTitle(if (type == HSRankType.RISE.type ||
                type == HSRankType.MACDAWAY.type ||
                type == HSRankType.MACDCROSS.type ||
                type == HSRankType.KDJAWAY.type ||
                type == HSRankType.KDJCROSS.type)
            mTitle
        else
            mHSRankType!!.columnName
        )
    }

    override fun onLoadMore() {
        // The footer calls this when it is reached, and loadData then advances page before the
        // request.
        loadData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // A pull-to-refresh reloads from page 1 and replaces the list on success.
        loadData(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports the key press to the tracing hooks before normal handling, as the lifecycle
        // overrides around it do for their events.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name);
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    companion object {

        /**
         * Intent extra keys read by initIntent; RANK_TYPE carries an int on the ranking path and a
         * string on the moving-average path.
         */
        val RANK_TYPE = "rank_type"
        val RANKING_TYPE = "ranking_type"
        val RANK_TYPES = "rank_types"
        val RANK_TITLE = "rank_title"
        private val TAG = "NewStockRankActivity"
        private val PROFIT_RANK = 0//上涨
        private val LOSS_RANK = 1//下跌

    }
}
