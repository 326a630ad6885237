/*
 * Shows a paged stock ranking list whose rank type, subtype and up to three column titles arrive
 * as fragment arguments. onViewCreated reads the arguments, then builds the list and column
 * headers, and onResume starts the first load only while the adapter is empty. loadData fetches
 * num rows on an IO thread, handles the result on the main thread under the fragment's lifecycle,
 * and either replaces or appends adapter rows. The shared page counter is reset on refresh,
 * advanced before each load-more request and stepped back when that request fails.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.lcs.aquote.viewholder.StockRankPageVH
import com.sina.lcs.baseui.dx_recyclerview.adapter.LoadMoreCombinationFcAdapter
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSRankItemAdapter
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.mvp.BaseFragmentPresenter
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.quote_fragment_stock_rank_new.*

class StockRankFragment : BaseFragment<BaseFragmentPresenter<*,*>>(), LoadMoreCombinationFcAdapter.OnLoadMoreListener {
    private var rank_type: Int = 0
    private var rank_subtype: Int = 0
    private val adapter = HSRankItemAdapter(this)
    // 1-based number of the page last requested; loadData keeps it in step with the rows the
    // adapter holds.
    private var page = 1
    private val num = 20
    // Column titles, assigned only in initIntent, so initIntent must run before initView reads
    // them.
    private lateinit var mTypeNames: Array<String>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.quote_fragment_stock_rank_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first because initView and the column headers depend on mTypeNames.
        initIntent()
        progress_layout.showContent()
        initView()
    }

    private fun initIntent() {
        val arguments = arguments
        if (arguments != null) {
            rank_type = arguments.getInt(RANK_TYPE, 0)
            rank_subtype = arguments.getInt(RANK_SUBTYPE, 0)
            mTypeNames = arguments.getStringArray(RANK_TYPES)!!
        }
    }




    private fun initView() {
        smartRefreshLayout.setOnLoadMoreListener { loadData(false) }
        val manager = LinearLayoutManager(context)
        recycler_view.layoutManager = manager

        // Row clicks are reported only when rank_type is 512; other rank types report nothing.
        adapter.setCallBack { symbol, name ->
            if (rank_type==512){
                LcsReporter.reportClick(LcsEvent()
                        .eventName("行情_科创_科创行情_个股")
                        .symbo(symbol)
                        .stockName(name));
            }
        }

        recycler_view.adapter = adapter
        initProgressWidget()
        // getOrNull turns missing titles into null, so an array shorter than three hides the
        // remaining headers instead of throwing.
        setTypeNames(arrayOf(mTypeNames.getOrNull(0),mTypeNames.getOrNull(1),mTypeNames.getOrNull(2)))
    }

    private fun setTypeNames(params : Array<String?>){
        setTypeName(tv_price,params.getOrNull(0))
        setTypeName(tv_percent,params.getOrNull(1))
        setTypeName(tv_rate,params.getOrNull(2))

    }

    // A null or empty title hides its header with GONE, so that column takes no space.
    private fun setTypeName(tv: TextView, param:String?){
        if(TextUtils.isEmpty(param)){
            tv.visibility =View.GONE
        }else{
            tv.visibility =View.VISIBLE
            tv.text = param
        }

    }

    override fun onResume() {
        super.onResume()
        // Loads only when no rows exist, so coming back to the fragment keeps the pages already
        // loaded.
        if (adapter.itemCount == 0) {
            loadData(true)
        }
    }

    // For example, two load-mores from a fresh list request pages 2 and 3, and a refresh at any
    // time requests page 1 again and replaces every row.
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI)
                .getStockRankList(rank_type,rank_subtype, page, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : Observer<FdResult<NHSStockModel.RankingBean>> {
                    override fun onNext(result: FdResult<NHSStockModel.RankingBean>) {
                        // The load-more spinner is finished for every result, whether it succeeded
                        // or not.
                        smartRefreshLayout.finishLoadMore()
                        if (result.isSuccess && result.data != null) {
                            // The list for this type and subtype is taken from the ranking bean;
                            // its data may be null and is passed to the adapter as it is.
                            val selectedList =
                                StockRankPageVH.getSelectedList(result.data,rank_type,rank_subtype);
                            if (isRefresh) {
                                adapter.setDataList(selectedList?.data)
                                // show only the columns that have a title
                                val columnVisible = booleanArrayOf(
                                    !TextUtils.isEmpty(mTypeNames.getOrNull(0)),
                                    !TextUtils.isEmpty(mTypeNames.getOrNull(1)),
                                    !TextUtils.isEmpty(mTypeNames.getOrNull(2)))
                                // The same flags that decide header visibility are passed on, so
                                // rows hide the same columns as the headers.
                                adapter.setColoumVisiable(*columnVisible)
                            } else
                                adapter.add(selectedList?.data)
                            showContent()
                        } else if (!isRefresh) {
                            // A failed page rolls the counter back, e.g. a failed page 3 returns
                            // it to 2, so the next load-more asks for page 3 again.
                            page--
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        smartRefreshLayout.finishLoadMore()
                        // A failed refresh still switches to the empty or content view, so a
                        // spinner shown by the retry button is replaced.
                        if (isRefresh) {
                            showContent()
                        } else {
                            page--
                        }
                    }

                    override fun onComplete() {}
                })
    }

    private fun initProgressWidget() {
        // The retry button inside the progress layout shows the spinner and reloads from page 1.
        progress_layout.findViewById<View>(R.id.tv_refresh).setOnClickListener {
            progress_layout.showProgress()
            loadData(true)
        }
    }

    private fun showContent() {
        setRefreshing(true)
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            // With no rows, the empty view with its text is shown instead of the list.
            progress_layout.showEmpty()
            progress_layout.setEmptyText("暂无数据")
        } else {
            progress_layout.showContent()
        }
    }

    // The adapter's load-more hook takes the same path as the pull-up listener set in initView.
    override fun onLoadMore() {
        loadData(false)
    }

    private fun setRefreshing(b: Boolean) {
    }

    // Argument keys read by initIntent: an int type, an int subtype and a string array of column
    // titles.
    companion object {
        const val RANK_TYPE = "rank_type"
        const val RANK_TYPES = "rank_types"
        const val RANK_SUBTYPE = "rank_subtype"
    }
}
