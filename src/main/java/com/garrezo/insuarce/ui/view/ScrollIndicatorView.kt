/*
 * Draws a rounded rectangle over the view's whole area with a default Paint, which is a black
 * fill. The corner radius is half the height, so the short ends are semicircles.
 */
package com.garrezo.insuarce.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ScrollIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // A height of 8 px gives a radius of 4 px, which fully rounds each end.
        val cornerRadius: Float = height.toFloat() / 2
        // A new Paint is created on every draw.
        val paint: Paint = Paint()
        canvas?.drawRoundRect(
            RectF(
                0.toFloat(),
                0.toFloat(),
                width.toFloat(),
                height.toFloat()
            ), cornerRadius, cornerRadius, paint
        )
    }
}
