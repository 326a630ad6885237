/*
 * Calls a callback whenever scrolling leaves the last child's bottom within 20 px of the visible
 * bottom, so it fires repeatedly while the user stays near the end.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class DefaultScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {
    private var mBottomCallBack: (() -> Unit)? = null

    fun setBottomCallBack(bottomCallBack: (() -> Unit)) {
        mBottomCallBack = bottomCallBack
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY)
        val contentView = getChildAt(childCount - 1)
        // Example: content 2000 high, view 800, scrollY 1190 gives diff 10, so the callback runs.
        val diff: Int = contentView.height - (height + this.scrollY)
        if (diff <= 20) {
            mBottomCallBack?.invoke()
        }
    }
}
