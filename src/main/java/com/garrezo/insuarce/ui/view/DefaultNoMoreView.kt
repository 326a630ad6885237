/*
 * A footer view that inflates layout_no_more_foot_view into itself over a transparent background.
 * It exposes a way to recolour the background and to reach the tvNoMore text.
 */
package com.garrezo.insuarce.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.garrezo.insuarce.ui.R

class DefaultNoMoreView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    init {
        initView()
    }

    private fun initView() {
        setBackgroundColor(Color.TRANSPARENT)
        LayoutInflater.from(context).inflate(R.layout.layout_no_more_foot_view, this, true)
    }

    fun setColor(color: String){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setBackgroundColor(Color.parseColor(color))
    }

    fun getTextView(): TextView{
        // The lookup runs on every call rather than being cached.
        return findViewById(R.id.tvNoMore)
    }
}
