/*
 * Scrolls announcement items vertically in a ViewSwitcher whose child views are made and filled
 * through BindViewCallback. Callers set bindViewCallback, then call setAnimTime (which registers
 * the factory), setTextStillTime (which creates the handler), setData and startAutoScroll. Each
 * start message binds the next item into the hidden child, shows it, and reposts itself after the
 * still time, so the queued message is the loop itself. Stop messages and detaching from the
 * window clear pending start messages.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ViewSwitcher

// 公告控件
class CommonViewSwitcher : ViewSwitcher, ViewSwitcher.ViewFactory {
    /**
     * makeView builds each of the two children, and bindView fills the hidden child with one item
     * before it slides in.
     */
    interface BindViewCallback{
        fun makeView(context: Context):View
        fun bindView(view: View, item: Any)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var bindViewCallback: BindViewCallback? = null
    //循环滚动的标记
    private val FLAG_START_AUTO_SCROLL = 0
    private val FLAG_STOP_AUTO_SCROLL = 1
    private val STATE_PAUSE = 2
    private val STATE_SCROLL = 3
    private var mScrollState = STATE_PAUSE

    private var textList: List<Any>? = null
    //记录当前显示的哪条信息，初始值为-1
    private var currentId = -1
    private var scrollHandler:Handler? = null

    override fun makeView(): View? {
        return bindViewCallback?.makeView(context)
    }

    /**
     * 设置数据动画显示时间
     */
    fun setAnimTime(animDuration:Long) {
        //将自身实现的 ViewFactory 加入,否则无法产生每一个显示的 View
        setFactory(this)
        //来源和去向
        val toUpAnim = TranslateAnimation(0f, 0f, animDuration.toFloat(), 0f)
        // animDuration is also the slide distance in pixels: with 500, the incoming view starts
        // 500 px below and reaches 0 over 500 ms.
        toUpAnim.duration = animDuration
        toUpAnim.interpolator = AccelerateInterpolator()
        // 移出动画
        val fromDownAnim = TranslateAnimation(0f, 0f, 0f, -animDuration.toFloat())
        // The outgoing view moves up by the same distance, so both views slide upward together.
        fromDownAnim.duration = animDuration
        fromDownAnim.interpolator = AccelerateInterpolator()
        //设置动画,这里一进一出
        inAnimation = toUpAnim
        outAnimation = fromDownAnim
    }
    /**
     * 停留时间
     */
    fun setTextStillTime(time:Long) {
        // Until this runs, scrollHandler is null, so startAutoScroll and stopAutoScroll post
        // nothing.
        scrollHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // A null list passes this check, but an empty list drops the message without
                // reposting, which ends the loop.
                if (textList?.isEmpty() != true) {
                    if (msg.what == FLAG_START_AUTO_SCROLL) {
                        if (textList != null && textList!!.isNotEmpty()) {
                            // 滚切换子View
                            currentId++
                            // 设置View
                            if (bindViewCallback!=null) {
                                // currentId counts up from -1 and the modulo maps it onto the
                                // list, so 3 items show 0, 1, 2, 0. nextView is the hidden child,
                                // filled before showNext animates it in.
                                bindViewCallback?.bindView(nextView, textList!![currentId % textList!!.size])
                                showNext()
                            }
                        }
                        //无限循环，使用Handler发送消息, 延时停留的时间
                        scrollHandler?.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time)
                        } else if (msg.what == FLAG_STOP_AUTO_SCROLL) {
                            // Removing queued start messages breaks the repost chain until
                            // startAutoScroll posts a new one.
                            scrollHandler?.removeMessages(FLAG_START_AUTO_SCROLL)
                            }
                } }
        }
    }

    fun setData(items:List<Any>) {
        // Resetting to -1 makes the next tick show item 0.
        textList = items
        //初始化数据源索引
        currentId = -1
    }
    //开始轮询
     fun startAutoScroll() {
        // mScrollState only records the request; the handler never reads it.
        mScrollState = STATE_SCROLL
        scrollHandler?.sendEmptyMessage(FLAG_START_AUTO_SCROLL)
    }
    //停止轮询
    fun stopAutoScroll() {
        mScrollState = STATE_PAUSE
        scrollHandler?.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL)
    }

    fun isScroll():Boolean{
        return mScrollState == STATE_SCROLL
    }

    fun isPause():Boolean{
        return mScrollState == STATE_PAUSE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //停止
        scrollHandler?.removeCallbacksAndMessages(null)
    }
}
