/*
 * Shows the pull-down header for a SmartRefreshLayout as a single looping Lottie logo and passes
 * every header state change on to listeners registered on it. The refresh layout calls
 * onStateChanged, which starts the logo when the state is None or PullDownToRefresh. It then
 * forwards the same three arguments to each listener in the order they were registered. The height
 * is set on attach as a fixed 40dp plus topMarginX, so callers can leave room above the logo.
 */
package com.garrezo.insuarce.ui.view.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener
import com.garrezo.insuarce.ui.R
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.utils.LogUtils

/**
 * topMarginX is used only to add to the header height in onAttachedToWindow; the logo keeps its
 * own 5dp top margin.
 */
@SuppressLint("ViewConstructor")
class DefaultRefreshHeader(context: Context, val topMarginX: Int = 0.dp) :
    LinearLayout(context), RefreshHeader {

    val REFRESH_HEADER_PULLDOWN: String = "下拉可以刷新"
    val REFRESH_HEADER_REFRESHING: String = "正在刷新中..."
    val REFRESH_HEADER_LOADING: String = "正在加载中…."
    val REFRESH_HEADER_RELEASE: String = "松开刷新"
    val REFRESH_HEADER_FINISH: String = "刷新完成"
    val REFRESH_HEADER_FAILED: String = "刷新失败"
    private val TAG = "LcsClassicHeader"

    /**
     * Returned unchanged from onFinish as the number of milliseconds the layout waits before
     * closing the header; nothing in this class changes it.
     */
    private var mFinishDuration: Int = 500
    /**
     * Kept in registration order; iterating the ArrayList in notifyStateChanged throws
     * ConcurrentModificationException if a listener registers another listener while it is being
     * notified.
     */
    private val stateListeners: MutableList<OnStateChangedListener> = ArrayList()
    private lateinit var rotateProgress: LottieAnimationView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        rotateProgress = LottieAnimationView(context).apply {
            setImageAssetsFolder("images/")
            setAnimation(R.raw.anim_refresh_logo)
            repeatMode = LottieDrawable.RESTART
            // With INFINITE repeats the logo keeps looping once started, and nothing here stops
            // it.
            repeatCount = LottieDrawable.INFINITE
            layoutParams =
                LayoutParams(dp2px(27.5f), dp2px(40f)).apply { setMargins(0, dp2px(5f), 0, 0) }
        }
        addView(rotateProgress)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }


    override fun setPrimaryColors(vararg colors: Int) {
    }


    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }


    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return mFinishDuration
    }

    fun addStateChangedListener(listener: OnStateChangedListener) {
        // contains compares with equals, so registering the same listener twice keeps one entry
        // and it is called once per change.
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    fun notifyStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        for (listener in stateListeners) {
            listener.onStateChanged(refreshLayout, oldState, newState)
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                // Keeps playAnimation from being called again while the loop is already running
                // each time the state passes through None or PullDownToRefresh.
                if (!rotateProgress.isAnimating) {
                    LogUtils.i("onStateChanged " + rotateProgress.isAnimating)
                    rotateProgress.playAnimation()
                }
            }
            else -> {
            }
        }
        // Listeners receive every state, including the ones the when above ignores.
        notifyStateChanged(refreshLayout, oldState, newState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = layoutParams
        // Example: with a topMarginX of 20dp the header is 60dp tall; with the default 0 it is
        // 40dp.
        lp.height = 40.dp + topMarginX
        layoutParams = lp
    }


}
