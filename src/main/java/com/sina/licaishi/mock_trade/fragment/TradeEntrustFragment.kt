/*
 * Shows a paged list of trade orders for one account and lets the user withdraw an order from it.
 * The factory packs the account id, order type, source and buy/sell mode into arguments, which
 * initView reads back before onViewCreated builds the list and requests page 1. loadListData
 * fetches ten rows per page, appending on load-more and replacing otherwise, and switches between
 * the list and the empty view. Tapping a row opens a confirm dialog whose positive button calls
 * cancelOrder, which drops that row locally on success. Source 2 sends click reports; source 1
 * reloads whenever the page becomes visible.
 */
package com.sina.licaishi.mock_trade.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.licaishi.commonuilib.dialog.MaterialDialog
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.TradeBaseFragment
import com.sina.licaishi.mock_trade.api.StockApi
import com.sina.licaishi.mock_trade.delegate.TradeEntrustAdapter
import com.sina.licaishi.mock_trade.listener.OnTradeEventListener
import com.sina.licaishi.mock_trade.model.MDelegateStockModel
import com.pelrezo.framework.network.volley.UIDataListener
import com.pelrezo.framework.util.ToastUtil
import kotlinx.android.synthetic.main.mock_trade_fragment_entrust.*
import org.greenrobot.eventbus.EventBus

class TradeEntrustFragment : TradeBaseFragment(), OnTradeEventListener {

    var adapter: TradeEntrustAdapter? = null
    /**
     * Current page number, starting at 1; reset to 1 on refresh and rolled back after a failed
     * load-more.
     */
    var page: Int = 1
    /**
     * Order type sent with the list request; loadListData force-unwraps it, so initView must have
     * set it first.
     */
    var is_curr: Int? = null
    var account_id: String? = null
    var source: Int? = null
    var type_fragment: Int? = null//1 买入 2 卖出

    companion object {
        /**
         * Stores all four values under the keys initView reads back; type_fragment is only read
         * back when source is 2.
         */
        fun getInstance(accountId: String?, type: Int, source: Int, type_fragment: Int): TradeEntrustFragment {
            val fragment = TradeEntrustFragment()
            val bundle = Bundle()
            bundle.putString("param_account_id", accountId)
            bundle.putInt("param_type", type)
            bundle.putInt("param_source", source)
            bundle.putInt("type_fragment", type_fragment)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mock_trade_fragment_entrust
    }

    override fun initView() {
        arguments?.let {
            account_id = it.getString("param_account_id")
            // Missing keys fall back to type 1 and source 0.
            is_curr = it.getInt("param_type", 1)
            source = it.getInt("param_source", 0)
            // Only source 2 reads type_fragment and starts with both pull gestures off; a later
            // non-empty page switches load-more back on.
            if (source == 2) {
                type_fragment = it.getInt("type_fragment")
                refresh_layout?.setEnableRefresh(false)
                refresh_layout?.setEnableLoadMore(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the first response arrives, so it is built before the load
        // starts.
        initRecyclerView()
        loadListData(false)
    }

    override fun reloadData() {
        loadListData(false)
    }

    fun initRecyclerView() {
        adapter = TradeEntrustAdapter(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter

        // The click hands over the adapter's list and the tapped index, which are passed on
        // unchanged to cancelOrder.
        adapter?.setOnClickListener(object : TradeEntrustAdapter.OnClickListener {
            override fun onItemClicked(data: List<MDelegateStockModel>, position: Int) {
                if (source == 2) {
                    // Any type_fragment other than TYPE_BUY_IN is reported under the sell-side
                    // event name.
                    if (type_fragment == TradedealFragment.TYPE_BUY_IN) {
                        LcsReporter.reportClick(LcsEvent().eventName("模拟交易_买入_当前委托列表项_撤单")
                                .symbo(data[position].symbol).stockName(data[position].stock_name))
                    } else {
                        LcsReporter.reportClick(LcsEvent().eventName("模拟交易_卖出_当前委托列表项_撤单")
                                .symbo(data[position].symbol).stockName(data[position].stock_name))
                    }
                }
                val dialog = MaterialDialog(context)
                dialog
                        .setTitle("提示")
                        .setMessage("是否确认撤单")
                        .setCanceledOnTouchOutside(true)
                        .setNegativeButton("取消") {
                            if (source == 2) {
                                LcsReporter.reportClick(LcsEvent().eventName("当前委托列表项_撤单_取消"))
                            }

                            dialog.dismiss()
                        }
                        .setPositiveButton("确认") {
                            if (source == 2) {
                                LcsReporter.reportClick(LcsEvent().eventName("当前委托列表项_撤单_确定"))
                            }
                            // A null account id is sent as an empty string.
                            cancelOrder(data, position, account_id ?: "")
                            dialog.dismiss()
                        }
                        .show()
            }

        })

        refresh_layout.setOnRefreshListener {
            reloadData()
        }

        refresh_layout.setOnLoadMoreListener {
            loadListData(true)
        }
    }

    fun loadListData(loadMore: Boolean) {
        // Example: on page 3, load-more asks for page 4, while a refresh asks for page 1.
        page = if (loadMore) page + 1 else 1
        // Empty strings fill the two unnamed filter arguments, and 10 is the page size.
        StockApi.getTradeOrderList(this, account_id, is_curr!!, "", "", 10, page, object : UIDataListener<List<MDelegateStockModel>>() {
            override fun onSuccess(data: List<MDelegateStockModel>?) {
                // Posted on both success and failure, before any view work, so subscribers hear of
                // every finished request.
                EventBus.getDefault().post("finishRefresh")
                val isEmptyResult: Boolean = (data == null) || data.isEmpty()
                // A non-empty page keeps load-more on; an empty page turns it off, so paging stops
                // after the first empty result.
                if (!isEmptyResult) {
                    recycler.visibility = View.VISIBLE
                    tv_empty.visibility = View.GONE

                    if (loadMore) {
                        adapter?.addData(data)
                        refresh_layout.finishLoadMore()
                    } else {
                        adapter?.refreshData(data)
                        refresh_layout.finishRefresh()
                    }
                    refresh_layout?.setEnableLoadMore(true)
                } else {
                    // An empty extra page keeps the rows already shown; only an empty first page
                    // shows the empty view.
                    if (loadMore) {
                        recycler.visibility = View.VISIBLE
                        tv_empty.visibility = View.GONE
                        refresh_layout.finishLoadMore()
                    } else {
                        refresh_layout.finishRefresh()
                        recycler.visibility = View.GONE
                        tv_empty.visibility = View.VISIBLE
                    }
                    refresh_layout?.setEnableLoadMore(false)
                }
            }

            override fun onFailure(errorcode: Int, reason: String) {
                EventBus.getDefault().post("finishRefresh")
                if (loadMore) {
                    // Undoes the increment so the next load-more retries the same page, e.g. a
                    // failed page 4 leaves page at 3.
                    page -= 1
                }
                // The counter is rolled back before this check so it stays correct even when the
                // fragment has no activity.
                if (activity == null) {
                    return
                }
                if (loadMore) {
                    refresh_layout.finishLoadMore()
                } else {
                    refresh_layout.finishRefresh()
                    recycler.visibility = View.GONE
                    tv_empty.visibility = View.VISIBLE
                }
                ToastUtil.showMessage(activity, reason)
            }

        })
    }

    /**
     * Invoked through OnTradeEventListener; it always restarts from page 1.
     */
    override fun refreshDelegateList() {
        loadListData(false)
    }

    private fun cancelOrder(data: List<MDelegateStockModel>, position: Int, plan_id: String) {

        // Sends the account id together with the tapped row's order id.
        StockApi.cancelOrder(activity as ViewModelStoreOwner?, plan_id, data[position].id.toString(), object : UIDataListener<Any>() {
            override fun onSuccess(d: Any?) {
                ToastUtil.showMessage("撤单成功")
                // Works on a copy of the list and drops the withdrawn row; removing the last row
                // switches to the empty view without updating the adapter.
                val mutData = mutableListOf<MDelegateStockModel>()
                mutData.addAll(data)
                mutData.removeAt(position)
                if (mutData.isEmpty()) {
                    recycler?.visibility = View.GONE
                    tv_empty?.visibility = View.VISIBLE
                } else {
                    adapter?.refreshData(mutData)
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(errorcode: Int, reason: String) {
                ToastUtil.showMessage(reason)
            }
        })
    }

    /**
     * Only source 1 reloads on becoming visible; other sources rely on the load in onViewCreated
     * and on explicit refreshes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && source == 1) {
            loadListData(false)
        }
    }

}
