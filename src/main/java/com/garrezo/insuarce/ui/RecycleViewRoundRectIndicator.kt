/*
 * Draws a row of rounded sliders, one per group of three adapter items, where the current slider
 * is wider and hands its width and color to a neighbour according to slideProgress. Page count,
 * current index, progress, sizes and colors are read from IndicatorOptionsV. The adapter observer
 * and scroll listener in setRecycleView write pageSize and currentPosition there before requesting
 * layout or redraw. onDraw then places each slider through drawScaleSlider, which chooses one of
 * three cases by comparing the slider index to currentPosition.
 */
package com.garrezo.insuarce.ui

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrezo.lib.utils.LogUtils

import kotlin.math.max
import kotlin.math.min

/**
 * 三图一行
 */
class RecycleViewRoundRectIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
    /**
     * Shared by every slider; drawScaleSlider sets its color before each drawRoundRect.
     */
    private val mPaint: Paint = Paint()
    /**
     * minWidth and maxWidth are the smaller and larger of the normal and checked widths, refreshed
     * in each onMeasure.
     */
    private var minWidth = 0f

    //滑块最大宽度
    private var maxWidth = 0f

    private var argbEvaluator: ArgbEvaluator
    /**
     * Set by drawScaleSlider and drawn by drawRoundRect, so no rectangle is allocated per slider.
     */
    private var mRectF: RectF

    private var lastPos = 0


    init {
        mPaint.setAntiAlias(true)
        argbEvaluator = ArgbEvaluator()
        mRectF = RectF()
    }

    fun setRecycleView(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>) {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val pageSize = (adapter.itemCount + 2) / 3
                LogUtils.i("onChanged$pageSize")
                IndicatorOptionsV.pageSize = pageSize
                // The measured width depends on the page count
                requestLayout()
                if (pageSize > 0) {
                    onPageSelect(0)
                }
                visibility = if (pageSize > 1) VISIBLE else GONE
            }
        })
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var findLastCompletelyVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastCompletelyVisibleItemPosition()
                // Turns the index into an item count, so currentPosition becomes ceil(count / 3) -
                // 1. Index 5 gives 6, then (6 + 2) / 3 = 2, then 1; index -1 gives currentPosition
                // -1.
                findLastCompletelyVisibleItemPosition++

                LogUtils.i("addOnScrollListener $findLastCompletelyVisibleItemPosition")
                //把当前recycleView没有显示全的那一行算入
                //因为1/2/3都是在一行，所以加2除3就是实际行数
                val onPageSelect = (findLastCompletelyVisibleItemPosition + 2) / 3
                IndicatorOptionsV.currentPosition = onPageSelect - 1

                invalidate()
            }
        })
    }

    internal fun onPageSelect(pos: Int) {
        IndicatorOptionsV.currentPosition = (pos)
        invalidate()
    }

    /**
     * The parent's size spec is overridden: the measured size is replaced by the values computed
     * here.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxWidth = max(
            (IndicatorOptionsV.normalSliderWidth).toDouble(),
            IndicatorOptionsV.checkedSliderWidth.toDouble() //为了滑动时宽度进行插值变化
        ).toFloat()
        minWidth = min(
            IndicatorOptionsV.normalSliderWidth.toDouble(),
            IndicatorOptionsV.checkedSliderWidth.toDouble()
        ).toFloat()
        setMeasuredDimension(measureWidth(), measureHeight())
    }

    private fun measureHeight(): Int {
        return IndicatorOptionsV.sliderHeight.toInt() + 1
    }

    private fun measureWidth(): Int {
        // Room for one slider at the larger width plus the rest at the smaller width and the gaps,
        // e.g. 3 pages, widths 8 and 16, gap 4: 16 + 8 + 16 = 40.
        return (maxWidth + (IndicatorOptionsV.pageSize - 1) * IndicatorOptionsV.sliderGap + minWidth * (IndicatorOptionsV.pageSize - 1)).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        if (IndicatorOptionsV.pageSize > 1) {
            for (i in 0 until IndicatorOptionsV.pageSize) {
                drawScaleSlider(canvas, i)
            }
        }
    }

    private fun drawScaleSlider(canvas: Canvas, i: Int) {
        val checkedSliderColor = IndicatorOptionsV.checkedSliderColor
        val sliderGap = IndicatorOptionsV.sliderGap
        val sliderHeight = IndicatorOptionsV.sliderHeight
        val currentPosition = IndicatorOptionsV.currentPosition
        val normalSliderWidth = IndicatorOptionsV.normalSliderWidth
        val checkedSliderWidth = IndicatorOptionsV.checkedSliderWidth

        // Sliders before the current one keep the normal width at i * (normalSliderWidth +
        // sliderGap). When the current slider is the last one, they shift right by
        // (checkedSliderWidth - normalSliderWidth) * slideProgress.
        if (i < currentPosition) {
            //左边
            mPaint.setColor(IndicatorOptionsV.normalSliderColor)

            val left =
                if (currentPosition == IndicatorOptionsV.pageSize - 1)
                //说明是最后一个，左侧整体右移
                //swiping
                    i * normalSliderWidth + i * sliderGap + (checkedSliderWidth - normalSliderWidth) * IndicatorOptionsV.slideProgress
                else
                //当前滚动不到最后一个
                //小于currentPositon 的肯定是普通大小
                    ((i * normalSliderWidth) + (i * sliderGap))
            //#left  #right
            mRectF.set(left, 0f, left + normalSliderWidth, sliderHeight)
            drawRoundRect(canvas, sliderHeight, sliderHeight)
        } else if (i == currentPosition) {
            //当前 slider,需要进行渐变
            mPaint.setColor(checkedSliderColor)

            val slideProgress = IndicatorOptionsV.slideProgress
            var left: Float
            // On the last page the right edge stays at the view's end and the left edge moves
            // right as slideProgress rises. The width goes from checked to normal while the color
            // blends from checked to normal.
            if (currentPosition == IndicatorOptionsV.pageSize - 1) {
                //如果恰好是最后一个，一直处于大滑块状态
                val evaluate =
                    argbEvaluator.evaluate(slideProgress, checkedSliderColor, IndicatorOptionsV.normalSliderColor) as Int
                mPaint.setColor(evaluate)

                left =
                    (((IndicatorOptionsV.pageSize - 1) * (sliderGap + normalSliderWidth)) + checkedSliderWidth)
                mRectF.set(
                    left - checkedSliderWidth + (checkedSliderWidth - normalSliderWidth) * slideProgress,
                    0f,
                    left,
                    sliderHeight
                )
                drawRoundRect(canvas, sliderHeight, sliderHeight)
            } else {
                // Otherwise the left edge stays put and the right edge pulls in, e.g. widths 8 and
                // 16 give 16 at progress 0, 12 at 0.5, and nothing drawn at 1.
                if (slideProgress < 1) {
                    val evaluate =
                        argbEvaluator.evaluate(slideProgress, checkedSliderColor, IndicatorOptionsV.normalSliderColor) as Int
                    mPaint.setColor(evaluate)

                    //递减 #right
                    left = ((i * normalSliderWidth) + (i * sliderGap))
                    mRectF.set(
                        left,
                        0f,
                        left + normalSliderWidth + (checkedSliderWidth - normalSliderWidth) * (1 - slideProgress),
                        sliderHeight
                    )

                    drawRoundRect(canvas, sliderHeight, sliderHeight)
                }
            }
            // This draws the growing partner of the shrinking slider, with the reverse color
            // blend. At slideProgress 1 it reaches checked width and color; on the last page it
            // sits at x 0.
            if (currentPosition == IndicatorOptionsV.pageSize - 1) {
                //如果恰好是最后一个，一直处于大滑块状态
                if (slideProgress > 0) {
                    val evaluate =
                        argbEvaluator.evaluate(1 - slideProgress, checkedSliderColor, IndicatorOptionsV.normalSliderColor) as Int
                    mPaint.setColor(evaluate)
                    left = 0f
                    mRectF.set(
                        left,
                        0f,
                        left + normalSliderWidth + (checkedSliderWidth - normalSliderWidth) * slideProgress,
                        sliderHeight
                    )
                    drawRoundRect(canvas, sliderHeight, sliderHeight)
                }
            } else {
                if (slideProgress > 0) {
                    val evaluate =
                        argbEvaluator.evaluate(1 - slideProgress, checkedSliderColor, IndicatorOptionsV.normalSliderColor) as Int
                    mPaint.setColor(evaluate)
                    //递增
                    //当前滑块左边 + 所有中间的间隙 + 边界 因为边界本身一直存在
                    left =
                        ((i * normalSliderWidth) + (i * sliderGap) + normalSliderWidth + (sliderGap + checkedSliderWidth))
                    // The right edge is fixed at the end of slider i + 1 at checked width, e.g. i
                    // 0, widths 8 and 16, gap 4 gives 28. The width grows from 8 at progress 0 to
                    // 16 at 1.
                    mRectF.set(
                        left - normalSliderWidth - (checkedSliderWidth - normalSliderWidth) * slideProgress,
                        0f,
                        left,
                        sliderHeight
                    )
                    drawRoundRect(canvas, sliderHeight, sliderHeight)
                }
            }
        } else if ((currentPosition + 1) != i || ((if ((IndicatorOptionsV.slideProgress == 0f)) 1 else 0) != 0)) {
            // Sliders after the current one, except currentPosition + 1 while slideProgress is not
            // 0, which the growing slider covers. Left is i * (minWidth + sliderGap) +
            // (checkedSliderWidth - minWidth), so slider 2 in the 40 px example starts at 32 and
            // ends at 40.
            mPaint.setColor(IndicatorOptionsV.normalSliderColor)

            //一直跟前面的currentPosition 与右边的currentPosition +1二者重合只取一个，就是currentPosition +1的做法，所以显示的就是currentPostition + 1的样式

            //向左移动，让出右侧slide空间
            // 一直保持不变
            val left = ((i * minWidth) + (i * sliderGap) + ((checkedSliderWidth - minWidth)))
            //#left  #right
            mRectF.set(left, 0f, left + minWidth, sliderHeight)
            drawRoundRect(canvas, sliderHeight, sliderHeight)
        }
    }

    private fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(mRectF, rx, ry, mPaint)
    }
}
