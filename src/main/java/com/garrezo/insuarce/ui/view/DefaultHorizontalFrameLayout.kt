/*
 * A FrameLayout that claims horizontal drags from its parent and can force its height from its
 * width. On ACTION_DOWN it blocks parent interception. Each move then compares the total travel
 * since that down to decide whether the parent may intercept. When the inner_ratio attribute is
 * set as "w:h", onMeasure takes the width from the spec and derives the height from it.
 */
package com.garrezo.insuarce.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.garrezo.insuarce.ui.R
import kotlin.math.abs

class DefaultHorizontalFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lastX = 0
    private var lastY = 0

    /**
     * Width divided by height. 0 means no ratio is applied and measuring falls back to the
     * default.
     */
    private var innerRatio: Float = 0f

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.DefaultHorizontalFrameLayout)) {
            // "16:9" gives 16 / 9f ≈ 1.778. The first part must parse as an Int and the second as
            // a Float. A value without a colon leaves the ratio at 0.
            innerRatio = getString(R.styleable.DefaultHorizontalFrameLayout_inner_ratio)?.let {
                if (it.contains(":")) {
                    val split = it.split(":")
                    split[0].toInt() / split[1].toFloat()
                } else {
                    0f
                }
            } ?: 0f

            // The TypedArray must be recycled once the attribute has been read.
            recycle()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates keep the deltas stable even if this view moves during the drag.
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                // The parent is blocked at once, so it cannot take the gesture before the
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                // A tie, such as 5 by 5, falls to the else branch and lets the parent intercept.
                if (abs(deltaX) > abs(deltaY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (innerRatio != 0f) {
            // getDefaultSize returns the spec size for EXACTLY and AT_MOST, but 0 for UNSPECIFIED.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
            val width = measuredWidth


            // A width of 1080 with a ratio of 16/9 gives 607.5, which truncates to a height of 607
            // px.
            val innerHeightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec((width / innerRatio).toInt(), View.MeasureSpec.EXACTLY)
            val innerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)

            // Children are measured against the exact specs, which also become this layout's final
            // size.
            super.onMeasure(innerWidthMeasureSpec, innerHeightMeasureSpec)

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
