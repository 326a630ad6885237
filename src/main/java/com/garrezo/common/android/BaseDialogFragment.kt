/*
 * Provides a base dialog fragment that inflates a ViewBinding, uses a full-screen theme and a
 * transparent window sized to the activity's visible frame height, and then calls initData. show()
 * replaces DialogFragment's own show: it queues removal of this instance, sets the base class's
 * private shown flags through reflection and adds the fragment with commitAllowingStateLoss.
 * binding is usable only between onCreateView and onDestroyView. The remaining overrides forward
 * lifecycle events to NBS and Sensors tracking.
 */
package com.garrezo.common.android

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private var _viewBinding: T? = null
    /**
     * Throws NullPointerException if it is read before onCreateView or after onDestroyView.
     */
    val binding: T
        get() = _viewBinding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val cls: Class<*> = DialogFragment::class.java
            // Queues removal of this instance ahead of the add below, so the fragment is re-added
            // rather than added twice.
            manager.beginTransaction().remove(this).commit()
            // super.show is never called, so the flags it would normally set (mDismissed false,
            // mShownByMe true) are written here through reflection on DialogFragment's private
            // fields.
            val dismissed = cls.getDeclaredField("mDismissed")
            val shownByMe = cls.getDeclaredField("mShownByMe")
            dismissed.isAccessible = true
            shownByMe.isAccessible = true
            dismissed.setBoolean(this, false)
            shownByMe.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Allowing state loss lets the dialog show even after the host has saved its state, but
        // that show is not kept if the state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        val mDialog: Dialog? = dialog
        mDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The full-screen style is set before super.onCreate so that it is in place when the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, com.garrezo.common.R.style.FullSreenDialogTheme)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,"com.garrezo.common.android.BaseDialogFragment", container)
        val dialog = dialog
        dialog?.window
        // This is the subclass hook; it runs before the binding is inflated, so it must not use
        // binding.
        initAnim()
        _viewBinding = getViewBinding(inflater, container)
        val view = _viewBinding?.root
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.garrezo.common.android.BaseDialogFragment")
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = dialog
        val window = dialog?.window

        super.onActivityCreated(savedInstanceState)

        //设置 dialog 窗口背景透明
        window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                android.R.color.transparent
            )
        )
        val activity = requireActivity()
        val contextRect = getContextRect(activity)
        // Example: a visible frame from top 80 to bottom 2280 gives a window height of 2200. An
        // empty frame gives 0, which falls back to MATCH_PARENT.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (contextRect == 0) ViewGroup.LayoutParams.MATCH_PARENT else contextRect
        )
    }

    // 获取可见区域的高度。可见区域 = 屏幕高度 - 虚拟导航栏高度
    private fun getContextRect(activity: Activity): Int {
        // The rect is filled with the decor view's visible display frame, and height() is bottom
        // minus top.
        val rect = Rect()
        val window = activity.window
        val decorView = window.decorView
        decorView.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs once the view exists, so binding is safe to use inside it.
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; binding throws after this.
        _viewBinding = null
    }

    open fun initAnim() {

    }

    abstract fun initData()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,"com.garrezo.common.android.BaseDialogFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,"com.garrezo.common.android.BaseDialogFragment")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.garrezo.common.android.BaseDialogFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.garrezo.common.android.BaseDialogFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
