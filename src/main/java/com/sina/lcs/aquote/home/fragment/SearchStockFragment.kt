/*
 * Shows paged keyword search results for stocks in a list and lets the user open a result or add
 * it to their watchlist. A keyword arrives through onNewKeyword or updateKeyword; loadSearch
 * resets paging and fetches page 1, handleRspData fills the adapter, and loadMoreSearch appends
 * later pages while mPage and mIsNeedLoadMore track progress. Responses whose tag no longer
 * matches mKeyWords are dropped, so a slow reply for an older keyword cannot overwrite newer
 * results. Adapter callbacks route clicks to detail screens and add-to-watchlist requests to
 * addStock.
 */
package com.sina.lcs.aquote.home.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.sina.lcs.aquote.home.SearchHomeActivity
import com.sina.lcs.aquote.home.adapter.SearchStockAdapter
import com.sina.lcs.aquote.home.model.NSearchResultModel
import com.sina.lcs.aquote.home.model.SearchResultData
import com.sina.lcs.aquote.home.model.TDStock
import com.sina.lcs.aquote.utils.FundUtils
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.api.SearchApi
import com.sina.lcs.quotation.model.StockAddModel
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.util.MyStockHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.dialog.AutoDismissDialog
import com.pelrezo.framework.network.volley.MessageEvent
import com.pelrezo.framework.network.volley.UIDataListenerV2
import kotlinx.android.synthetic.main.fragment_search_stock.*
import org.greenrobot.eventbus.EventBus

class SearchStockFragment : BaseFragment(), SearchStockAdapter.StockAddingListener, SearchStockAdapter.OnItemClickListener {

    private var mStockAdapter: SearchStockAdapter? = null
    /**
     * Sent with every search request; the list can scroll vertically only while it equals
     * TYPE_QUERY_LIST.
     */
    private var queryType: String = TYPE_QUERY_LIST
    private var mKeyWords: String = ""
    /**
     * Next page number that loadMoreSearch will request; resetSearch sets it back to 1.
     */
    private var mPage = 1
    private val PAGE_NUM = 20
    /**
     * Gates the load-more listener; set to false once the last page has been shown.
     */
    private var mIsNeedLoadMore: Boolean = true
    private var autoDismissDialog: AutoDismissDialog? = null

    override fun getContentViewLayoutId() = R.layout.fragment_search_stock

    override fun initData() {
        initView()
    }

    override fun reloadData() {
        loadSearch()
    }

    private fun initView() {
        // Scrolling is tied to queryType, so with any other query type the list cannot be scrolled
        // by the user.
        val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return queryType == TYPE_QUERY_LIST
            }
        }
        rv_stocks.layoutManager = layoutManager
        mStockAdapter = SearchStockAdapter(activity, this, this)
        rv_stocks.adapter = mStockAdapter
        srl_stocks.setEnableRefresh(false)
        srl_stocks.setOnLoadMoreListener {
            if (mIsNeedLoadMore) loadMoreSearch()
        }
        rv_stocks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward finger movement (dy > 0) counts, and the flag limits the activity
                // callback to once per gesture.
                if (dy > 0) {
                    if (!mIsScrollUpEventSubmited) {
                        (activity as SearchHomeActivity).onListScrollUp()
                        mIsScrollUpEventSubmited = true
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Clearing the flag when the list settles or goes idle lets the next scroll report
                // to the activity again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mIsScrollUpEventSubmited = false
                }
            }
        })
        progress_layout.setOnRefreshListener {
            loadSearch()
        }
        hideEmptyView()
    }

    private fun resetSearch() {
        mIsNeedLoadMore = true
        mPage = 1
        mStockAdapter?.clear()
        srl_stocks?.setEnableLoadMore(true)
    }

    /**
     * Set after onListScrollUp is reported and cleared in onScrollStateChanged.
     */
    private var mIsScrollUpEventSubmited: Boolean = false
    fun onNewKeyword(keyword: String) {
        // An empty keyword clears the stored one without searching, so typing the same word again
        // later is not skipped as a duplicate.
        if (TextUtils.isEmpty(keyword)) {
            mKeyWords = ""
            return
        }
        if (keyword == mKeyWords) return
        mKeyWords = keyword
        loadSearch()
    }
    /**
     * Stores the keyword like onNewKeyword but does not search; a later reloadData picks it up.
     */
    fun updateKeyword(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            mKeyWords = ""
            return
        }
        if (keyword == mKeyWords) return
        mKeyWords = keyword
    }

    private fun loadSearch() {
        progress_layout?.showProgress()
        hideEmptyView()
        // Paging and adapter rows are reset before every new first-page request.
        resetSearch()
        // With no keyword, the progress view is closed and the list is left empty.
        if (TextUtils.isEmpty(this.mKeyWords)) {
            progress_layout?.showContent()
            return
        }
        SearchApi.search(mKeyWords, 0, mKeyWords, mPage, PAGE_NUM, this.queryType, object : UIDataListenerV2<SearchResultData>() {
            override fun onSuccess(tag: String, result: SearchResultData?) {
                if (result == null) {
                    progress_layout?.showContent()
                    showEmptyView()
                } else {
                    handleRspData(tag, result)
                }

            }

            override fun onFailure(errorCode: Int, message: String) {
                progress_layout?.showError()
            }
        })
    }

    /**
     * Fills the list with the first page of results, reached only from loadSearch.
     */
    private fun handleRspData(tag: String, result: SearchResultData) {
        // Ignore responses for a keyword that is no longer the current one
        if (mKeyWords != tag) return
        progress_layout?.showContent()
        if (result.data == null || result.data.isEmpty()) {
            showEmptyView()
            return
        }

        hideEmptyView()
        // Resetting again here clears any rows shown before this response, so setData starts from
        // page 1 state.
        resetSearch()
        mStockAdapter?.setKeyWords(mKeyWords)
        mStockAdapter?.setData(result.data)
        // With one page or fewer there is nothing more to load, so the footer is shown and
        // load-more is turned off.
        if (result.pages < 2) {
            mIsNeedLoadMore = false
            mStockAdapter?.addFooter()
            srl_stocks?.setEnableLoadMore(false)
        } else {
            // Page 1 is now shown, so the next load-more asks for page 2.
            mPage = 2
        }
    }

    private fun loadMoreSearch() {
        SearchApi.search(mKeyWords, 0, mKeyWords, mPage, PAGE_NUM, this.queryType, object : UIDataListenerV2<SearchResultData>() {
            override fun onSuccess(tag: String, result: SearchResultData?) {
                // Ignore responses for a keyword that is no longer the current one
                if (mKeyWords != tag) {
                    srl_stocks?.finishLoadMore(true)
                    return
                }
                if (result != null && !result.data.isNullOrEmpty()) {
                    srl_stocks?.finishLoadMore(true)
                    rv_stocks?.visibility = View.VISIBLE
                    mStockAdapter?.add(result.data)
                    // Example: with pages = 3, page 2 arrives with mPage = 2, which is below 3, so
                    // mPage becomes 3; page 3 then meets 3 >= 3 and loading stops with the footer.
                    if (mPage >= result.pages) {
                        mIsNeedLoadMore = false
                        mStockAdapter?.addFooter()
                        srl_stocks?.setEnableLoadMore(false)
                    } else {
                        mPage++
                    }
                } else {
                    // An empty or null page ends the load-more spinner as failed and leaves mPage
                    // unchanged, so the next attempt requests the same page.
                    srl_stocks.finishLoadMore(false)
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                srl_stocks?.finishLoadMore(false)
            }
        })
    }

    private fun addHistKeyword() {
        (activity as SearchHomeActivity).addHistKeyword(mKeyWords, "STOCK")
    }

    /**
     * The fund check runs first; when it opens a fund screen, the stock and plate branches are
     * skipped.
     */
    override fun onItemClickListener(data: NSearchResultModel?) {
        if (activity == null) return
        if (data == null) return
        addHistKeyword()
        if (FundUtils.turn2FundDetailActivity(activity, data.id)) return
        if ("symbol" == data.type) {
            // TD-market symbols open a TD detail screen built from the code, name and market
            // fields instead of the id.
            if (Stock.isTD(data.market)) {
                StockDetailNavHelper.startTDStockDetailActivity(activity, TDStock(data.code, data.code, data.name, data.market, data.code))
            } else {
                StockDetailNavHelper.startStockDetailActivity(activity, data.id)
            }
        } else if ("plate" == data.type) {
            StockDetailNavHelper.turn2BKDetailActivity(activity, data.id, data.name, data.type_text)
        }
    }

    /**
     * The symbol is added before the keyword is saved to history, then a click event is reported.
     */
    override fun onStockAddOptinal(symbol: String?, stockname: String?, position: Int) {
        if (activity == null) return
        if (symbol == null) return
        addStock(symbol )
        addHistKeyword()
        LcsEventClick().eventName("\u641c\u7d22_\u641c\u7d22\u7ed3\u679c\u5217\u8868_\u52a0\u81ea\u9009").report()
    }

    /**
     * Adds the symbol to the watchlist through the option stock controller, using group id "-1".
     */
    fun addStock(symbol: String) {
        autoDismissDialog?.dismiss()
        IMOptStockImpl.getOptionStockController().addStock("-1", symbol)
                .subscribe(object : ConsumerResult<StockAddModel> {
                    override fun accept(data: StockAddModel?) {
                        // On success a local change flag is stored and an EventBus message
                        // carrying the symbol is posted before the dialog opens, so these still
                        // happen when the fragment has lost its context.
                        if (data != null) {
                            context?.let { SPUtil.setParam(it, "local_optional_change", true) }
                            EventBus.getDefault().post(MessageEvent(10086, symbol))

                            val context = context ?: return
                            // The dialog action opens the group-move screen for this symbol, using
                            // the first group in the returned group_list.
                            OptionDialogUtil.showNewSuccessDialog(context) { _, _ ->
                                var symbols:String = symbol
                                var groupId:String = data.group_list.get(0).group_id
                                MyStockHelper.turnToOptionGroupMoveActivity(context, symbols, groupId)
                            }
                        }
                    }
                }, object : ConsumerError<Throwable>() {
                    // Failures only show the returned message in an error dialog.
                    override fun onError(errorCode: Int, message: String) {
                        OptionDialogUtil.showErrorDialog(message)
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Closes any dialog still open so it does not outlive the fragment's views.
        autoDismissDialog?.dismiss()
    }

    /**
     * Shows the empty-result text in place of the refresh layout; hideEmptyView swaps them back.
     */
    private fun showEmptyView() {
        tv_empty_result?.visibility = View.VISIBLE
        srl_stocks?.visibility = View.GONE
    }

    private fun hideEmptyView() {
        tv_empty_result?.visibility = View.GONE
        srl_stocks?.visibility = View.VISIBLE
    }

    /**
     * Replaces the adapter rows directly and leaves mPage and mIsNeedLoadMore as they are.
     */
    fun setData(data: List<NSearchResultModel?>) {
        mStockAdapter?.setData(data)
    }

    companion object {
        const val TYPE_QUERY_LIST = "255"
        /**
         * Returns a new fragment with an empty keyword and page 1.
         */
        fun build(): SearchStockFragment {
            return SearchStockFragment()
        }
    }
}
