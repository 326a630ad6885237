package com.garrezo.insuarce.ui.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.internal.FlowLayout

/**
 * Tag container that lays its children out in rows, wrapping to a new row when one is full. With
 * an adapter it holds one view per tag and keeps one of them selected.
 */
open class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlowLayout(context, attrs) {

    /** Rows past this many are cut off below the last one shown. */
    var maxLine = Int.MAX_VALUE
        set(value) {
            field = value
            requestLayout()
        }

    /** Whether selecting the selected tag again clears the selection. */
    private var canCancel = true

    private var lastSelectPosition = -1

    private var tagAdapter: TagAdapter<Any?>? = null

    /** Setting it builds the tags anew, with none selected. */
    var adapter: TagAdapter<Any?>
        get() = tagAdapter!!
        set(value) {
            tagAdapter = value
            value.layout = this
            onDataChanged()
        }

    fun setCanCancel(canCancel: Boolean) {
        this.canCancel = canCancel
    }

    fun getLastSelectPosition() = lastSelectPosition

    /** Selects the tag at [position], leaving the one before; -1 leaves the selection empty. */
    fun changeSelect(position: Int) {
        if (position == lastSelectPosition) {
            if (!canCancel || position < 0) return
            getChildAt(position)?.let { adapter.unSelected(position, it) }
            lastSelectPosition = -1
            return
        }
        getChildAt(lastSelectPosition)?.let { adapter.unSelected(lastSelectPosition, it) }
        lastSelectPosition = position
        getChildAt(position)?.let { adapter.onSelected(position, it) }
    }

    internal fun onDataChanged() {
        removeAllViews()
        lastSelectPosition = -1
        for (position in 0 until adapter.count) {
            addView(adapter.getView(this, position, adapter.getItem(position)))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rows wrap as FlowLayout wraps them: a child that would pass the right edge opens a row.
        val maxRight = MeasureSpec.getSize(widthMeasureSpec) - paddingRight
        var left = paddingLeft
        var rowTop = paddingTop
        var rowBottom = paddingTop
        var row = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val width = lp.leftMargin + child.measuredWidth + lp.rightMargin
            if (left > paddingLeft && left + width > maxRight) {
                if (++row >= maxLine) {
                    setMeasuredDimension(measuredWidth, rowBottom + paddingBottom)
                    return
                }
                left = paddingLeft
                rowTop = rowBottom + lineSpacing
            }
            left += width + itemSpacing
            rowBottom = maxOf(rowBottom, rowTop + lp.topMargin + child.measuredHeight + lp.bottomMargin)
        }
    }
}
