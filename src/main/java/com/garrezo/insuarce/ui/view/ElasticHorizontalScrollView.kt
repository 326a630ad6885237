package com.garrezo.insuarce.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view that can be pulled on past its end: the content follows the finger by
 * half the pull and springs back on release. A release pulled farther than [PULL_END_DP] calls the
 * over-scroll-end listener (a dynamic group opens its "more" page this way).
 */
class ElasticHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var onOverScrollEnd: (() -> Unit)? = null

    /** Where the finger was when the end was reached; -1 while not at the end. */
    private var endX = -1f
    private var pull = 0f

    fun setOnOverScrollEndListener(listener: () -> Unit) {
        onOverScrollEnd = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> release()
            MotionEvent.ACTION_MOVE -> {
                if (!canScrollHorizontally(1)) {
                    if (endX < 0) endX = ev.x
                    pull = (endX - ev.x).coerceAtLeast(0f)
                    getChildAt(0)?.translationX = -pull / 2
                } else {
                    release()
                }
            }
            MotionEvent.ACTION_UP -> {
                val pulledToEnd = pull > PULL_END_DP * resources.displayMetrics.density
                release()
                if (pulledToEnd) onOverScrollEnd?.invoke()
            }
            MotionEvent.ACTION_CANCEL -> release()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun release() {
        endX = -1f
        pull = 0f
        getChildAt(0)?.translationX = 0f
    }

    companion object {
        const val PULL_END_DP = 60
    }
}
