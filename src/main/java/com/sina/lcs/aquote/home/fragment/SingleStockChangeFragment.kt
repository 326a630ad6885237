/*
 * Shows a paged list of single-stock changes that loads 20 rows per request and grows as the user
 * pulls up for more. loadData sets the page and the shared isRefresh flag before asking
 * StockChangeVm for data. The singleModel observer later reads that flag to decide whether the
 * result replaces or extends the adapter. It also uses the page count in the result to switch
 * load-more off and show a footer on the last page. initViewModel must run before
 * getDataBindingConfig, because the binding config dereferences the view model with !!.
 */
package com.sina.lcs.aquote.home.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.home.adapter.SingleStockAdapter
import com.sina.lcs.aquote.viewmodel.StockChangeVm
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.SinglePlateModel
import kotlinx.android.synthetic.main.lcs_quotation_single_stock_recyclerview.*

class SingleStockChangeFragment : MvvmBaseFragment() {
    private var stockChangeVm: StockChangeVm? = null
    // Current page number; loadData resets it to 1 on refresh and increments it on load-more, so
    // the second load-more requests page 3.
    private var page = 1
    private val num = 20
    private lateinit var adapter: SingleStockAdapter
    // Kind of the latest request. The singleModel observer reads it to choose between replacing
    // and appending, so a response is handled according to whichever call ran last.
    private var isRefresh = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initViewModel() {
        stockChangeVm = getFragmentScopeViewModel(StockChangeVm::class.java)
    }

    protected override fun getDataBindingConfig(): DataBindingConfig {
        // Throws if initViewModel has not yet assigned stockChangeVm.
        return DataBindingConfig(R.layout.lcs_quotation_single_stock_recyclerview, BR.vm, stockChangeVm!!)
    }

    override fun initView() {
        initProgressWidget()
        recycler_view?.setLayoutManager(LinearLayoutManager(context))
        adapter = SingleStockAdapter(ArrayList())
        recycler_view?.setAdapter(adapter)
        // The first page is requested before the load-more listener is attached.
        loadData(true)
        smartRefreshLayout?.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun initData() {
        stockChangeVm?.refreshFinish?.observe(this, Observer {
            smartRefreshLayout.finishRefresh()
        })
        stockChangeVm?.loadFinish?.observe(this, Observer {
            smartRefreshLayout.finishLoadMore()
        })
        stockChangeVm?.singleModel?.observe(this, Observer<SinglePlateModel> { result ->
            if (result == null)
                return@Observer
            val data = result.stock_changes.data
            if (isRefresh){
                // Drops any end-of-list footer left from an earlier last page before the fresh
                // data replaces the list.
                adapter.removeFooter()
                adapter.setData(data)
            }else{
                adapter.add(data)
            }

            // When page equals pages, for example 5 of 5, further load-more requests are blocked
            // and a footer marks the end; otherwise load-more is turned back on.
            if(result.stock_changes.page == result.stock_changes.pages){
                smartRefreshLayout?.isEnableLoadMore = false
                adapter.addFooter()
            }else {
                smartRefreshLayout?.isEnableLoadMore = true
            }
            showContent()
        })
    }

    private fun showContent() {
        setRefreshing(true)
        // The empty state is chosen from the adapter's total item count after the update, not from
        // the size of this one response.
        if (adapter.itemCount == 0) {
            progress_layout?.showEmpty()
            progress_layout?.setEmptyText("暂无数据")
        } else {
            progress_layout?.showContent()
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        smartRefreshLayout?.finishRefresh(refreshing)
    }

    private fun initProgressWidget() {
        // The retry view inside the progress layout shows the spinner and restarts from page 1.
        progress_layout?.findViewById<View>(R.id.tv_refresh)?.setOnClickListener {
            progress_layout.showProgress()
            loadData(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun loadData(isRefresh: Boolean){
        this.isRefresh = isRefresh
        if(isRefresh){
            page = 1
        }else{
            page++
        }
        stockChangeVm?.getStockMarket(2, page, num, isRefresh)
    }
}
