/*
 * Shows a paged list of the user's exchanged commodity orders, with pages fetched through
 * CommodityVM and drawn by the nested OrderListAdapter. initData connects pull-to-refresh and
 * load-more to the view model, then observes two streams: specialState stops both spinners and
 * shows an error or empty view, while commodityOrders appends each page and turns off loading once
 * a page is short. Each lifecycle override places NBS tracing hooks around its super call. Each
 * row shows order details, turns status codes into labels and lets shipped or received orders copy
 * their logistics number.
 */
package com.garrezo.business.main.commodiity.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.commodiity.beans.CommodityOrderBean
import com.garrezo.business.main.commodiity.vm.CommodityVM
import com.garrezo.business.main.databinding.ActivityOrderListBinding
import com.garrezo.common.android.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.view.DefaultNoMoreView
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun createViewBinding(): ActivityOrderListBinding {
        return ActivityOrderListBinding.inflate(layoutInflater)
    }

    /**
     * Fetched lazily on first access and scoped to this activity through ViewModelProvider.
     */
    private val commodityVM: CommodityVM by lazy {
        ViewModelProvider(this).get(CommodityVM::class.java)
    }

    override fun initData() {
        report(content(visitEvent(), "会员_兑换列表"))

        setupToolbar("兑换订单")

        val adapter = OrderListAdapter()

        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter

        val commodityVM = this.commodityVM

        // Refresh clears the rows and the no-more footer and turns load-more back on. A short
        // earlier page may have turned it off, and without the clear the new first page would be
        // appended after the old rows.
        binding.refreshLayout.setOnRefreshListener {
            adapter.setList(ArrayList())
            adapter.removeAllFooterView()
            binding.refreshLayout.setEnableLoadMore(true)
            commodityVM.refreshOrders()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            commodityVM.loadMoreOrders()
        }

        // Both spinners are stopped for any state. NO_CONTENT shows the empty view only while the
        // adapter holds no rows, so NO_CONTENT on a later page leaves the loaded rows as they are.
        commodityVM.specialState.observe(this) { specialState ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (specialState != SpecialStatus.NO_CONTENT) {
                binding.rootView.presentSpecialState(specialState)
            } else if(adapter.data.isEmpty()){
                binding.inViewEmpty.root.visible()
                // The empty-view button routes elsewhere and closes this screen.
                binding.inViewEmpty.tvConfirm.setOnClickListener {
                    to(Route(null, "cs_surprise_life"))
                    finish()
                }
            }
        }

        // Starts the first page load once the refresh and state handling are in place.
        commodityVM.refreshOrders()

        commodityVM.commodityOrders.observe(this) { goods ->
            goods?.let {
                // A short page means there is nothing more to load
                if (it.isEmpty() || it.size < 10) {
                    // For example, a page of 7 items adds the footer and disables load-more. A
                    // page of exactly 10 leaves loading on, so the next request may return an
                    // empty list, which then adds the footer.
                    adapter.addFooterView(DefaultNoMoreView(this))
                    binding.refreshLayout.setEnableLoadMore(false)
                }
                adapter.addData(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base creation work falls inside the trace,
        // and its end is marked afterwards.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    /**
     * Binds each CommodityOrderBean to an item_commodity_order row.
     */
    class OrderListAdapter() :
        BaseQuickAdapter<CommodityOrderBean, BaseViewHolder>(R.layout.item_commodity_order) {

        override fun convert(holder: BaseViewHolder, order: CommodityOrderBean) {

            holder.setText(R.id.atvOrderTime, order.cTime)
            holder.setText(R.id.atvTitle, order.goodsName)
            holder.setText(R.id.atvBrief, order.goodsIntro)
            // Category "2" always shows a price of "0". Every other category shows paymentPoint.
            holder.setText(R.id.atvPrice, if ("2" == order.goodsCategory) "0" else order.paymentPoint)

            ImageLoadFactory.imageLoader
                .loadRoundImage(holder.getView<ImageView>(R.id.aivIcon), order.goodsImg, dp2px(8), 2)

            // Orders without a route only log when tapped, and those with one navigate to it.
            holder.itemView.setOnClickListener { view ->
                LogUtils.i("GoodsBriefAdapter${order.goodsId}")
                order.route?.let { route ->
                    to(route)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // Any status code outside "0" to "3", null included, falls to the fallback label.
            holder.setText(
                R.id.atvOrderStatus, when (order.orderStatus) {
                    "0" -> "已取消"
                    "1" -> "待发货"
                    "2" -> "已发货"
                    "3" -> "已收货"
                    else -> "未知状态"
                }
            )

            holder.getView<TextView>(R.id.atvOrderEMS).let { emsView ->
                emsView.invisible()
                if ("2" == order.orderStatus || "3" == order.orderStatus) {
                    emsView.visible()
                    emsView.setOnClickListener { view ->
                        val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "OcrText",
                                order.logisticsNumber
                            )
                        )
                        "已复制物流编号".toast()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
        }
    }

}
