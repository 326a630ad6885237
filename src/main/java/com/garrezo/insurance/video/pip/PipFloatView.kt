/*
 * Draws the player in an overlay window managed directly through WindowManager, with params shared
 * by every method. Call setWH before addToWindow so the window is added with its size and
 * bottom-right position. A move beyond the touch slop is intercepted from the children, and the
 * window then follows the finger's raw screen position. Each move is clamped so the window stays
 * within screenWidth by screenHeight.
 */
package com.garrezo.insurance.video.pip

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The float window over other apps that holds the player. It can be dragged within the screen.
 */
class PipFloatView(context: Context, private val screenWidth: Int, private val screenHeight: Int) :
    FrameLayout(context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams().apply {
        // Overlay windows need the draw-over-other-apps permission; TYPE_APPLICATION_OVERLAY is
        // the type allowed from Android O on.
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        format = PixelFormat.TRANSLUCENT
        // The window takes no key or input-method focus, so the app underneath keeps it.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        gravity = Gravity.START or Gravity.TOP
    }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0

    /** Sizes the window and places it at the bottom right. */
    fun setWH(width: Int, height: Int) {
        params.width = width
        params.height = height
        params.x = screenWidth - width
        // On a 1080×2340 screen, a 540×304 window gets x 540 and y 1732, so its bottom sits one
        // window height above the screen bottom.
        params.y = screenHeight - height * 2
    }

    fun addToWindow() {
        // Guards against adding the same view twice.
        if (parent == null && !isAttachedToWindow) windowManager.addView(this, params)
    }

    fun removeFromWindow() {
        if (isAttachedToWindow) windowManager.removeViewImmediate(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are used because the view itself moves with the window.
                downX = ev.rawX
                downY = ev.rawY
                startX = params.x
                startY = params.y
            }
            MotionEvent.ACTION_MOVE ->
                return abs(ev.rawX - downX) > touchSlop || abs(ev.rawY - downY) > touchSlop
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            // x stays in [0, screenWidth - width] and y in [0, screenHeight - height].
            params.x = (startX + (event.rawX - downX).toInt()).coerceIn(0, screenWidth - params.width)
            params.y = (startY + (event.rawY - downY).toInt()).coerceIn(0, screenHeight - params.height)
            windowManager.updateViewLayout(this, params)
        }
        return true
    }
}
