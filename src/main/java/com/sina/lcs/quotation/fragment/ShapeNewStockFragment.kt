/*
 * Shows one ranked list of stocks, either a technical-pattern ranking or a new-listing ranking,
 * with pull-to-refresh, footer-driven paging and a clickable description. Fragment arguments fix
 * rankType and rankingType, and initData turns them into the request category, the header labels
 * and a LiveData observer on ShapeNewStockVm. Each loadData call records whether it is a refresh,
 * moves the page counter and asks the view model for that page. The observer then picks the
 * matching block out of the response, replaces or appends the adapter's rows, and sets the footer
 * state. initView must run first, because the adapter it creates is dereferenced with !! in
 * onResume, showContent and the observer.
 */
package com.sina.lcs.quotation.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mvvm.DataBindingConfig
import com.mvvm.MvvmBaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.lcs.aquote.adapter.RecyclerViewDivider
import com.sina.lcs.aquote.bean.MultiQuotationHsModel
import com.sina.lcs.aquote.quote.enums.HSRankType
import com.sina.lcs.aquote.utils.DimensionUtil
import com.sina.lcs.aquote.viewmodel.ShapeNewStockVm
import com.sina.lcs.aquote.widgets.HsRankDescDialog
import com.sina.lcs.baseui.dx_recyclerview.adapter.LoadMoreCombinationFcAdapter
import com.sina.lcs.quotation.BR
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.HSRankItemAdapter
import com.sina.lcs.quotation.databinding.LcsQuotationFragmentNewShapeRankStockBinding
import com.sina.lcs.quotation.model.NHSStockModel
import com.sina.lcs.quotation.model.NPageStockModel

class ShapeNewStockFragment : MvvmBaseFragment(), LoadMoreCombinationFcAdapter.OnLoadMoreListener, OnRefreshListener {
    private var rankType = 0
    private var rankingType = 1
    private var mTypeNames: Array<String>? = null
    private var mHSRankType: HSRankType? = null
    private var shapeNewStockVm: ShapeNewStockVm? = null
    /**
     * A 1-based page number that is reset to 1 on refresh and incremented before each load-more
     * request, so the first load-more asks for page 2.
     */
    private var page = 1
    private val num = 20
    /**
     * Holds the first page model whose item text was non-blank and is never replaced after that,
     * so the description and its dialog keep the text of that first response.
     */
    private var stockModel: NPageStockModel? = null
    /**
     * The response category key, set by getRequestParam to one of two values and compared with
     * each MultiQuotationHsModel.type to find this list's block.
     */
    private var requestType: String? = null
    private var good_shape_type = 0
    private var ipo_type = 0
    /**
     * Set by the latest loadData call and read by the observer to choose between replacing and
     * appending rows.
     */
    private var isRefresh = false
    private var adapter: HSRankItemAdapter? = null
    private lateinit var loadMoreCombinationFcAdapter: LoadMoreCombinationFcAdapter<*>
    var layoutbind: LcsQuotationFragmentNewShapeRankStockBinding? = null
    override fun onResume() {
        super.onResume()
        // The first resume after initView finds an empty adapter and triggers the initial load;
        // later resumes with rows already shown do not refetch.
        if (adapter!!.itemCount == 0) {
            loadData(true)
        }
    }

    override fun initViewModel() {
        shapeNewStockVm = getFragmentScopeViewModel(ShapeNewStockVm::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.lcs_quotation_fragment_new_shape_rank_stock, BR.vm, shapeNewStockVm!!)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        loadData(false)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        loadData(true)
    }

    override fun initView() {
        layoutbind = getBinding() as LcsQuotationFragmentNewShapeRankStockBinding
        layoutbind?.progressWidget?.showProgress()
        // Paging is driven by the adapter footer through onLoadMore, so the refresh layout only
        // handles pull-down.
        layoutbind?.swipeContainerView?.setEnableLoadMore(false)
        val manager = LinearLayoutManager(context)
        layoutbind?.recyclerView?.setLayoutManager(manager)
        adapter = HSRankItemAdapter(this)
        // Wraps the row adapter with a load-more footer whose LoadItemType the observer switches
        // between NO_LOADING and LOADED_ALL.
        loadMoreCombinationFcAdapter = LoadMoreCombinationFcAdapter<Any?>(context, adapter)
        loadMoreCombinationFcAdapter.setOnLoadMoreListener(this)
        layoutbind?.recyclerView?.setAdapter(loadMoreCombinationFcAdapter)
        layoutbind?.recyclerView?.addItemDecoration(
            RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, resources.getColor(R.color.common_divider_line))
        )
        layoutbind?.swipeContainerView?.setOnRefreshListener(this)
        initProgressWidget()
        // setDesc shortens the description to about two lines, and this click opens the full item
        // text in a dialog. Until a page model with a description has been stored, the click does
        // nothing.
        layoutbind?.tvDescription?.setOnClickListener(View.OnClickListener { v: View? ->
            val title = stockModel?.title ?: ""
            val desc = stockModel?.item
            if (desc == null) return@OnClickListener
            HsRankDescDialog.newInstance(title, desc).show(childFragmentManager, "HsRankDescDialog")
        })
    }

    override fun initData() {
        rankType = arguments!!.getInt(RANK_TYPE, 0)
        rankingType = arguments!!.getInt(RANKING_TYPE, 1)
        mTypeNames = arguments!!.getStringArray(RANK_TYPES)
        // Must follow the read of rankingType above, because getRequestParam copies rankingType
        // into good_shape_type or ipo_type.
        getRequestParam(rankType)
        mHSRankType = HSRankType.getFromType(rankType)
        val rateView = layoutbind?.tvRate
        if (rateView != null) {
            val typeName = if (mHSRankType!!.type == 0) "历史涨跌" else mHSRankType!!.columnName
            rateView.setText(typeName)
        }
        // These five types hide the rate column, but a third entry in mTypeNames below makes it
        // visible again through setTypeName.
        if (mHSRankType === HSRankType.BEHAVIOUR || mHSRankType === HSRankType.MACDCROSS

            || mHSRankType === HSRankType.MACDAWAY || mHSRankType === HSRankType.KDJCROSS

            || mHSRankType === HSRankType.KDJAWAY) {
            layoutbind?.tvRate?.setVisibility(View.GONE)
        } else {
            layoutbind?.tvRate?.setVisibility(View.VISIBLE)
        }
        // Runs after the label chosen from mHSRankType, so for rankingType 1, 3 or 5 this text
        // wins; any entry in mTypeNames overrides both.
        when (rankingType) {
            1 -> layoutbind?.tvRate?.setText("连涨天数")
            3 -> layoutbind?.tvRate?.setText("连跌天数")
            5 -> layoutbind?.tvRate?.setText("历史涨停")
        }
        // Entries map by position to the price, percent and rate headers, and a missing or empty
        // entry hides that header.
        if (mTypeNames != null) {
            if (mTypeNames!!.size > 0) {
                setTypeName(layoutbind?.tvPrice, if (mTypeNames!!.size > 0) mTypeNames!![0] else null)
                setTypeName(layoutbind?.tvPercent, if (mTypeNames!!.size > 1) mTypeNames!![1] else null)
                setTypeName(layoutbind?.tvRate, if (mTypeNames!!.size > 2) mTypeNames!![2] else null)
            }
        }
        // The view model delivers a list of category blocks; only the first one whose type equals
        // requestType is used, and with no match initialDataBean is null.
        shapeNewStockVm?.hsQuoteModel?.observe(this, Observer { multiQuotationHsModel: List<MultiQuotationHsModel>? ->
            val initialDataBean = multiQuotationHsModel.orEmpty().stream()
                .filter { e: MultiQuotationHsModel -> requestType == e.type }
                .findFirst().orElse(null)
            var pageStockModel: NPageStockModel? = NPageStockModel()
            val good_shape_stock = if (initialDataBean != null) initialDataBean.good_shape_stock else null
            val ipo = if (initialDataBean != null) initialDataBean.ipo else null
            // 对应数据块缺失时保留空的分页模型
            when (mHSRankType) {
                HSRankType.MACDCROSS -> if (good_shape_stock != null) pageStockModel = good_shape_stock.macd_jc
                HSRankType.MACDAWAY -> if (good_shape_stock != null) pageStockModel = good_shape_stock.macd_bdl
                HSRankType.KDJCROSS -> if (good_shape_stock != null) pageStockModel = good_shape_stock.kdj_jc
                HSRankType.KDJAWAY -> if (good_shape_stock != null) pageStockModel = good_shape_stock.kdj_bdl
                HSRankType.BEHAVIOUR -> if (ipo != null) pageStockModel = ipo.now
                HSRankType.CONSTANT_RISE -> if (ipo != null) pageStockModel = ipo.up_sum
                HSRankType.PRICE_LIMIT -> if (ipo != null) pageStockModel = ipo.up_rate
                HSRankType.IPO_TUMBLE -> if (ipo != null) pageStockModel = ipo.tumble_publish_price
                else -> {}
            }
            if (stockModel == null && pageStockModel?.item?.isNotBlank() == true) {
                stockModel = pageStockModel
                setDesc()
            }
            // A refresh replaces the rows and passes mHSRankType to the adapter, while a load-more
            // appends them. When page equals pages, for example page 3 of 3, the footer becomes
            // LOADED_ALL; otherwise it goes back to NO_LOADING.
            if (pageStockModel != null && pageStockModel.data != null) {
                if (isRefresh) {
                    adapter!!.setDataList(pageStockModel.data, mHSRankType)
                } else {
                    adapter!!.add(pageStockModel.data)
                }
                if (pageStockModel.page == pageStockModel.pages) {
                    loadMoreCombinationFcAdapter.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.LOADED_ALL)
                } else {
                    loadMoreCombinationFcAdapter.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.NO_LOADING)
                }
                showContent()
            } else {
                // With no data the list is treated as complete, and showContent falls back to the
                // empty state if no rows were loaded before.
                loadMoreCombinationFcAdapter.setLoadItemType(LoadMoreCombinationFcAdapter.LoadItemType.LOADED_ALL)
                showContent()
            }
        })
    }

    private fun setTypeName(tv: TextView?, str: String?) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view.
        if (TextUtils.isEmpty(str)) {
            tv?.visibility = View.GONE
        } else {
            tv?.visibility = View.VISIBLE
            tv?.setText(str)
        }
    }

    private fun showContent() {
        // Ends the pull-refresh animation as successful in every case, including when the response
        // held no data.
        setRefreshing(true)
        if (adapter!!.itemCount == 0) {
            layoutbind?.progressWidget?.showEmpty()
            layoutbind?.progressWidget?.setEmptyText("暂无数据")
        } else {
            layoutbind?.progressWidget?.showContent()
        }
    }

    private fun setRefreshing(success: Boolean) {
        layoutbind?.swipeContainerView?.finishRefresh(success)
    }

    private fun initProgressWidget() {
        val errorLayout = layoutbind?.progressWidget
        // The retry button inside the progress widget shows the progress indicator again and
        // restarts from page 1.
        errorLayout?.findViewById<View>(R.id.tv_refresh)?.setOnClickListener { view: View? ->
            layoutbind?.progressWidget?.showProgress()
            loadData(true)
        }
    }

    /**
     * Only the four pattern types map to good_shape_stock and the four new-listing types map to
     * ipo. For any other rankType, requestType stays null, which loadData's !! does not accept.
     */
    private fun getRequestParam(rankType: Int) {
        if (rankType == HSRankType.MACDCROSS.type || rankType == HSRankType.MACDAWAY.type
            || rankType == HSRankType.KDJCROSS.type || rankType == HSRankType.KDJAWAY.type) {
            requestType = "good_shape_stock"
            good_shape_type = rankingType
        } else if (rankType == HSRankType.BEHAVIOUR.type || rankType == HSRankType.CONSTANT_RISE.type
            || rankType == HSRankType.PRICE_LIMIT.type || rankType == HSRankType.IPO_TUMBLE.type) {
            requestType = "ipo"
            ipo_type = rankingType
        }
    }

    private fun getNPageStockModel(hsStockModel: NHSStockModel): NPageStockModel? {
        if (hsStockModel.ranking == null) {
            return null
        }
        var stockModel: NPageStockModel? = null
        when (rankingType) {
            1 -> stockModel = hsStockModel.ranking.up_five
            2 -> stockModel = hsStockModel.ranking.up_ten
            3 -> stockModel = hsStockModel.ranking.down_five
            4 -> stockModel = hsStockModel.ranking.down_ten
            5 -> stockModel = hsStockModel.ranking.limit_up
        }
        return stockModel
    }

    /**
     * Called only when stockModel is first set; newlines are removed so the text is measured as
     * one run before it is cut.
     */
    private fun setDesc() {
        layoutbind?.llDescription?.visibility = View.VISIBLE
        val descriptionView = layoutbind?.tvDescription
        if (descriptionView != null) {
            var description = stockModel?.item?.replace("\n", "") ?: ""
            descriptionView.text = getConstraintDesc(description)
        }
    }

    /**
     * Returns desc unchanged if it fits in two lines of the screen width minus 32dp. Otherwise it
     * subtracts a per-type character count and keeps the share of the remaining characters given
     * by two-line width over measured width. For example, with maxWidth 984px, defLineWidth is
     * 1968px; a 100-character text measuring 2460px under MACDCROSS gives a ratio of 0.8 and nLen
     * (100 − 10) × 0.8 = 72, so 72 characters plus "..." are shown.
     */
    private fun getConstraintDesc(desc: String): String {
        // If the view or its paint is absent, the text is returned untouched.
        val width: Float = layoutbind?.tvDescription?.paint?.measureText(desc) ?: return desc
        val maxWidth = DimensionUtil.getScreenWidth(context) - DimensionUtil.dp2px(context, 32f)
        if (maxWidth <= 0) {
            return desc
        }
        val defLineWidth = maxWidth * 2 - DimensionUtil.dp2px(context, 0f)
        if (width < defLineWidth) {
            return desc
        }
        var reservedChars = 0
        // 按比例截取前先从简述长度中减去10个字符
        if (rankType == HSRankType.MACDCROSS.type) {
            reservedChars = 10
            // 按比例截取前先从简述长度中减去16个字符
        } else if (rankType == HSRankType.MACDAWAY.type || rankType == HSRankType.KDJCROSS.type) {
            reservedChars = 16
            // 按比例截取前先从简述长度中减去8个字符
        } else if (rankType == HSRankType.KDJAWAY.type) {
            reservedChars = 8
        }
        var widthRatio = (defLineWidth * 1f / width).toFloat()
        var nLen = ((desc.length - reservedChars) * (widthRatio)).toInt()
        return desc.substring(0, nLen) + "..."
    }

    /**
     * Builds the request from the fields set in initData and getRequestParam, with the page size
     * fixed at num, 20 rows per page.
     */
    private fun loadData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        shapeNewStockVm?.getHSStockQuotationNew(requestType!!, rankingType.toString(), 0, good_shape_type, ipo_type,
            page, num, 1)
    }

    /**
     * RANK_TYPE, RANKING_TYPE and RANK_TYPES are the argument keys read in initData.
     */
    companion object {
        val RANK_TYPE = "rank_type"
        val RANKING_TYPE = "ranking_type"
        val RANK_TYPES = "rank_types"
        val RANK_TITLE = "rank_title"
        private val TAG = "ShapeNewStockFragment"
    }
}
