/*
 * Acts as a pull-up footer for SmartRefreshLayout, drawing a quadratic bezier bump above a
 * bottom-aligned label row and turning an arrow as the load state changes. onMoving turns the drag
 * offset into a wave height, onReleased animates that height back to zero, and dispatchDraw paints
 * the bump beneath the child views. onStateChanged swaps the label characters, rotates the icon
 * and, once loading is released, runs the callback set through setLoadReleaseCallback.
 * mWavePulling links onMoving and the release animation, so a new drag stops a running decay from
 * overwriting the height.
 */
package com.sina.lcs.aquote.widgets.smartrefresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.utils.ViewUtils

import kotlin.Unit

class HorizontalBezierFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : InternalAbstract(context, attrs, defStyleAttr), RefreshFooter {

    protected var mHeadHeight = 0f
    protected var mWaveHeight = 0f
    /**
     * Becomes true on the first dragging move and stays true until onReleased, so onMoving keeps
     * tracking the offset after the finger lifts, and the release animation skips its updates
     * while it is true.
     */
    protected var mWavePulling = false
    private var releaseCallback : (() -> Unit) = {}
    private val tv1 : TextView
    private val tv2 : TextView
    private val iv : ImageView

    /**
     * Natural height of the label row; the bump's base sits this far above the view's bottom.
     */
    private val retangleHeight: Int
    protected var mBackPaint = Paint()
    protected var mPath = Path()
    private var maxWaveHeight = 0f

    init {
        mSpinnerStyle = SpinnerStyle.Scale
        val view = LayoutInflater.from(context).inflate(R.layout.footer_horizontal_bezier, this, false)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.addRule(ALIGN_PARENT_BOTTOM)
        addView(view, params)
        tv1 = findViewById(R.id.tv_1)
        tv2 = findViewById(R.id.tv_2)
        iv = findViewById(R.id.iv)

        // UNSPECIFIED specs measure the row at its natural height before any layout pass.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        retangleHeight = view.measuredHeight
        minimumHeight = ViewUtils.dp2px(100F)
        mBackPaint.color = resources.getColor(R.color.gray_f5f5fa)
        mBackPaint.isAntiAlias = true
        maxWaveHeight = ViewUtils.dp2px(40F).toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width
        val height = height
        if (isInEditMode) {
            mHeadHeight = height.toFloat()
        }
        // The wave is drawn before super.dispatchDraw, so the labels and arrow paint on top of it.
        drawWave(canvas, width, height)
        super.dispatchDraw(canvas)
    }

    private fun drawWave(canvas: Canvas, viewWidth: Int, viewHeight: Int) {
        // With a width of 1000 and BEZIER_RATE 0.6, left is 200 and rightAndLeft is 800, so the
        // bump spans the middle 60% of the width.
        val left = (1 - BEZIER_RATE) * viewWidth * 0.5f
        val rightAndLeft = left + BEZIER_RATE * viewWidth
        if (mWaveHeight != 0f) {
            mPath.reset()
            mPath.moveTo(left, (viewHeight - retangleHeight + ViewUtils.dp2px(1F)).toFloat())
            // The control point sits 2 × mWaveHeight above the row top, and a quadratic curve
            // peaks halfway to its control point, so the bump rises by mWaveHeight above a base
            // that starts 1dp inside the row.
            mPath.quadTo(viewWidth / 2f, viewHeight - retangleHeight - mWaveHeight * 2, rightAndLeft, (viewHeight - retangleHeight + ViewUtils.dp2px(1F)).toFloat())
            mPath.close()
            canvas.drawPath(mPath, mBackPaint)
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (isDragging || mWavePulling) {
            mWavePulling = true
            mHeadHeight = height.toFloat()
            // With retangleHeight 100 and offset 140, the height is 40 × 0.8 = 32, capped at
            // maxWaveHeight; an offset at or below the row height gives 0, and nothing is drawn.
            mWaveHeight = Math.min(Math.max(offset - retangleHeight, 0) * 0.8f, maxWaveHeight)
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mWavePulling = false
        mHeadHeight = height.toFloat()
        // Decays from the current height to 0 over 500 ms, repainting on each frame until a new
        // drag sets mWavePulling.
        val animator = ValueAnimator.ofFloat(mWaveHeight, 0f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            if (!mWavePulling) {
                mWaveHeight = value
                invalidate()
            }
        }
        animator.interpolator = DecelerateInterpolator()
        animator.setDuration(500).start()
    }


    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullUpToLoad -> {
                tv1.text = "滑"
                tv2.text = "动"
                iv.animate().rotation(90f)
            }
            RefreshState.ReleaseToLoad -> {
                tv1.text = "释"
                tv2.text = "放"
                iv.animate().rotation(-90f)
            }
            // Fires once for each transition into LoadReleased.
            RefreshState.LoadReleased -> {
                releaseCallback.invoke()
            }
            else -> {}
        }
    }

    /**
     * Only one callback is held, so each call replaces the previous one, which starts as a no-op.
     */
    fun setLoadReleaseCallback(callBack: (() -> Unit)) {
        releaseCallback = callBack
    }

    /**
     * Ignores the flag and always returns false.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }

    companion object {
        /**
         * Fraction of the view width covered by the bump, centred horizontally.
         */
        private const val BEZIER_RATE = 0.6f
    }
}
