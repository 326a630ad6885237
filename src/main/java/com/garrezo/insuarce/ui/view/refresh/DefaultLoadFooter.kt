/*
 * Draws the pull-up footer for a SmartRefreshLayout as a centred horizontal row made of a hidden
 * no-more-data icon, a Lottie spinner and a grey label, in that order. The refresh layout drives
 * it through the RefreshFooter callbacks. onStateChanged rewrites the label and shows or plays the
 * spinner. onFinish writes the success or failure label and returns how long to keep it.
 * setNoMoreData switches to a lighter label and puts the icon in place of the spinner, and that
 * look stays until a later state change resets it.
 */
package com.garrezo.insuarce.ui.view.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.garrezo.insuarce.ui.R
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible

/**
 * 上拉加载更多
 */
@SuppressLint("ViewConstructor")
class DefaultLoadFooter(context: Context) : LinearLayout(context), RefreshFooter {

    /**
     * Milliseconds returned from onFinish; 500 keeps the finish or failure label on screen for
     * half a second before the footer closes.
     */
    private var mFinishDuration = 500
    val REFRESH_FOOTER_PULLING = "更多"
    val REFRESH_FOOTER_RELEASE = "释放立即加载"
    val REFRESH_FOOTER_LOADING = "更多"
    val REFRESH_FOOTER_REFRESHING = "正在刷新..."
    val REFRESH_FOOTER_FINISH = "加载完成"
    val REFRESH_FOOTER_FAILED = "加载失败"
    val REFRESH_FOOTER_NOTHING = "没有更多内容了"
    /**
     * Nullable, but init sets it once and nothing clears it, so the safe calls below reach the
     * view.
     */
    private var tvTitleText: TextView? = null
    private lateinit var rotateProgress: LottieAnimationView
    private lateinit var ivNoLoadMore: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        tvTitleText = TextView(context).apply {
            textSize = 13f
            setTextColor(Color.parseColor("#FF999999"))
        }
        rotateProgress = LottieAnimationView(context).apply {
            setImageAssetsFolder("images/")
            setAnimation(R.raw.anim_refersh_rotate)
            repeatMode = LottieDrawable.RESTART
            layoutParams =
                LayoutParams(dp2px(18f), dp2px(18f)).apply {
                    setMargins(
                        0,
                        0,
                        dp2px(2.5f),
                        0
                    )
                }
        }
        // Same 18dp square and 2.5dp right gap as the spinner, so swapping one for the other in
        // setNoMoreData leaves the label where it was.
        ivNoLoadMore = ImageView(context).apply {
            layoutParams =
                LayoutParams(dp2px(18f), dp2px(18f)).apply {
                    setMargins(
                        0,
                        0,
                        dp2px(2.5f),
                        0
                    )
                }
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.GONE
        }
        // The order of these calls fixes left-to-right placement; while the icon is GONE only the
        // spinner and label take space.
        addView(ivNoLoadMore)
        addView(rotateProgress)
        addView(tvTitleText)
    }

    override fun getView(): DefaultLoadFooter {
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
        if (success) {
            tvTitleText?.text = REFRESH_FOOTER_FINISH
        } else {
            tvTitleText?.text = REFRESH_FOOTER_FAILED
        }
        return mFinishDuration
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // This is also the reset path after setNoMoreData: it restores the grey colour and the
            // spinner and hides the icon that method showed.
            RefreshState.None, RefreshState.PullUpToLoad -> {
                tvTitleText?.text = REFRESH_FOOTER_PULLING
                tvTitleText?.setTextColor(Color.parseColor("#FF999999"))
                visible(rotateProgress)
                gone(ivNoLoadMore)
            }
            // The label holds the same value as the pulling label; the spinner animates.
            RefreshState.Loading -> {
                tvTitleText?.text = REFRESH_FOOTER_LOADING
                rotateProgress.playAnimation()
            }
            // Only makes the spinner visible without starting it, so the animation begins when the
            // state reaches Loading.
            RefreshState.ReleaseToLoad -> {
                tvTitleText?.text = REFRESH_FOOTER_RELEASE
                visible(rotateProgress)
            }
            RefreshState.Refreshing -> {
                tvTitleText?.text = REFRESH_FOOTER_REFRESHING
                rotateProgress.playAnimation()
            }
            else -> {
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Passing false changes nothing here, and the method returns false in either case.
        if (noMoreData) {
            tvTitleText?.text = REFRESH_FOOTER_NOTHING
            tvTitleText?.setTextColor(Color.parseColor("#FFD4D4D4"))
            gone(rotateProgress)
            visible(ivNoLoadMore)
        }
        return false
    }

    /**
     * Height is forced to 50dp on every attach, replacing whatever the parent set, and reassigning
     * layoutParams makes the view lay out again. The parent must already have given this view
     * layout params, or lp is null and lp.height throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = layoutParams
        lp.height = dp2px(50f)
        layoutParams = lp
    }
}
