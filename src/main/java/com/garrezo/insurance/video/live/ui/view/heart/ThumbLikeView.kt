/*
 * Each praise adds an ImageView heart at the bottom centre and animates it up to the top edge.
 * Each heart drifts a random distance sideways and fades out, then removes itself when its
 * animation ends. Hearts from one call are staggered by a fixed delay, so count 3 starts them at
 * 0, 150 and 300 ms. A count of zero or less adds nothing.
 */
package com.garrezo.insurance.video.live.ui.view.heart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrezo.insurance.video.R
import kotlin.random.Random

/**
 * Hearts that float up and fade out, one for each praise.
 */
class ThumbLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Floats up one heart per praise, at most MAX_HEARTS at a time. */
    fun addPraise(count: Int = 1) {
        repeat(count.coerceAtMost(MAX_HEARTS)) { floatHeart(it * DELAY) }
    }

    private fun floatHeart(delay: Long) {
        // 28 dp converted to pixels for the screen density.
        val size = (HEART_DP * resources.displayMetrics.density).toInt()
        val heart = ImageView(context).apply { setImageResource(R.drawable.ic_live_heart) }
        addView(heart, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        heart.animate()
            .translationY(-(height - size).toFloat().coerceAtLeast(0f))
            .translationX((Random.nextFloat() - 0.5f) * size * 2)
            .alpha(0f)
            .setStartDelay(delay)
            .setDuration(DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                // Without this, every praise would leave an invisible view behind.
                override fun onAnimationEnd(animation: Animator) {
                    removeView(heart)
                }
            })
            .start()
    }

    companion object {
        private const val MAX_HEARTS = 10
        private const val HEART_DP = 28
        private const val DELAY = 150L
        private const val DURATION = 1500L
    }
}
