/*
 * Shows a Hong Kong or US quote list, with the market chosen from the fragment arguments that
 * buildFragment sets and falling back to HK. A fragment-scoped HkUsQuoteVm loads the data, and
 * initData observes its LiveData for toasts, the end of a refresh, the market index and the quote
 * list. updateData turns each QuotationListData into a flat list for the adapter: a top index
 * item, a market index item, a header and rows for each industry, then a spacer. onResume and
 * onPause report visit and leave events, and the leave event carries the stay time.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.pelredex.LcsEventLeave
import com.pelredex.LcsEventVisit
import com.pelredex.LcsReporter
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.viewmodel.HkUsQuoteVm
import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HkUsQuoteListAdapter
import com.sina.lcs.quotation.databinding.LcsQuotationListFragmentBinding
import com.sina.lcs.quotation.item.FHSEmptyItem
import com.sina.lcs.quotation.item.FHSLevel0
import com.sina.lcs.quotation.item.FHSLevel1
import com.sina.lcs.quotation.item.FHSLevel2
import com.sina.lcs.quotation.item.FHSTopLevel1
import com.sina.lcs.quotation.model.MarketType
import com.sina.lcs.quotation.model.QuotationListData
import com.sina.lcs.utils.LcsTimeUtils
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout
import com.pelrezo.framework.util.ToastUtil

class QuotationlistFragment: MvvmBaseFragment() {

    private lateinit var mBinding: LcsQuotationListFragmentBinding
    private lateinit var quoteActivityViewModel: QuoteActivityViewModel //activity绑定
    private var quoteListAdapter: HkUsQuoteListAdapter? = null
    /**
     * Filled with the refresh layout's on-screen position by the post in initView, and it keeps
     * these starting values until that post runs.
     */
    private val locationOnScreen = intArrayOf(1000, 1000)
    /**
     * Reused by every updateData call, which clears it and rebuilds it before passing it to the
     * adapter.
     */
    private val mutableList: MutableList<MultiItemEntity> = arrayListOf()

    private lateinit var hkUsQuoteVm: HkUsQuoteVm //fragment绑定

    private val lcsTimeUtils = LcsTimeUtils()//用于计算停留时间

    /**
     * Makes initData run at most once per view, and onDestroyView resets it so a recreated view
     * registers observers on its own viewLifecycleOwner.
     */
    private var isInitData = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (!isInitData) {
            initData()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInitData = false
    }

    override fun initViewModel() {
        quoteActivityViewModel = getActivityScopeViewModel(QuoteActivityViewModel::class.java)
        // If arguments are missing or hold no MarketType, the list falls back to HK.
        val marketType = (arguments?.getSerializable(KEY_MARKET_TYPE) as? MarketType) ?: MarketType.HK
        hkUsQuoteVm = getFragmentScopeViewModel(HkUsQuoteVm::class.java)
        // 在vm设置新页面的marketType
        hkUsQuoteVm.marketType = marketType
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // This reads hkUsQuoteVm, so initViewModel must already have run or the lateinit access
        // throws.
        return DataBindingConfig(R.layout.lcs_quotation_list_fragment, BR.vm, hkUsQuoteVm)
    }


    override fun initView() {
        mBinding = binding as LcsQuotationListFragmentBinding
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            //下拉刷新的时候浮层搜索显示和隐藏的刷新
            quoteActivityViewModel.floatAvRefresh.setValue(true)
            hkUsQuoteVm.loadData(true)//刷新数据
        }
        // Posting waits until the layout has been done, so getLocationOnScreen reports real
        // coordinates rather than zeros.
        mBinding.refreshLayout.post {
            if (view?.findViewById<View>(R.id.refreshLayout) != null) {
                view?.findViewById<View>(R.id.refreshLayout)?.getLocationOnScreen(locationOnScreen)
            }
        }
        mBinding.progressWidget.setOnRefreshListener {
            hkUsQuoteVm.loadData(true)
        }
        val viewLifecycleOwner = viewLifecycleOwner
        val marketType = hkUsQuoteVm.marketType
        quoteListAdapter = HkUsQuoteListAdapter(viewLifecycleOwner, hkUsQuoteVm, marketType)
        mBinding.rc.adapter = quoteListAdapter
        mBinding.rc.layoutManager = LinearLayoutManager(context)

        quoteListAdapter?.setOnItemClickListener(object : HkUsQuoteListAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // A tap only asks the adapter to toggle expansion at that position, and it doesn't
                // open a detail page.
                quoteListAdapter?.updateExpand(position)
            }
        })
    }

    /**
     * Runs from onCreateView through the isInitData guard, registers all observers, and then
     * starts the first load.
     */
    override fun initData() {
        isInitData = true

        //加载数据结果
        hkUsQuoteVm.loadSuccessModel.observe(viewLifecycleOwner, Observer { isFirst ->
            if (isFirst == true) {
                // Only true shows the success toast, and false or null shows the failure toast.
                ToastUtil.showSuccessMsg()
            } else {
                ToastUtil.showFailMsg()
            }
        })
        //下拉刷新的结束
        hkUsQuoteVm.refreshFinishModel.observe(viewLifecycleOwner, Observer { isFinished ->
            if (isFinished == true) {
                mBinding.refreshLayout.finishRefresh()
            }
        })
        //加载大盘
        hkUsQuoteVm.marketIndexModel.observe(viewLifecycleOwner, Observer{
            quoteListAdapter?.updateMarketIndex(it)
        })

        //加载股票行情列表
        hkUsQuoteVm.quoteDataVm.observe(viewLifecycleOwner, Observer { data ->
            updateData(data)
        })

        //第一次进入页面，手动刷新
        hkUsQuoteVm.loadData(true)
    }

    fun updateData(data: QuotationListData?) {
        if (data == null) {
            return
        }
        try {

            if (mutableList.isNotEmpty()) {
                mutableList.clear()
            }

            // 添加TopLevel1（指数信息）
            val topLevelItem = FHSTopLevel1()
            for (item in data.indexList) {
                // If the top item has no indexList, every index entry is skipped and the top item
                // is still added with no entries.
                val indexList = topLevelItem.indexList ?: continue
                indexList.add(item)
            }
            mutableList.add(topLevelItem)

            // Level2（大盘信息）
            val marketIndexItem = FHSLevel2()
            marketIndexItem.isUs = hkUsQuoteVm.marketType == MarketType.US
            marketIndexItem.marketIndexItem = data.marketIndexItem
            mutableList.add(marketIndexItem)

            // Level0和1（个股数据）
            if (data.stockListMap != null) {
                // Industry sections appear in the order the map yields its keys.
                val keys: Set<Industry> = data.stockListMap.keys
                for (industry in keys) {
                    val stockList = data.stockListMap[industry]
                    if (stockList == null || stockList.isEmpty()) {
                        continue
                    }
                    //添加行业板块
                    val level0 = FHSLevel0(industry)
                    mutableList.add(level0)
                    //将stocks添加到mutableList中
                    val size = stockList.size
                    var index = 0
                    // The post-increment makes index run from 1 to size while stockList[index - 1]
                    // reads 0 to size - 1. For example, with 3 stocks the rows read elements 0, 1
                    // and 2, and only the third has isLastInGroup set to true.
                    while (index++ < size) {
                        val level1 = FHSLevel1(industry.name, stockList[index - 1], true)
                        level1.isLastInGroup = index == stockList.size
                        mutableList.add(level1)
                    }
                }
            }

            //添加FHSEmptyItem（底部间隔条）
            val emptyItem = FHSEmptyItem()
            mutableList.add(emptyItem)

            quoteListAdapter?.updateData(mutableList)
            //如果没有数据的显示无数据
            if (data.indexList.isEmpty() && mutableList.none { it is FHSLevel1 }) {
                mBinding.progressWidget.showEmpty()
            } else {
                mBinding.progressWidget.showContent()
            }
        } catch (ex: java.lang.Exception) {
            // Any exception while building the list or updating the adapter switches the page to
            // its error state.
            mBinding.progressWidget.showError()
        }
    }

    /**
     * @param showAnim 是否需要有刷新动态（即下拉刷新）
     */
    fun refreshWithAnim(showAnim: Boolean) {
        // Does nothing when the fragment is detached or hidden, which also keeps the view!! calls
        // below from running without a view.
        if (context == null || !isVisible) {
            return
        }
        if (showAnim) {
            // 滚动到顶部
            view!!.findViewById<RecyclerView>(R.id.rc).scrollToPosition(0)
            // After jumping to the top, autoRefresh runs 100 ms later, and the view is looked up
            // again with safe calls in case it is destroyed during the delay.
            view!!.findViewById<LcsRefreshLayout>(R.id.refreshLayout)
                .postDelayed({ view?.findViewById<LcsRefreshLayout>(R.id.refreshLayout)?.autoRefresh() }, 100)
        } else {
            // Without the animation, the data reloads directly and the refresh header isn't shown.
            hkUsQuoteVm.loadData(true)
        }
    }

    //查看页面的停留时间
    override fun onResume() {
        super.onResume()
        // Starts the stay timer whose elapsed time onPause sends with the leave event.
        lcsTimeUtils.startVisiting()
        if (hkUsQuoteVm.marketType == MarketType.HK) {
            LcsReporter.report(LcsEventVisit().eventName("行情_港股tab访问"))
        } else {
            LcsReporter.report(LcsEventVisit().eventName("行情_美股tab访问"))
        }

    }

    override fun onPause() {
        super.onPause()
        if (hkUsQuoteVm.marketType == MarketType.HK) {
            // The remain value is the time since startVisiting in the latest onResume.
            LcsReporter.report(LcsEventLeave().eventName("行情_港股tab离开").remain(lcsTimeUtils.visitStringTime))
        } else {
            LcsReporter.report(LcsEventLeave().eventName("行情_美股tab离开").remain(lcsTimeUtils.visitStringTime))
        }
    }

    
}

private const val KEY_MARKET_TYPE = "key_page_type"

/**
 * Stores the market type under KEY_MARKET_TYPE, and initViewModel reads it back from there.
 */
fun buildFragment(marketType: MarketType) = QuotationlistFragment().apply {
    val bundle = Bundle()
    bundle.putSerializable(KEY_MARKET_TYPE, marketType)
    arguments = bundle
}
