/*
 * Serves as a page transformer for both ViewPager and ViewPager2. Pages at position 1 or less are
 * scaled down as they move away from the centre, never below minScale, shifted sideways by a
 * padding in dp, and faded from full alpha to 0.85. Pages beyond position 1 are left unchanged.
 */
package com.garrezo.insuarce.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

// 页面最小的透明度
private const val MIN_ALPHA = 0.85f

// 页面最小的缩放比例
private const val MIN_SCALE = 0.85f

/**
 * 缩放展示方式
 *
 * @param padding 边距
 * @param minScale 最小缩放
 */
class ZoomOutPageTransformer(private val padding: Int = 40, private val minScale: Float = MIN_SCALE) :
    ViewPager2.PageTransformer, ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {

        val width = view.width
        val height = view.height
        // Converts dp to px, with 0.5 added: 40 dp at a density of 2 gives 80.5.
        val actualPadding =
            padding * view.resources.displayMetrics.density + 0.5f

        if (position <= 1) {
            // Position −0.1 gives a scale of 0.9. Position −0.5 is clamped to minScale, 0.85.
            val scale = max(minScale, 1 - abs(position))
            val f = (1 - scale)

            val vrt: Float = height * f / 2
            val hrt: Float = width * f / 2

            view.translationX = if (position < 0) {
                hrt - vrt / 2
            } else {
                hrt + vrt / 2
            }

            // Position 0.5 with 80.5 px padding shifts the page by −80.5 px, toward the centre.
            view.translationX = -position * (actualPadding) * 2
            view.scaleX = scale
            view.scaleY = scale

            // 最小透明度 0.85
            view.alpha = (
                MIN_ALPHA +
                    (scale - minScale) / (1 - minScale) * (1 - MIN_ALPHA)
                )
        }
    }
}
