/*
 * Draws a row of rounded-rectangle page markers for a ViewPager, with the current page's marker
 * wider and in the checked colour. setViewPager registers this view as a page-change and
 * adapter-change listener. onAdapterChanged sets pageSize and requests a layout. The page
 * callbacks store currentPosition and slideProgress and then invalidate. onDraw hands each index
 * to drawScaleSlider, which shrinks the current marker and grows the next one as the scroll
 * progresses, blending the colours with an ArgbEvaluator. When scrolling forward from the last
 * page, the marker that grows is the first one on the left. One Paint and one RectF are reused for
 * every marker.
 */
package com.garrezo.insuarce.ui

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garrezo.lib.utils.LogUtils
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import android.content.res.Resources

/**
 * [ViewPager]指示器
 */
class VPRoundRectIndicator @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    // The colour is set again before each marker is drawn.
    private val mPaint = Paint()

    /**
     * 滚动百分比
     */
    private var slideProgress = 0f

    // 绘制矩形
    private lateinit var mRectF: RectF

    /**
     * 正常状态的颜色
     */
    var normalSliderColor: Int
        // Changed only through setSliderColor or setCheckedColor.
        private set

    /**
     * 选中状态的颜色
     */
    var checkedSliderColor: Int
        private set

    /**
     * 每个点之间的差距
     */
    var sliderGap: Float

    /**
     * 点的高
     */
    var sliderHeight: Float = 0F
        get() = if (field > 0) field else normalSliderWidth / 2 // 默认高是宽的一半

    // Width of an unselected marker; checkedSliderWidth is the width of the selected one.
    var normalSliderWidth: Float
        private set

    var checkedSliderWidth: Float
        private set

    /**
     * 选中的点
     */
    @Volatile
    private var currentPosition = 0

    // 页面总数
    @Volatile
    var pageSize = 0

    // 最大的宽度
    private var maxWidth = 0f

    // 最小的宽度
    private var minWidth = 0f

    private var viewPager: ViewPager? = null

    private lateinit var argbEvaluator: ArgbEvaluator

    init {
        mPaint.isAntiAlias = true
        argbEvaluator = ArgbEvaluator()
        mRectF = RectF()
        normalSliderColor = Color.parseColor("#80FFFFFF")
        checkedSliderColor = Color.parseColor("#FFFFFF")
        sliderGap = 6.5f.dp2px()
        // At a density of 3 these defaults become a 19.5 px gap, a 12 px height and widths of 12
        // px and 30 px.
        sliderHeight = 4f.dp2px()
        normalSliderWidth = 4f.dp2px()
        checkedSliderWidth = 10f.dp2px()
    }

    // pageSize changes only in onAdapterChanged or by direct assignment, so the pager's adapter
    // must be set after this call for the indicator to learn the page count.
    fun setViewPager(viewPager: ViewPager?) {
        if (null == viewPager) {
            throw IllegalArgumentException("ViewPager can not be null")
        }
        // Returning early for the same pager keeps its listeners from being registered twice.
        if (this.viewPager == viewPager) {
            return
        }
        this.viewPager = viewPager
        this.viewPager?.addOnPageChangeListener(this)
        this.viewPager?.addOnAdapterChangeListener(this)
    }

    override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val size = viewPager?.adapter?.realCount ?: 0
        // Folds the pager position into 0 until realCount, e.g. 7 with 3 pages gives 1. Without
        // any page there is nothing to fold, so the callback is ignored.
        if (size == 0) {
            return
        }
        val position = pos % size
        // A NaN offset keeps the previous progress.
        if (!positionOffset.isNaN()) {
            slideProgress = positionOffset
        }
        currentPosition = position
        invalidate()
    }

    // Folds the position into range the same way onPageScrolled does.
    override fun onPageSelected(pos: Int) {
        val size = viewPager?.adapter?.realCount ?: 0
        val position = pos % size
        currentPosition = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAdapterChanged(vp: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        // A removed adapter counts as no pages. With one page or fewer the view becomes INVISIBLE, not
        // GONE, so its measured space is kept.
        this.pageSize = newAdapter?.realCount ?: 0
        // The measured width depends on the page count
        requestLayout()
        if (this.pageSize <= 1) {
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
        }
    }

    // maxWidth and minWidth are computed here, and onDraw uses minWidth, so drawing relies on a
    // measure pass having run. The parent's specs do not limit the final size.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxWidth = normalSliderWidth.coerceAtLeast(checkedSliderWidth)
        minWidth = normalSliderWidth.coerceAtMost(checkedSliderWidth)
        LogUtils.i("onMeasure" + measureWidth())
        setMeasuredDimension(measureWidth(), measureHeight())
    }

    private fun measureHeight(): Int {
        // toInt truncates, then one pixel is added; a height of 12.6 px gives 13.
        return sliderHeight.toInt() + 1
    }

    private fun measureWidth(): Int {
        // With 3 pages at density 3: 2 × 19.5 + 30 + 2 × 12 = 93 px.
        return ((pageSize - 1) * sliderGap + maxWidth + (pageSize - 1) * minWidth).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        // With one page or none, nothing is drawn.
        if (pageSize > 1) {
            for (i in 0 until pageSize) {
                drawScaleSlider(canvas, i)
            }
        }
    }

    /**
     * 处理点绘制
     */
    private fun drawScaleSlider(canvas: Canvas, i: Int) {
        val left = 0f
        val top = 0
        val colorChecked = checkedSliderColor
        val gap = sliderGap
        val height = sliderHeight
        val intentionPosition = currentPosition
        val slideProgress = slideProgress
        val normal_x = normalSliderWidth
        val checked_x = checkedSliderWidth

        //画各个默认状态下的小点
        if (i < intentionPosition) {
            mPaint.color = normalSliderColor
            val startX: Float
            if (intentionPosition == pageSize - 1) {
                startX = left + i * normal_x + i * gap + (checked_x - normal_x) * slideProgress
            } else {
                startX = left + i * normal_x + i * gap
            }

            mRectF[startX, top.toFloat(), startX + normal_x] = top + height
            drawRoundRect(canvas, height, height)
        } else if (i == intentionPosition) {
            //画选中项小点
            mPaint.color = colorChecked
            //画选中的的颜色从选中色到普通色
            if (intentionPosition == pageSize - 1) {
                // This is the last page, and startX is the right end of the row: for 3 pages at
                // density 3, 2 × (19.5 + 12) + 30 = 93. The left edge moves right as progress
                // grows, so the width falls from checked to normal while the colour fades.
                val colorCur = argbEvaluator.evaluate(
                    slideProgress,
                    checkedSliderColor, normalSliderColor
                ) as Int
                mPaint.color = colorCur
                val startX = left + (pageSize - 1) * (gap + normal_x) + checked_x
                mRectF[startX - checked_x + (checked_x - normal_x) * slideProgress, top.toFloat(), startX] =
                    top + height
                drawRoundRect(canvas, height, height)
            } else if (slideProgress < 1) {
                val colorCur = argbEvaluator.evaluate(
                    slideProgress,
                    checkedSliderColor, normalSliderColor
                ) as Int
                mPaint.color = colorCur

                val startX = left + i * normal_x + i * gap

                mRectF[startX, top.toFloat(), startX + normal_x + (checked_x - normal_x) * (1 - slideProgress)] =
                    top + height
                drawRoundRect(canvas, height, height)
            }

            // 画下一个点，颜色从普通色到选中色
            if (intentionPosition == pageSize - 1) {
                // Scrolling forward from the last page grows the first marker, at the left edge,
                // from normal width toward checked width.
                if (slideProgress > 0) {
                    val colorCur = argbEvaluator.evaluate(
                        1 - slideProgress,
                        checkedSliderColor, normalSliderColor
                    ) as Int
                    mPaint.color = colorCur
                    mRectF[left, top.toFloat(), left + normal_x + (checked_x - normal_x) * slideProgress] =
                        top + height
                    drawRoundRect(canvas, height, height)
                }
            } else if (slideProgress > 0) {
                //画下一个点，颜色从普通色到选中色
                val colorCur = argbEvaluator.evaluate(
                    1 - slideProgress,
                    checkedSliderColor, normalSliderColor
                ) as Int
                mPaint.color = colorCur
                // The right edge of marker i+1 is fixed. Its left edge moves left by (checked −
                // normal) × progress. At density 3, with i = 0 and progress 0.5, the right edge is
                // 61.5 and the left edge is 61.5 − 12 − 9 = 40.5.
                val startX = left + normal_x + (checked_x + gap) + (normal_x + gap) * i

                mRectF[startX - normal_x - (checked_x - normal_x) * slideProgress, top.toFloat(), startX] =
                    top + height
                drawRoundRect(canvas, height, height)
            }
        } else if (i != intentionPosition + 1 || slideProgress == 0f) {
            //画其余点
            mPaint.color = normalSliderColor
            val startX =
                left + i * minWidth + i * gap + (checked_x - minWidth)
            mRectF[startX, top.toFloat(), startX + minWidth] = top + height
            drawRoundRect(canvas, height, height)
        }
    }

    private fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float) {
        // Both corner radii equal the marker height.
        canvas.drawRoundRect(mRectF, rx, ry, mPaint)
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(currentPosition: Int) {
        // Setters do not invalidate, so the change shows on the next draw.
        this.currentPosition = currentPosition
    }

    fun getSlideProgress(): Float {
        return slideProgress
    }

    fun setSlideProgress(slideProgress: Float) {
        this.slideProgress = slideProgress
    }

    fun setCheckedColor(checkedColor: Int) {
        this.checkedSliderColor = checkedColor
    }

    fun setSliderWidth(normalIndicatorWidth: Float, checkedIndicatorWidth: Float) {
        // No layout is requested, so the measured width changes only at the next measure pass.
        this.normalSliderWidth = normalIndicatorWidth
        this.checkedSliderWidth = checkedIndicatorWidth
    }

    fun setSliderWidth(sliderWidth: Float) {
        setSliderWidth(sliderWidth, sliderWidth)
    }

    /***
     * 设置状态颜色
     * @param normalColor ：正常状态颜色
     * @param checkedColor ：选中状态颜色
     */
    fun setSliderColor(
        @ColorInt normalColor: Int,
        @ColorInt checkedColor: Int,
    ) {
        this.normalSliderColor = normalColor
        this.checkedSliderColor = checkedColor
    }
}

/**
 * Uses the system density rather than the view's context: 4 dp at a density of 2.75 gives 11 px.
 */
internal fun Float.dp2px(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * The distinct JVM name keeps this from clashing with the extension, which has the same JVM
 * signature.
 */
@JvmName("dp2pxOf")
internal fun dp2px(dp: Float): Float = dp.dp2px()
