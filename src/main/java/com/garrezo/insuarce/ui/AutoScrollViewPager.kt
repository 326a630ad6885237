/*
 * A ViewPager that advances pages on a main-looper Handler every five seconds, pauses while the
 * user drags it and resumes after release. startAutoScroll queues the first step, and
 * stopAutoScroll sets the shared pauseAutoScroll flag and drops queued steps. The touch overrides
 * and window attach and detach drive those two calls. The extension properties at the end read
 * realCount, autoScroll and loop from the three adapter classes without knowing which one is set.
 */
package com.garrezo.insuarce.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.garrezo.lib.utils.LogUtils
import androidx.viewpager.widget.PagerAdapter

open class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : androidx.viewpager.widget.ViewPager(context, attrs) {
    /**
     * Stored by startAutoScroll, so onAttachedToWindow restarts scrolling only when the last start
     * passed true.
     */
    var fromRecycleView = false

    private var pauseAutoScroll = false
    private val LOOP_DURATION = 5000L // 自动轮播延时

    private var dir = true // true 递增 false 递减

    companion object {
        private const val MSG_SCROLL_TO_NEXT = 100

        private const val MSG_SCROLL_START = 200
    }

    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SCROLL_TO_NEXT -> {
                    // Drops other queued steps, so repeated startAutoScroll calls leave a single
                    // five-second chain rather than several.
                    if (hasMessages(MSG_SCROLL_TO_NEXT)) {
                        removeMessages(MSG_SCROLL_TO_NEXT)
                    }
                    if (pauseAutoScroll) {
                        return
                    } else if ((adapter?.count ?: 0) > 0) {
                        // Bounces between the ends: with 3 pages the order runs 0, 1, 2, 1, 0, 1.
                        // A looping adapter's 500-fold count keeps it moving forward for a long
                        // time.
                        val current = currentItem
                        if (current == adapter!!.count - 1) {
                            dir = false
                        } else if (current == 0) {
                            dir = true
                        }

                        if (dir) {
                            setCurrentItem(currentItem + 1, true)
                        } else {
                            setCurrentItem(currentItem - 1, true)
                        }
                        sendMessageDelayed(Message.obtain(this, MSG_SCROLL_TO_NEXT), LOOP_DURATION)
                    }
                }
                MSG_SCROLL_START -> {
                    if (hasMessages(MSG_SCROLL_START)) {
                        removeMessages(MSG_SCROLL_START)
                    }
                    // Re-posts itself every five seconds until the pause flag is set, then starts
                    // scrolling.
                    if (pauseAutoScroll)
                        startAutoScroll()
                    else
                        sendMessageDelayed(Message.obtain(this, MSG_SCROLL_START), LOOP_DURATION)
                }
            }
        }
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Down and move pause scrolling. Up and cancel queue a restart five seconds later, which
        // MSG_SCROLL_START acts on only while still paused.
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (!pauseAutoScroll)
                    stopAutoScroll() // 手势滑动时停止自动滚动, 抬起时自动滚动
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (pauseAutoScroll) { // 在上次自动滚动时手势拦截重新启动自动滚动
                    val message = Message.obtain(mHandler, MSG_SCROLL_START)
                    mHandler.sendMessageDelayed(message, LOOP_DURATION)
                }
                return super.onTouchEvent(ev)
            }
        }
        return super.onTouchEvent(ev)
    }

    fun startAutoScroll(fromRecycleView: Boolean = false) {
        LogUtils.i("ViewPager startAutoScroll")
        this.fromRecycleView = fromRecycleView
        // Needs an adapter. With fewer than two pages, or an adapter whose autoScroll is false
        // (every adapter outside the three classes here), nothing is queued and the pause flag is
        // left as it was.
        if (adapter!!.count <= 1) {
            Log.i("ViewPager", "only one child can not scroll")
            return
        }// 少于2个数量时不需要自动滚动
        if (adapter?.autoScroll == false) {
            Log.i("ViewPager", "autoScroll false")
            return
        }
        val message = Message.obtain(mHandler, MSG_SCROLL_TO_NEXT)
        mHandler.sendMessageDelayed(message, LOOP_DURATION)
        pauseAutoScroll = false
        dir = true
    }

    fun stopAutoScroll() {
        Log.i("ViewPager", "stopAutoScroll")
        pauseAutoScroll = true
        mHandler.removeMessages(MSG_SCROLL_TO_NEXT)
    }

    // viewpager info RecycleView 滑动时截断这个事件的传递，暂停自动滚动
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // The pause flag follows the superclass result on every intercept call, so it turns true
        // once the pager takes over a drag and false again when it does not.
        pauseAutoScroll = super.onInterceptTouchEvent(ev)
        return pauseAutoScroll
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (fromRecycleView && adapter != null) {
            startAutoScroll(true)
        }
    }

    override fun onDetachedFromWindow() {
        Log.i("ViewPager", "onDetachedFromWindow")
        super.onDetachedFromWindow()

        // Queued messages are dropped on detach; with fromRecycleView set, scrolling restarts on attach.
        mHandler.removeMessages(MSG_SCROLL_TO_NEXT)
        mHandler.removeMessages(MSG_SCROLL_START)
    }
}

/**
 * In Kotlin a member wins over an extension, so each smart-cast branch reads the adapter's own
 * realCount. Any other adapter falls back to its count.
 */
val PagerAdapter.realCount: Int
    get() = when (this) {
        is AutoScrollPagerAdapter<*> -> realCount
        is AutoScrollPagerAdapter1<*> -> realCount
        is AutoScrollFragmentPagerAdapter<*> -> realCount
        else -> count
    }

val PagerAdapter.autoScroll: Boolean
    get() = when (this) {
        is AutoScrollPagerAdapter<*> -> autoScroll
        is AutoScrollPagerAdapter1<*> -> autoScroll
        is AutoScrollFragmentPagerAdapter<*> -> autoScroll
        else -> false
    }

/**
 * The fragment adapter is not matched, so it reports false here.
 */
val PagerAdapter.isLoop: Boolean
    get() = when (this) {
        is AutoScrollPagerAdapter<*> -> loop
        is AutoScrollPagerAdapter1<*> -> loop
        else -> false
    }
