package com.garrezo.insuarce.ui

import android.content.Context
import android.util.AttributeSet

/**
 * 支持ViewPager的自适应高度
 */
class SelfAdaptionViewPager(
    context: Context,
    attrs: AttributeSet?
) : AutoScrollViewPager(context, attrs) {
    /**
     * Each child is measured with unspecified height. The pager then takes exactly the tallest
     * child's height, at least its minHeight, and ignores the parent's height limit.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        var maxHeight = minimumHeight
        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val h = getChildAt(i).measuredHeight
            if (h > maxHeight) maxHeight = h
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
    }
}
