/*
 * Shows the detail screen for one order. It reads an order id from the launching intent, asks
 * OrderInfoVM to load that order, and fills the view binding each time the view model's order
 * LiveData emits. On each emission, the visibility of the logistics rows, the copy button and the
 * second tip is first reset to defaults and then adjusted by the status code. A second observer
 * passes the view model's special-state value to the root view, and the help button opens a
 * phone-call route. The lifecycle overrides wrap each base call with performance-agent hooks.
 */
package com.garrezo.business.main.commodiity.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.garrezo.business.main.R
import com.garrezo.business.main.commodiity.beans.provinceCity
import com.garrezo.business.main.commodiity.vm.OrderInfoVM
import com.garrezo.business.main.databinding.ActivityOrderDetailBinding
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.toast
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {

    // Trace unit used by the performance monitoring agent
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // The view model is created lazily, on first use in initData, so it is not requested before
    // the activity is set up. ViewModelProvider(this) hands back the same instance while this
    // activity's ViewModelStore lives.
    private val orderInfoVM by lazy { ViewModelProvider(this)[OrderInfoVM::class.java] }

    override fun createViewBinding(): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setupToolbar("订单详情")
        // If the extra is missing, initData returns here. Nothing is fetched, no observers are
        // registered and the help button gets no click handler.
        val id = intent.getStringExtra("order_id") ?: return
        // This is a local reference that the observer and click lambdas capture.
        val binding = this.binding
        orderInfoVM.fetchOrderInfo(id)
        orderInfoVM.orderInfoLv.observe(this) {
            // A null emission is ignored, so the previously shown order stays on screen.
            it ?: return@observe
            binding.atvTitle.text = it.goodsName
            binding.companyTv.text = it.logisticsCompany
            binding.atvBrief.text = it.intro
            binding.logisticsNumberTv.text = it.logisticsNumber
            binding.cityTv.text = it.provinceCity
            ImageLoadFactory.getImageLoader().loadRoundImage(
                    binding.aivIcon, it.goodsImg,
                    dp2px(8f), 2
                              )

            // 收货信息
            binding.addresseeTv.text = it.receiveName
            binding.phoneTv.text = it.receivePhone
            binding.locationTv.text = "${it.county}${it.address}"
            // 订单信息
            binding.orderNumber.text = it.orderNo
            binding.atvBrief.text = it.intro
            // Category "2" always shows a price of "0". For example, category "2" with
            // paymentPoint "500" displays "0".
            binding.atvPrice.text = if ("2" == it.goodsCategory) "0" else it.paymentPoint
            binding.takeOverTimeTv.text = it.receivedTime
            binding.exchangeTimeTv.text = it.c_time
            // These defaults are applied before the status branch so that every emission starts
            // from the same visibility: the received-time row is hidden, the company row is shown,
            // and the copy button and second tip are hidden.
            binding.takeOverTimeLl.isVisible = false
            binding.companyLl.isVisible = true
            binding.copyBtn.isVisible = false
            binding.tip2Tv.isVisible = false
            // The handler reads the text of logisticsNumberTv when it is clicked, not
            // it.logisticsNumber. The button is only made visible for status "2" or "3".
            binding.copyBtn.clickSafety {
                // 获取剪贴板管理器
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                // 创建剪贴内容，设置标签和内容
                // 设置到剪贴板
                val clip = ClipData.newPlainText("OcrText", binding.logisticsNumberTv.text.toString())
                clipboard.setPrimaryClip(clip)
                toast("已复制物流编号")
            }
            // Status "0" only sets the label. Status "1" replaces the logistics number with
            // placeholder text and hides the company row. An unmatched status keeps the defaults
            // above, and the label and tip text from any earlier emission stay in place.
            when (it.status) {
                "0" -> {
                    //已取消
                    binding.tvEMSStatus.text = "已取消"

                }

                "1" -> {
                    //待发货
                    binding.tvEMSStatus.text = "待发货"
                    binding.tipsTv.text = "预计将在7个工作日内完成发货\n" + "届时您可以通过物流编号来查询您的快递信息"
                    binding.logisticsNumberTv.text = "待发货后提供"
                    binding.companyLl.isVisible = false
                    binding.statusIv.setImageResource(R.drawable.ic_pending)
                }

                "2" -> {
                    //已发货
                    binding.tvEMSStatus.text = "已发货"
                    binding.tipsTv.text = "您的快递正向您飞奔而来\n" + "可复制下方物流编号查询快递信息"
                    binding.copyBtn.isVisible = true
                    binding.statusIv.setImageResource(R.drawable.ic_dispatched)
                    binding.tip2Tv.isVisible = true
                }
                "3" -> {
                    //已收货
                    binding.tvEMSStatus.text = "已收货"
                    binding.takeOverTimeLl.isVisible = true
                    binding.tipsTv.text = "您已确认收货，感谢您选择示例平台"
                    binding.copyBtn.isVisible = true
                    binding.statusIv.setImageResource(R.drawable.ic_received)

                }

            }
        }
        // Every special-state value is forwarded to the root view as it arrives.
        orderInfoVM.specialState.observe(this) {
            binding.rootView.presentSpecialState(it)
        }

        binding.atvCallHelp.clickSafety {
            // Builds a route from a literal path id and the name "cs_call_phone" and passes it to
            // the router's to function.
            to(Route(RouterPath(r_id = "010-55550100"), "cs_call_phone"))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the base creation work falls inside the
        // traced span. The end hook runs only after super returns.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key press is recorded before the base class handles it, and the base result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        // Begin and end hooks bracket super.onRestart, so the recorded span covers the base
        // restart work.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        // The state monitor is told the activity started before super.onStart runs. The start-end
        // hook follows super.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // onStop has no end hook. It only notifies the state monitor before delegating to super.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
