/*
 * Cycles a TextSwitcher through a list, changing the text every eight seconds in a main-thread
 * coroutine launched on scope. Setting a new list cancels the running loop and restarts from index
 * zero. Each shown line is built from two colored spans.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.garrezo.lib.ext.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CommentTextSwitcher : TextSwitcher, ViewSwitcher.ViewFactory {
    private var job: Job? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Registering this view as its own factory makes TextSwitcher call makeView for each of
        // its two child TextViews.
        setFactory(this)
    }

    override fun makeView(): View {
        return TextView(context).apply {
            setTextColor(Color.parseColor("#FFFF00ff"))
            textSize = 13f
        }
    }

    private var comments: List<String>? = null
    private var index = -1
    fun setComments(comments: List<String>?) {
        this.comments = comments
        // Cancelling first keeps a single loop alive; otherwise repeated calls would stack loops
        // writing to the same views.
        job?.cancel()
        start()
    }

    private fun start() {
        // A null or empty list leaves the old job cancelled and starts nothing.
        if ((comments?.size ?: 0) <= 0) return
        index = 0
        job = scope.launch(Dispatchers.Main) {
            while (isActive) {
                // Wraps past the end: with 3 comments the index runs 0, 1, 2, then 3 resets to 0.
                if(index >= (comments?.size?:0)) {
                    index = 0
                }
                val spannableStringBuilder = SpannableStringBuilder().apply {
                    append("王小明: ", ForegroundColorSpan(Color.parseColor("#FFFC6802")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("36岁终于给自己上了一个保险", ForegroundColorSpan(Color.parseColor("#FF000000")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                setText(spannableStringBuilder)
                // delay suspends cancellably, so a cancelled job stops here as well as at the
                // isActive check.
                delay(8_000L)
                index++
            }
        }
    }
}
