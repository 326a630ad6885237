/*
 * Shows one ranked list of stocks inside a view holder, switchable between ten rankings by
 * position, with a header row and a paged list from the rank API. The arrays titles, types and
 * subtypes are parallel by position: a selected position becomes a (rank_type, rank_subtype) pair
 * and header names through initRequestParams. loadData then requests a page, and getSelectedList
 * picks the matching sub-list out of the response. The page is either requested by the holder
 * itself, with pull-to-refresh and load-more, or, when canRefreshLoad is false, only the header is
 * prepared and rows arrive through onBind(list) or later tab selections.
 */
package com.sina.lcs.aquote.viewholder

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEvent
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.adapter.BaseViewHolder
import com.sina.lcs.aquote.home.StockRankPageListActivity
import com.sina.lcs.aquote.widgets.RecyclerRadioGroup
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSRankItemAdapter
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NPageStockModel
import com.sina.lcs.quotation.model.NStockModel
import com.sina.licaishi.commonuilib.view.ProgressLayout
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Construction fixes the mode: canRefreshLoad selects self-loading with refresh or a fixed
 * embedded block, subtitle decides whether the tab strip is shown, and num is the page size sent
 * with every request.
 */
class StockRankVH(private val lifecycleOwner: LifecycleOwner, itemView: View, private var num: Int = 10,
                  tabSelectedPosition: Int = 0, canRefreshLoad: Boolean = true, subtitle: Boolean = false) : BaseViewHolder<NHSStockModel>(itemView) {
    private var refreshView: LcsRefreshLayout? = null
    private var progressView: ProgressLayout? = null
    private var rcListView: RecyclerView? = null
    private lateinit var adapter: HSRankItemAdapter
    private var priceRateView: TextView? = null
    private var priceView: TextView? = null
    private var pricetPercentView: TextView? = null
    /**
     * Set only by initRequestParams; 0 until then, and a type value from the types table
     * afterwards.
     */
    private var rank_type: Int = 0
    private var rank_subtype: Int = 0
    override fun onBind(t: NHSStockModel?) {
    }

    /**
     * 列表各列的名称
     */
    private lateinit var mTypeNames: Array<String?>

    /**
     * Resolved in a property initializer that sits above the init block, so it already exists when
     * initView wires the tab strip.
     */
    private val sustainRadioGroup: RecyclerRadioGroup = itemView.findViewById(R.id.radio_group_sustain)

    /**
     * 当前选择tab的位置
     */
    private var currentPosition = -1

    private val titles = arrayOf("涨幅榜", "跌幅榜", "连涨", "连跌","涨停表现", "涨速", "换手", "量比", "振幅", "年创新高")
    /**
     * Indexed like titles; for example position 3 gives type 1 with subtype 2, which
     * getSelectedList resolves to up_down.down_three, and position 9 gives type 64 with subtype 8,
     * which falls to new_high.year.
     */
    private val types = arrayOf(4, 256,
            1, 1, 2,
            1024, 16, 32, 8, 64)
    private val subtypes = arrayOf(1, 1,
            1, 2, 0,
            0, 0, 0, 1, 8)

    private var page: Int = 1
    private var canRefreshLoad: Boolean = true
    private var tabSelectedPosition = -1

    /**
     * Kotlin runs initializers and init blocks in source order, so this block must stay below the
     * defaults for canRefreshLoad and tabSelectedPosition or those defaults would overwrite the
     * constructor values.
     */
    init {
        this.tabSelectedPosition = tabSelectedPosition
        this.canRefreshLoad = canRefreshLoad
        initView(subtitle)
    }

    /**
     * Used in the mode without refresh, where a parent supplies the rows; the list replaces the
     * adapter data and the empty state follows from the result.
     */
    fun onBind(list: List<NStockModel>?) {
        // From the tables, a nonzero type with subtype 0 is the case for positions 4 to 7, and for
        // those the supplied list is ignored.
        if (rank_type != 0 && rank_subtype == 0) {
            return
        }
        adapter.setDataList(list)
        showContent()
    }

    //初始化布局
    private fun initView(subtitle: Boolean) {
        // With MATCH_PARENT height the holder fills a standalone page; WRAP_CONTENT lets it sit as
        // one block among other rows.
        itemView.layoutParams = if (canRefreshLoad) { //不需要刷新加载就用RecylerView.LayoutParams
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        refreshView = itemView.findViewById(R.id.refresh_view)
        progressView = itemView.findViewById(R.id.progress_layout)
        rcListView = itemView.findViewById(R.id.recycler_view)
        priceView = itemView.findViewById(R.id.tv_price)
        pricetPercentView = itemView.findViewById(R.id.tv_percent)
        priceRateView = itemView.findViewById(R.id.tv_rate)
        // Opens the full ranking page for whichever tab is currently selected, passing the
        // position and its title.
        itemView.findViewById<View>(R.id.tv_to_more)?.setOnClickListener {
            val intent = Intent(itemView.context, StockRankPageListActivity::class.java)
            intent.putExtra("selected_type", currentPosition);
            intent.putExtra("title", titles[currentPosition])
            itemView.context.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        if (canRefreshLoad) {
            refreshView?.setOnRefreshListener { refresh() } //刷新
            refreshView?.setOnLoadMoreListener { loadMore() } //加载更多
        } else {
            refreshView?.setEnableRefresh(false)
            refreshView?.setEnableLoadMore(false)
        }
        // An out-of-range start tab is reset to the first one, e.g. 12 or -1 becomes 0, so every
        // later table lookup stays in bounds.
        if (tabSelectedPosition < 0 || tabSelectedPosition >= titles.size) {
            tabSelectedPosition = 0
        }
        if (subtitle) {
            setupSubTitles(titles)
        } else {
            sustainRadioGroup.visibility = View.GONE
        }
        sustainRadioGroup.setOnSelectedItemChangedListener { pos ->
            onTabClicked(pos)
        }

        val recyclerViewLayoutManager = LinearLayoutManager(itemView.context)
        itemView.run {
            progressView?.showContent()
            rcListView?.layoutManager = recyclerViewLayoutManager
            adapter = HSRankItemAdapter(lifecycleOwner)
            // Each row click is reported with the symbol, the stock name and the event name of the
            // tab in view when the click happens.
            adapter.setCallBack { symbol, name ->
                LcsReporter.reportClick(LcsEvent()
                        .eventName(getEventName(currentPosition))
                        .symbo(symbol)
                        .stockName(name))
            }
            rcListView?.adapter = adapter

            // Defaults to the first tab's column names so the adapter has a header before any tab
            // has been resolved.
            mTypeNames  = arrayOf("最新价", null, "今日涨幅")
            //可刷新加载时直接请求数据，否则只初始化表头
            if (canRefreshLoad) {
                // The adapter is still empty here, so onTabClicked always resolves the tab and
                // starts the first request.
                onTabClicked(tabSelectedPosition)
            } else {
                // This only prepares the type, subtype and header; no request is sent until a tab
                // is selected or rows are passed to onBind.
                initRequestParams(tabSelectedPosition) //初始化
                currentPosition = tabSelectedPosition
                // A column is shown only when its name is non-empty; for the default names the
                // middle column is hidden.
                adapter.setColoumVisiable(*booleanArrayOf(!TextUtils.isEmpty(mTypeNames.getOrNull(0)), !TextUtils.isEmpty(mTypeNames.getOrNull(1)),
                        !TextUtils.isEmpty(mTypeNames.getOrNull(2))))
                adapter.setColoumName(mTypeNames)
            }
        }
    }

    /**
     * Must run before loadData, because the request and getSelectedList read rank_type and
     * rank_subtype and the response handler reuses mTypeNames.
     */
    private fun initRequestParams(selectedPosition: Int) {
        rank_type = types[selectedPosition]
        rank_subtype = subtypes[selectedPosition]
        mTypeNames = getTypeNames(selectedPosition)
        setTypeNames(mTypeNames)
    }

    /**
     * 设置 subTitle
     */
    private fun setupSubTitles(subTitles: Array<String>?) {
        // The strip starts with tabSelectedPosition checked; selecting another item reaches
        // onTabClicked through the listener set in initView.
        if (subTitles != null && subTitles.isNotEmpty()) {
            sustainRadioGroup.visibility = View.VISIBLE
            sustainRadioGroup.setup(subTitles, R.layout.quotation_item_stock_rank_randio, tabSelectedPosition)
        } else {
            sustainRadioGroup.visibility = View.GONE
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        loadData(true)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        loadData(false)
    }

    /**
     * 切换到选中的 Tab
     */
    private fun onTabClicked(selectPos: Int) {
        // Selecting the tab that is already loaded does nothing, but the same tab is loaded again
        // while the list is empty. currentPosition is updated after the request is started, and
        // the response handler reads it asynchronously, so it sees the new value.
        if (adapter.itemCount == 0 || selectPos != currentPosition) {
            initRequestParams(selectPos)
            loadData(true)
            currentPosition = selectPos
        }
    }

    /**
     * 根据选中的tab上报点击事件，并返回各列的名称
     */
    private fun getTypeNames(pos: Int): Array<String?> {
        when (pos) {
            0 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("涨幅榜").report()
                return arrayOf("最新价", null, "今日涨幅")
            }
            1 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("跌幅榜").report()
                return arrayOf("最新价", null, "今日跌幅")
            }
            2 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("连涨").report()
                return arrayOf("最新价", "连续涨幅", "连涨天数")
            }
            3 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("连跌").report()
                return arrayOf("最新价", "连续跌幅", "连跌天数")
            }
            4 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("涨停表现").report()
                return arrayOf("最新价", "今日涨幅", "涨停历史")
            }
            5 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("涨速").report()
                return arrayOf("最新价", null, "涨速")
            }
            6 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("换手").report()
                return arrayOf("最新价", "今日涨幅", "换手率")
            }
            7 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("量比").report()
                return arrayOf("最新价", "今日涨幅", "量比")
            }
            8 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("振幅").report()
                return arrayOf("最新价", "今日涨幅", "今日振幅")
            }
            9 -> {
                LcsEventClick().eventName("行情_沪深_股票排行tab").messageTitle("年创新高").report()
                return arrayOf("最新价", "今日涨幅", "最大涨幅")
            }
        }
        return emptyArray()
    }

    private fun setTypeNames(params: Array<String?>) {
        itemView.run {
            setTypeName(priceView, params.getOrNull(0))
            setTypeName(pricetPercentView, params.getOrNull(1))
            setTypeName(priceRateView, params.getOrNull(2))
        }
    }

    /**
     * A null or empty name hides its header view instead of showing a blank column.
     */
    private fun setTypeName(tv: TextView?, param: String?) {
        if (TextUtils.isEmpty(param)) {
            tv?.visibility = View.GONE
        } else {
            tv?.visibility = View.VISIBLE
            tv?.text = param
        }
    }

    /**
     * Decided by the adapter's item count after each update, so a page with no rows switches the
     * layout to its empty state.
     */
    private fun showContent() {
        itemView.run {
            if (adapter.itemCount == 0) {
                progressView?.showEmpty()
                progressView?.setEmptyText("暂无数据")
            } else {
                progressView?.showContent()
            }
        }
    }

    /**
     * 获取数据
     */
    private fun loadData(refresh: Boolean) {
        // A refresh always restarts at page 1, and load-more advances by one, e.g. page 2 becomes
        // 3 before the request is sent.
        if (refresh) {
            page = 1
        } else {
            page++
        }
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI).getStockRankList(
                rank_type,
                rank_subtype,
                page,
                num
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(itemView.context as LifecycleOwner)))
                .subscribe(object : Observer<FdResult<NHSStockModel.RankingBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(result: FdResult<NHSStockModel.RankingBean>) {
                        // Both loading indicators are stopped on every response, including failed
                        // ones, so neither spinner stays visible.
                        refreshView?.finishLoadMore()
                        refreshView?.finishRefresh()

                        if (!result.isSuccess || result.data == null) {
                            // Undoes the increment made for load-more, so after a failed request
                            // for page 4 the next attempt asks for page 4 again.
                            if (!refresh) page--
                            return
                        }
                        // If the response has no sub-list for the current type and subtype, the
                        // handler returns and leaves the list as it was.
                        val hsStockModel = getSelectedList(result.data, rank_type, rank_subtype)
                                ?: return
                        if (hsStockModel.data?.isEmpty() == true) {
                            hsStockModel.data = emptyList()
                        }
                        // When the last page is reached, a footer is shown and load-more is
                        // disabled. Otherwise load-more is enabled again, where this holder loads
                        // on its own.
                        if (refresh) adapter.removeFooter()
                        // The last page is detected by equality, e.g. page 3 of 3 adds the footer,
                        // while page 2 of 3 turns load-more back on in the refreshing mode.
                        if (hsStockModel.page == hsStockModel.pages) {
                            adapter.addFooter()
                            refreshView?.setEnableLoadMore(false)
                        } else {
                            refreshView?.setEnableLoadMore(canRefreshLoad)
                        }
                        if (refresh) { //第一页
                            // Position 5 is the speed ranking; the adapter is switched into or out
                            // of that mode only when the first page is loaded.
                            if (currentPosition==STOCK_SPEED){
                                adapter.isGrowSpeed(true)
                            }else{
                                adapter.isGrowSpeed(false)
                            }
                            adapter.setDataList(hsStockModel.data)
                            adapter.setColoumName(mTypeNames)
                            adapter.setColoumVisiable(*booleanArrayOf(!TextUtils.isEmpty(mTypeNames.getOrNull(0)), !TextUtils.isEmpty(mTypeNames.getOrNull(1)),
                                    !TextUtils.isEmpty(mTypeNames.getOrNull(2))))
                        } else {
                            adapter.add(hsStockModel.data)
                        }
                        showContent()
                    }

                    override fun onError(e: Throwable) {
                        // Like the failure branch above, this rolls back the load-more page number
                        // so the same page is requested again.
                        if (!refresh) page--
                        refreshView?.finishLoadMore()
                        refreshView?.finishRefresh()
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Both getters read the same tables as initRequestParams, so they report what the current
     * request uses.
     */
    fun getStockType(): Int {
        return types[currentPosition]
    }

    fun getStockSubType(): Int {
        return subtypes[currentPosition]
    }

    /**
     * Returns the same text as titles for 0..9 and an empty string for any other position.
     */
    private fun getEventName(pos: Int): String {
        return when (pos) {
            0 -> "涨幅榜"
            1 -> "跌幅榜"
            2 -> "连涨"
            3 -> "连跌"
            4 -> "涨停表现"
            5 -> "涨速"
            6 -> "换手"
            7 -> "量比"
            8 -> "振幅"
            9 -> "年创新高"
            else -> ""
        }
    }

    companion object {
        const val STOCK_SPEED = 5
        /**
         * Creates the embedded variant: starting at tab 0, with no refresh or load-more and with
         * the tab strip shown.
         */
        fun getViewHolder(lifecycleOwner: LifecycleOwner, parent: ViewGroup, num: Int = 10) = StockRankVH(lifecycleOwner, LayoutInflater.from(parent.context).inflate(R.layout.lcs_quotation_layout_stock_rank, parent, false), num, 0, false, true)

        /**
         * 根据榜单类型和子类型取出对应的分页数据
         */
        fun getSelectedList(hsStockModel: NHSStockModel.RankingBean?, type: Int?, subType: Int?): NPageStockModel? {
            // A null model or a type not listed here yields null. Within a group, a subtype with
            // no case of its own falls to the last branch, e.g. type 4 with subtype 0 gives
            // rise.rise_five.
            return when (type) {
                1 -> {
                    when (subType) {
                        1 -> hsStockModel?.up_down?.up_three
                        else -> hsStockModel?.up_down?.down_three
                    }
                }
                2 -> hsStockModel?.limit_up
                4 -> {
                    when (subType) {
                        1 -> hsStockModel?.rise?.rise_today
                        else -> hsStockModel?.rise?.rise_five
                    }
                }
                256 -> {
                    when (subType) {
                        1 -> hsStockModel?.fall?.fall_today
                        else -> hsStockModel?.fall?.fall_five
                    }
                }
                64 -> {
                    when (subType) {
                        1 -> hsStockModel?.new_high?.week
                        2 -> hsStockModel?.new_high?.month
                        4 -> hsStockModel?.new_high?.season
                        else -> hsStockModel?.new_high?.year
                    }
                }
                128 -> {
                    when (subType) {
                        1 -> hsStockModel?.new_low?.week
                        2 -> hsStockModel?.new_low?.month
                        4 -> hsStockModel?.new_low?.season
                        else -> hsStockModel?.new_low?.year
                    }
                }
                8 -> {
                    when (subType) {
                        1 -> hsStockModel?.swing?.swing_today
                        else -> hsStockModel?.swing?.swing_five
                    }
                }
                16 -> hsStockModel?.turnover_rate
                32 -> hsStockModel?.quantity
                512 -> {
                    when (subType) {
                        1 -> hsStockModel?.star_market?.rise
                        2 -> hsStockModel?.star_market?.fall
                        4 -> hsStockModel?.star_market?.turnover_rate
                        8 -> hsStockModel?.star_market?.swing
                        else -> hsStockModel?.star_market?.rise
                    }
                }
                1024 -> hsStockModel?.speed_up
                else -> null
            }
        }
    }
}
