/*
 * Draws a horizontal row of equal circles, one per item, then paints the circle at the selected
 * index again in a second colour on top of the row. setItemCount sets the count and asks for a new
 * layout, while update only moves the highlight and redraws. onMeasure derives the width from the
 * height, count and padding, and it also sets the radius that onDraw relies on.
 */
package com.sina.licaishi.mock_trade.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PagerIndicatorView : View {
    // 指示器高度
    private var mHeight: Int = 0
    private var selectedIndex: Int = 0
    private var count: Int = 0
    private var radius: Int = 0
    /**
     * Gap in pixels between neighbouring circles, not counted at the two ends.
     */
    private var padding: Int = 50
    private var normalPaint = Paint()
    private var selectedPaint = Paint()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        normalPaint.color = Color.GRAY
        normalPaint.isAntiAlias = true

        selectedPaint.color = Color.RED
        selectedPaint.isAntiAlias = true
    }

    fun init(backColor: Int, selectedColor: Int, padding: Int) {
        normalPaint.color = backColor
        selectedPaint.color = selectedColor
        this.padding = padding
    }

    /**
     * 设置标记数量 */
    fun setItemCount(size: Int) {
        selectedIndex = 0
        count = size
        requestLayout()
        invalidate()
    }

    /**
     * 选中标记位的坐标 */
    fun update(index: Int) {
        selectedIndex = index
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is only taken from an EXACTLY spec; otherwise mHeight keeps its previous value,
        // which is zero at first.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // h 默认高度
            mHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        }
        var nWidth = 0
        if (count > 0) {
            radius = mHeight / 2
            // Example: height 20, count 3, padding 50 gives radius 10 and width 20*3+50*2 = 160.
            nWidth = mHeight * count + padding * (count - 1)
        }
        setMeasuredDimension(nWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        if (count > 0 && canvas != null) {
            for (i in 0 until count + 1 - 1) {
                // Centre x of circle i is radius + i*(2*radius + padding), giving 10, 80, 150 for
                // that example.
                canvas.drawCircle(
                    (radius + 2 * radius * i + padding * i).toFloat(),
                    radius.toFloat(),
                    radius.toFloat(),
                    normalPaint
                )
            }
            canvas.drawCircle(
                (radius + 2 * radius * selectedIndex + padding * selectedIndex).toFloat(),
                radius.toFloat(),
                radius.toFloat(),
                selectedPaint
            )
        }
    }
}
