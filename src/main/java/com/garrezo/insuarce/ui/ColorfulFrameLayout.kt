/*
 * Shows its whole subtree in grayscale. A paint with a zero-saturation color matrix is set on this
 * view's hardware layer, so every child draws through that filter.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.widget.FrameLayout

class ColorfulFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                setSaturation(0f)
            })
        }
        setLayerType(LAYER_TYPE_HARDWARE, paint)
    }
}
