/*
 * Cycles a TextSwitcher through a list of strings on the main thread. The runnable next shows the
 * following item and then reposts itself after stillTime, so one chain of posts drives the
 * scrolling. startAutoScroll begins or restarts that chain, and detaching from the window ends it.
 * A new list or still time is picked up on the next tick.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * Shows one line of its text list at a time and scrolls up to the next every still time.
 */
class AutoVerticalTextview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {

    private var textList: List<String> = emptyList()
    /**
     * Starts at -1 so the first tick shows item 0; with three items, index goes -1, 0, 1, 2, 0.
     */
    private var index = -1
    private var textSize = 14f
    private var padding = 0
    private var textColor = Color.BLACK
    private var stillTime = 3000L
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            // An empty list ends the chain without reposting, so startAutoScroll must be called
            // again once a list is set.
            if (textList.isEmpty()) return
            index = (index + 1) % textList.size
            setText(textList[index])
            handler.postDelayed(this, stillTime)
        }
    }

    init {
        // The factory reads the fields when it runs, which here means the defaults of 14 sp, 0 px
        // and black.
        setFactory {
            TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                setPadding(padding, padding, padding, padding)
                setTextColor(textColor)
            }
        }
    }

    fun setTextList(list: ArrayList<String>) {
        textList = list
        index = -1
    }

    /** The size (sp), padding (px) and colour of the lines. */
    fun setText(textSize: Float, padding: Int, textColor: Int) {
        this.textSize = textSize
        this.padding = padding
        this.textColor = textColor
        // Restyles the child views the factory has already made, because changing the fields alone
        // does not reach them.
        for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            setPadding(padding, padding, padding, padding)
            setTextColor(textColor)
        }
    }

    fun setAnimTime(animDuration: Long) {
        // Both offsets are in pixels: the new line rises from 100 px below, and the old one leaves
        // 100 px upward.
        inAnimation = TranslateAnimation(0f, 0f, 100f, 0f).apply { duration = animDuration }
        outAnimation = TranslateAnimation(0f, 0f, 0f, -100f).apply { duration = animDuration }
    }

    fun setTextStillTime(time: Long) {
        stillTime = time
    }

    fun startAutoScroll() {
        // Removing the pending post first keeps a second call from starting a second chain, which
        // would change lines twice as often.
        handler.removeCallbacks(next)
        next.run()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
