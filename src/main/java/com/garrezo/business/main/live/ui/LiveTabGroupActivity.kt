/*
 * Shows a group's items in a two-column grid with pull-to-refresh and load-more, driven by
 * LiveGroupVM. initData reads groupId and title from the launching intent and passes groupId to
 * the view model. It then wires the back button and the refresh layout, and registers observers
 * before it asks for the first page. Each page arrives through liveGroupBeans and is appended to
 * the adapter. specialState switches the root view into a status display. The lifecycle overrides
 * wrap the base calls with NBS tracing calls.
 */
package com.garrezo.business.main.live.ui

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.databinding.ActivityLiveGroupBinding
import com.garrezo.business.main.live.vm.LiveGroupVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.view.DefaultNoMoreView
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.setActivityTranslucent

class LiveTabGroupActivity : BaseActivity<ActivityLiveGroupBinding>() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created on first use and scoped to this activity, so the same view model outlives
     * configuration changes.
     */
    private val liveGroupVM by lazy {
        ViewModelProvider(this)[LiveGroupVM::class.java]
    }

    override fun initData() {
        // Either extra may be null, and a null groupId is handed to the view model unchanged.
        val groupId = intent.getStringExtra("groupId")
        val title = intent.getStringExtra("title")
        val adapter = LiveGroupTabAdapter()
        liveGroupVM.groupId = groupId
        setActivityTranslucent(binding.root, window)
        binding.atvTitle.text = title
        binding.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.rvSearchResult.run {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter
        }
        // Clears the shown items and any end-of-list footer and turns load-more back on before
        // reloading, so an earlier short page does not leave the list stuck at its end.
        binding.refreshLayout.setOnRefreshListener {
            adapter.setList(mutableListOf())
            adapter.removeAllFooterView()
            binding.refreshLayout.setEnableLoadMore(true)
            liveGroupVM.groupLoader.refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            liveGroupVM.groupLoader.loadMore()
        }

        liveGroupVM.specialState.observe(this) {
            // An empty result turns off load-more so paging cannot continue past nothing.
            if (SpecialStatus.NO_CONTENT == it) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
            binding.rootView.presentSpecialState(it, 1)
        }

        // Every emission stops both the refresh and the load-more spinners, whichever one started
        // the request; a null list does nothing else.
        liveGroupVM.liveGroupBeans.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A page with fewer than 10 items, e.g. 7, is taken as the last one: load-more is
            // turned off and a footer is added before the items are appended, while a page of 10
            // leaves paging on.
            it?.let {resultList->
                if (resultList.size<10){
                    //不足一页：关闭加载更多并添加到底提示
                    binding.refreshLayout.setEnableLoadMore(false)
                    val notMoreView = DefaultNoMoreView(this)
                    notMoreView.getTextView().text = "已经到底了~"
                    notMoreView.getTextView().setTextColor(Color.parseColor("#adadad"))
                    (notMoreView.getTextView().layoutParams as FrameLayout.LayoutParams).run {
                        // Pads the footer text 15dp above and 20dp below.
                        notMoreView.getTextView().setPadding(0,15f.dp2px(),0,20f.dp2px())
                    }
                    adapter.addFooterView(notMoreView)
                }
                adapter.addData(it)
            }
        }
        // Called after the observers are registered, so the first result reaches them.
        liveGroupVM.groupLoader.refresh()
    }

    override fun createViewBinding(): ActivityLiveGroupBinding {
        return ActivityLiveGroupBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after it, so the timed span covers the
        // base class's creation work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
