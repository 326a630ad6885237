/*
 * A pull-up footer for the smart refresh layout that shows a looping Lottie logo and passes each
 * state change on to listeners registered with it. The layout drives it through onStateChanged: on
 * None or PullDownToRefresh the logo starts playing if it is not already running, and then every
 * registered listener receives the same transition. The footer sets its own height once it is
 * attached to a window. Most other callbacks are empty, and onFinish returns mFinishDuration,
 * which stays 0 here.
 */
package com.sina.licaishi.commonuilib.view.swipecard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener
import com.sina.licaishi.commonuilib.R
import com.sina.licaishi.commonuilib.utils.dp2px
import com.sina.licaishi.commonuilib.utils.getDp

/**
 * topMarginX is added to the 40dp base height in onAttachedToWindow, so it enlarges the footer
 * rather than shifting the logo.
 */
class DefaultRefreshFooter(context: Context,val topMarginX: Int = 0.getDp()) : LinearLayout(context),
        RefreshFooter {

    /**
     * Returned from onFinish as the finish delay; nothing shown assigns it, so the delay is 0.
     */
    private var mFinishDuration = 0

    val REFRESH_HEADER_PULLDOWN = "下拉可以刷新"
    val REFRESH_HEADER_REFRESHING = "正在刷新中..."
    val REFRESH_HEADER_LOADING = "正在加载中…."
    val REFRESH_HEADER_RELEASE = "松开刷新"
    val REFRESH_HEADER_FINISH = "刷新完成"
    val REFRESH_HEADER_FAILED = "刷新失败"

    private val TAG = "LcsClassicHeader"

    /**
     * Listeners are notified in the order they were added.
     */
    private val stateListeners: MutableList<OnStateChangedListener> = ArrayList()
    private val rotateProgress: LottieAnimationView

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        this.rotateProgress = LottieAnimationView(context)
        this.rotateProgress.imageAssetsFolder = "images/"
        this.rotateProgress.setAnimation(R.raw.anim_refresh_logo)
        this.rotateProgress.repeatMode = LottieDrawable.RESTART
        // RESTART with INFINITE loops the logo from its first frame until something stops it.
        this.rotateProgress.repeatCount = LottieDrawable.INFINITE
        // The logo is 27.5dp wide and 40dp tall, with a 5dp top margin inside the vertical layout.
        val anim_layoutParams = LinearLayout.LayoutParams(27.5f.dp2px(), 40f.dp2px())
        anim_layoutParams.setMargins(0, 5f.dp2px(), 0, 0)
        this.rotateProgress.layoutParams = anim_layoutParams
        addView(this.rotateProgress)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {


    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return mFinishDuration
    }

    fun addStateChangedListener(listener: OnStateChangedListener) {
        // contains uses equals, so adding the same listener twice leaves one entry and one
        // callback per transition.
        if (!stateListeners.contains(listener)) stateListeners.add(listener)
    }

    fun notifyStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        for (listener in stateListeners) {
            listener.onStateChanged(refreshLayout, oldState, newState)
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // The isAnimating check keeps a running loop from restarting when the state returns to
            // None or PullDownToRefresh.
            RefreshState.None, RefreshState.PullDownToRefresh -> if (!rotateProgress.isAnimating) {
                rotateProgress.playAnimation()
            }
            RefreshState.ReleaseToRefresh -> {
            }
            RefreshState.Refreshing -> {
            }
            RefreshState.RefreshReleased -> {
            }
            RefreshState.RefreshFinish -> {
            }
            else -> {
            }
        }
        // Listeners are called after the footer's own handling and for every newState, including
        // the branches that do nothing.
        notifyStateChanged(refreshLayout, oldState, newState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the layout params the parent assigned when it added the footer. For example, with
        // topMarginX set to 10.getDp(), the height becomes 40.getDp() + 10.getDp().
        val lp = layoutParams
        lp.height = 40.getDp() + topMarginX
        layoutParams = lp
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning false reports that the footer does not support a no-more-data display.
        return false
    }

}
