/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a looping Lottie logo animation,
 * stacked vertically and centred. The refresh layout drives it through the RefreshHeader
 * callbacks. Only onStateChanged acts: it starts the animation in the None and PullDownToRefresh
 * states and then passes every state change to the listeners added through
 * addStateChangedListener. onFinish returns the 500 ms delay for the finished state, and on attach
 * the header height is set to 40 dp plus topMarginX.
 */
package com.sina.licaishi.commonuilib.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener
import com.sina.licaishi.commonuilib.R
import com.sina.licaishi.commonuilib.utils.getDp
import com.sina.licaishi.commonuilib.utils.dp2px

/**
 * topMarginX is in pixels, and its default converts 0 dp, giving 0, so it adds no extra height.
 */
class DefaultRefreshHeader @JvmOverloads constructor(context: Context,val topMarginX:Int = 0.getDp()):LinearLayout(context), RefreshHeader {

    val REFRESH_HEADER_PULLDOWN = "\u4e0b\u62c9\u53ef\u4ee5\u5237\u65b0"
    val REFRESH_HEADER_REFRESHING = "\u6b63\u5728\u5237\u65b0\u4e2d..."
    val REFRESH_HEADER_LOADING = "\u6b63\u5728\u52a0\u8f7d\u4e2d\u2026."
    val REFRESH_HEADER_RELEASE = "\u677e\u5f00\u5237\u65b0"
    val REFRESH_HEADER_FINISH = "\u5237\u65b0\u5b8c\u6210"
    val REFRESH_HEADER_FAILED = "\u5237\u65b0\u5931\u8d25"

    private val TAG = "LcsClassicHeader"

    private var mFinishDuration = 500//动画结束后标志持续时间

    private var rotateProgress:LottieAnimationView

    private val stateListeners = mutableListOf<OnStateChangedListener>()

    init {
        this.orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL.or(Gravity.CENTER_VERTICAL)
        // The animation repeats without end and restarts each cycle, so once played it keeps
        // running until something stops it.
        rotateProgress = LottieAnimationView(context).apply {
            // Image assets used by the animation are loaded from this assets folder.
            imageAssetsFolder = "images/"
            setAnimation(R.raw.anim_refresh_logo)
            repeatMode = LottieDrawable.RESTART
            repeatCount = LottieDrawable.INFINITE
            // The sizes go through dp2px, which truncates: at density 2.0 this gives 55 by 80 px
            // with a 10 px top margin.
            layoutParams = LayoutParams(27.5F.dp2px(),40F.dp2px()).apply {
                setMargins(0,5F.dp2px(),0,0)
            }
        }
        addView(rotateProgress)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }


    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // SmartRefreshLayout treats this value as the number of milliseconds to keep the finished
        // header shown before closing it.
        return mFinishDuration
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    fun addStateChangedListener(listener: OnStateChangedListener){
        // Duplicates are ignored, so a listener registered twice is still notified only once per
        // change.
        if(!stateListeners.contains(listener)){
            stateListeners.add(listener)
        }
    }

    fun notifyStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState){
        // Listeners are called in the order they were added.
        for (listener in stateListeners) {
            listener.onStateChanged(refreshLayout,oldState,newState)
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None,
            RefreshState.PullDownToRefresh -> {
                // The isAnimating guard stops a running loop from restarting at its first frame
                // when these states repeat.
                if (!rotateProgress.isAnimating) {
                    rotateProgress.playAnimation()
                }
            }
            else -> {
            }
        }
        // This runs for every state, including the states the when ignores.
        notifyStateChanged(refreshLayout, oldState, newState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on each attach and replaces the height: at density 3.0 with topMarginX 0, the
        // height is 120 px. The parent must already have set layoutParams at this point.
        layoutParams = layoutParams.apply {
            height = 40.getDp() + topMarginX
        }
    }
}
