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
     * child's height and ignores the parent's height limit. With no children the height is 0.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        var maxHeight = 0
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
