/*
 * Shows a paged list of plate movement records with pull-to-load-more, fetched through
 * StockChangeVm and drawn by HandicapChangePlateAdapter. initView builds the adapter from the
 * "chartsBean" argument and requests page one. Load-more and the retry button both go through
 * loadData, which sets isRefresh and page before calling the view model. The singleModel observer
 * reads isRefresh to either replace or append rows, turns off load-more on the last page, and
 * switches the progress layout between empty and content.
 */
package com.sina.lcs.aquote.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.sina.lcs.aquote.adapter.HandicapChangePlateAdapter
import com.sina.lcs.aquote.logic.QuoteLogic
import com.sina.lcs.aquote.viewmodel.StockChangeVm
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.SinglePlateModel
import kotlinx.android.synthetic.main.lcs_quotation_single_stock_recyclerview.*

/**
 * PlateStockChangeFragment
 * 板块异动
 */
class PlateStockChangeFragment : MvvmBaseFragment() {
    private var logic: QuoteLogic? = null
    private var stockChangeVm: StockChangeVm? = null
    private var adapter: HandicapChangePlateAdapter? = null
    private var isRefresh = false
    // Page counter: loadData resets it to 1 on refresh and adds one per load-more, so after two
    // load-mores it is 3.
    private var page = 1
    // Page size sent with every request.
    private val num = 20


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initViewModel() {
        stockChangeVm = getFragmentScopeViewModel(StockChangeVm::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 内层vm与xml中的vm命名一致（取别名的vm名称要与xml中相同）
        return DataBindingConfig(R.layout.lcs_quotation_single_stock_recyclerview, BR.vm, stockChangeVm!!)
    }

    override fun initView() {
        initProgressWidget()
        logic = QuoteLogic()
        // arguments!! throws if the fragment was created without arguments.
        val chartsBean = arguments!!.getParcelable<NHSStockModel.ChartsBean>("chartsBean")

        recycler_view?.layoutManager = LinearLayoutManager(context)
        // If chartsBean is missing, the adapter gets -1.0 as its previous close price.
        adapter = HandicapChangePlateAdapter(chartsBean?.pre_close_price ?: -1.0)
        recycler_view?.adapter = adapter
        loadData(true)
        smartRefreshLayout?.setOnLoadMoreListener { loadData(false) }
    }

    override fun initData() {
        stockChangeVm?.refreshFinish?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                smartRefreshLayout.finishRefresh()
            }
        })
        stockChangeVm?.loadFinish?.observe(this, Observer<Boolean> { smartRefreshLayout.finishLoadMore() })
        stockChangeVm?.singleModel?.observe(this, object : Observer<SinglePlateModel> {
            override fun onChanged(result: SinglePlateModel?) {
                if (result == null) return
                val plateList = result.plate_changes.data
                // isRefresh holds the value from the latest loadData call, so a refresh response
                // replaces the rows and a load-more response appends them.
                if (isRefresh){
                    adapter?.setData(plateList)
                }else{
                    adapter?.addData(plateList)
                }
                val plateChanges = result.plate_changes
                // When the returned page equals the total page count, load-more is disabled and a
                // footer is added; otherwise load-more is enabled again.
                if (plateChanges.page == plateChanges.pages) {
                    smartRefreshLayout?.setEnableLoadMore(false)
                    adapter?.addFooter()
                }else{
                    smartRefreshLayout?.setEnableLoadMore(true)
                }
                showContent()
            }


        })

    }

    // Passes the price to the adapter; nothing happens if initView has not created the adapter
    // yet.
    fun setComparePriceAndData(price: Double) {
        adapter?.setComparePrice(price)
    }

    fun formatUDR(udr: String, tv_udr: TextView, isParticularlyUse: Boolean) {
        adapter?.formatUDR(udr, tv_udr, isParticularlyUse)
    }

    private fun showContent() {
        setRefreshing(true)
        // A missing adapter or zero rows shows the empty state with a "no data" message.
        if (adapter == null || adapter?.getItemCount() == 0) {
            progress_layout?.showEmpty()
            progress_layout?.setEmptyText("暂无数据")
        } else {
            progress_layout?.showContent()
        }
    }

    private fun setRefreshing(enable: Boolean) {
        smartRefreshLayout?.finishRefresh(enable)
    }

    private fun initProgressWidget() {
        progress_layout?.findViewById<View>(R.id.tv_refresh)?.setOnClickListener {
            progress_layout?.showProgress()
            loadData(true)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) page = 1 else page++
        stockChangeVm?.getStockMarket(1, page, num, isRefresh)
    }

}
