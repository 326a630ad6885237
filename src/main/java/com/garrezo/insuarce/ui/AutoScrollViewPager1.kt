/*
 * A ViewPager for layouts with a padding page at each end, as AutoScrollPagerAdapter1 builds them.
 * A page-change listener jumps from a padding page to its matching real page without animation, so
 * always stepping forward looks endless. A main-looper Handler advances one page every five
 * seconds while pauseAutoScroll is false. stopScroll and startScroll, driven by window detach and
 * attach, toggle isStartEd, which decides whether touch interception may change the pause flag.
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
import androidx.viewpager.widget.ViewPager
import com.garrezo.lib.utils.LogUtils

class AutoScrollViewPager1(context: Context, attrs: AttributeSet?) :
    androidx.viewpager.widget.ViewPager(context, attrs) {
    /**
     * Null until the first startAutoScroll call, which is the only one that sets it. Later calls
     * keep that first value.
     */
    var fromRecycleView: Boolean? = null

    private var pauseAutoScroll = false
    private val LOOP_DURATION = 5000L // 自动轮播延时

    private var dir = true // true 递增 false 递减

    var isLoop = true

    var isStartEd: Boolean = false

    companion object {
        private const val MSG_SCROLL_TO_NEXT = 100

        private const val MSG_SCROLL_START = 200
    }

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // With 3 real items there are pages 0 to 4. Landing on or starting a drag from
                // page 0 jumps to 3, and from page 4 jumps to 1, both showing the same item as the
                // padding page.
                val realCount: Int = adapter!!.realCount
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //跳转至最后一页的最后一张图片
                    if (currentItem == 0) {
                        setCurrentItem(realCount, false)
                    }
                    //跳转至第一页的第一张图片
                    else if (currentItem == realCount + 1) {
                        setCurrentItem(1, false)
                    }
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    //跳转至最后一页的最后一张图片
                    if (currentItem == 0) {
                        setCurrentItem(realCount, false)
                    }
                    //跳转至第一页的第一张图片
                    else if (currentItem == realCount + 1) {
                        setCurrentItem(1, false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {}
        })
        // isStartEd starts as false above and is set true here, so touch interception updates the
        // pause flag from construction on.
        isStartEd = true

    }

    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SCROLL_TO_NEXT -> {
                    if (hasMessages(MSG_SCROLL_TO_NEXT)) {
                        removeMessages(MSG_SCROLL_TO_NEXT)
                    }
                    if (pauseAutoScroll) {
                        return
                    } else if ((adapter?.realCount ?: 0) > 0) {
                        val current = currentItem
                        // Always moves forward. The listener above turns the step onto padding
                        // page realCount + 1 into a jump back to page 1.
                        setCurrentItem(current + 1, true)
                        sendMessageDelayed(Message.obtain(this, MSG_SCROLL_TO_NEXT), LOOP_DURATION)
                    }
                }
                MSG_SCROLL_START -> {
                    if (hasMessages(MSG_SCROLL_START)) {
                        removeMessages(MSG_SCROLL_START)
                    }
                    // Re-posts itself every five seconds until the pause flag is set, then calls
                    // startAutoScroll.
                    if (pauseAutoScroll)
                        startAutoScroll()
                    else
                        sendMessageDelayed(Message.obtain(this, MSG_SCROLL_START), LOOP_DURATION)
                }
            }
        }
    }

    fun startAutoScroll(fromRecycleView: Boolean = false) {
        LogUtils.i("ViewPager1 startAutoScroll")
        if (this.fromRecycleView == null)
            this.fromRecycleView = fromRecycleView
        // Needs an adapter. With fewer than two pages, or autoScroll false, nothing is queued and
        // the pause flag stays as it was.
        if (adapter!!.count <= 1) {
            Log.i("ViewPager", "only one child can not scroll")
            return
        }// 少于2个数量时不需要自动滚动
        if (adapter?.autoScroll == false) {
            Log.i("ViewPager1", "autoScroll false")
            return
        }
        val message = Message.obtain(mHandler, MSG_SCROLL_TO_NEXT)
        mHandler.sendMessageDelayed(message, LOOP_DURATION)
        pauseAutoScroll = false
        dir = true
    }

    /**
     * When already paused, only a queued restart is removed. Otherwise stopAutoScroll pauses and
     * removes both message kinds.
     */
    fun stopScroll() {
        isStartEd = false
        if (!pauseAutoScroll)
            stopAutoScroll() // 手势滑动时停止自动滚动, 抬起时自动滚动
        else
            mHandler.removeMessages(MSG_SCROLL_START)
    }

    /**
     * Restarts only when paused, so calling it while scrolling runs does not queue a second chain.
     */
    fun startScroll() {
        isStartEd = true
        if (pauseAutoScroll) { // 在上次自动滚动时手势拦截重新启动自动滚动
            startAutoScroll()
        }
    }

    private fun stopAutoScroll() {
        Log.i("ViewPager1", "stopAutoScroll")
        pauseAutoScroll = true
        mHandler.removeMessages(MSG_SCROLL_TO_NEXT)
        mHandler.removeMessages(MSG_SCROLL_START)
    }

    // viewpager info RecycleView 滑动时截断这个事件的传递，暂停自动滚动
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        val intercepted = super.onInterceptTouchEvent(ev)
        // After stopScroll clears isStartEd, interception cannot clear the pause, so a touch does
        // not revive scrolling until startScroll.
        if (isStartEd) pauseAutoScroll = intercepted
        LogUtils.i("ViewPager1 onInterceptTouchEvent " + intercepted)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                LogUtils.i("ViewPager1 onInterceptTouchEvent ACTION_DOWN " + pauseAutoScroll)
                if (!pauseAutoScroll)
                    stopAutoScroll() // 手势滑动时停止自动滚动, 抬起时自动滚动
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                LogUtils.i("ViewPager1 onInterceptTouchEvent ACTION_UP" + pauseAutoScroll)
                // isLoop is this view's own flag, default true, not the adapter's loop.
                if (pauseAutoScroll && isLoop) { // 在上次自动滚动时手势拦截重新启动自动滚动
                    val message = Message.obtain(mHandler, MSG_SCROLL_START)
                    mHandler.sendMessageDelayed(message, LOOP_DURATION)
                }
                return super.onTouchEvent(ev)
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        LogUtils.i("onDetachedFromWindow")
        super.onDetachedFromWindow()
        // Pauses and clears queued messages. isStartEd stays false until startScroll.
        stopScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.i("onAttachedToWindow")

        try {
            // Sets ViewPager's private mFirstLayout field by reflection after super has run. A
            // missing field or a null adapter lands in the catch and skips the restart.
            val firstLayoutField = ViewPager::class.java.getDeclaredField("mFirstLayout")
            //设置访问权限
            firstLayoutField.isAccessible = true
            firstLayoutField[this] = false
            adapter!!.notifyDataSetChanged()
            setCurrentItem(currentItem)
            // Only a pager whose first startAutoScroll call passed true resumes on attach.
            if (fromRecycleView == true) {
                startScroll()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

}
