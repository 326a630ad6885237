/*
 * Provides a base fragment that inflates a ViewBinding in onCreateView, calls initData once the
 * view exists and clears the binding in onDestroyView. Tracking is optional: a non-empty
 * visitBuriedPointName reports a visit on every onResume. With enableRemainBuriedPoint and
 * remainBuriedPointName set, showing the fragment through onHiddenChanged stamps resumeTime, and
 * hiding it reports the stay in whole seconds. onConfigurationChangedListeners receive each
 * configuration change, and the other overrides add NBS and Sensors hooks.
 */
package com.garrezo.common.android

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.remain
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private var _viewBinding: T? = null
    /**
     * Throws NullPointerException if it is read outside the view lifetime, that is, before
     * onCreateView or after onDestroyView.
     */
    val binding: T
        get() = _viewBinding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initData()

    /**
     * 可供子类重写的配置监听系统
     */
    var onConfigurationChangedListeners: MutableList<((Configuration) -> Unit)> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,"com.garrezo.common.android.BaseFragment", container)
        _viewBinding = getViewBinding(inflater, container)
        val view = _viewBinding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.garrezo.common.android.BaseFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding is set, so subclasses can use binding in initData.
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view,savedInstanceState)
    }

    /**
     * 可选埋点
     */
    protected open var enableRemainBuriedPoint = false // 是否开启留存埋点

    protected open var visitBuriedPointName: String? = null // 访问事件统计，每次调用onResume默认上报

    protected open var remainBuriedPointName: String? = null // 留存事件统计，隐藏时上报停留时长

    /**
     * 可选的生命周期
     * 只在父子性质 且show() hide() 的时候才会调用
     * 依附的在VP+fragment的时候是不会走的
     */

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) { // hide
            // resumeTime is -1 until the fragment has been shown once through
            // onHiddenChanged(false), so a hide before any show reports nothing.
            if (enableRemainBuriedPoint && !remainBuriedPointName.isNullOrEmpty() && resumeTime != -1L) {
                // Integer division truncates. Example: shown at 10000 ms and hidden at 13500 ms
                // gives 3, which is reported as "3"; hidden at 12999 ms gives 2, and nothing is
                // sent.
                if ((System.currentTimeMillis() - resumeTime) / 1000 >= 3L) {
                    visitEvent()
                        .content(remainBuriedPointName!!)
                        .remain(((System.currentTimeMillis() - resumeTime) / 1000).toString())
                        .report()
                }
            }
        } else { // show
            if (enableRemainBuriedPoint) {
                // Only show transitions set the start time; onResume does not touch it.
                resumeTime = System.currentTimeMillis()
            }
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Holds the time in milliseconds of the last show, or -1 if there has been none.
     */
    private var resumeTime = -1L

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,"com.garrezo.common.android.BaseFragment")
        super.onResume()
        val visitName = visitBuriedPointName
        // An empty or null name skips the visit report.
        if (!visitName.isNullOrEmpty()) {
            visitEvent().content(visitBuriedPointName!!).report()
        }
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,"com.garrezo.common.android.BaseFragment")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.garrezo.common.android.BaseFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.garrezo.common.android.BaseFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; binding throws after this.
        _viewBinding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Listeners run in list order, after super has handled the change.
        onConfigurationChangedListeners.forEach { function ->
            function(newConfig)
        }
    }

}
