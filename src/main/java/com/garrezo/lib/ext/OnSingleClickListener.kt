package com.garrezo.lib.ext

import android.view.View

/**
 * Passes on a click only when the previous one passed on is at least MIN_INTERVAL ms old.
 */
abstract class OnSingleClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now
            onSingleClick(view)
        }
    }

    companion object {
        private const val MIN_INTERVAL = 500L
    }
}
