package com.garrezo.lib.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object ViewUtils {

    // ====================================== 扩大触碰区域 ======================================
    fun ExpandHotRect(view: View, d: Int) {
        (view.parent as View).post {
            val rect = Rect()
            view.isEnabled = true
            // The hit rect is in the parent's coordinates, which TouchDelegate expects. A 40x40
            // view at (100,100) with d = 10 gets the area (90,90)-(150,150).
            view.getHitRect(rect)
            rect.top -= d
            rect.bottom += d
            rect.left -= d
            rect.right += d
            val delegate = TouchDelegate(rect, view)
            // A parent holds one delegate, so a later call replaces any earlier expansion on the
            // same parent.
            if (view.parent is View) {
                (view.parent as View).touchDelegate = delegate
            }
        }
    }

    fun ExpandHotRect(view: View, dl: Int, dt: Int, dr: Int, db: Int) {
        (view.parent as View).post {
            val rect = Rect()
            view.isEnabled = true
            view.getHitRect(rect)
            rect.top -= dt
            rect.bottom += db
            rect.left -= dl
            rect.right += dr
            val delegate = TouchDelegate(rect, view)
            if (view.parent is View) {
                (view.parent as View).touchDelegate = delegate
            }
        }
    }

    // ====================================== 批量为View设置点击监听 ======================================
    fun setViewClickListener(listener: View.OnClickListener?, vararg views: View?) {
        views.forEach {
            if (it != null && listener != null) {
                it.setOnClickListener(listener)
            }
        }
    }

    // ====================================== 批量为View设置Visibility ======================================
    fun setViewVisibility(visibility: Int, vararg views: View?) {
        views.forEach {
            if (it != null) {
                it.visibility = visibility
            }
        }
    }

    // ====================================== 批量为View设置Enable限制点击 ======================================
    fun setViewEnable(isEnable: Boolean, vararg views: View?) {
        views.forEach {
            if (it != null) {
                it.isEnabled = isEnable
            }
        }
    }

    // ====================================== 通用判断快速点击事件间隔 ======================================
    private const val MIN_CLICK_DELAY_TIME = 600
    /**
     * This value is shared by every caller, so a tap on one view counts toward the interval for
     * any other view.
     */
    private var lastClickTime: Long = 0

    // 距上次点击已超过间隔时返回true
    fun isFastClick(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        // The first call always passes because lastClickTime starts at 0. The time is stored even
        // when a tap is rejected, so taps kept under 600 ms apart keep returning false.
        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        lastClickTime = currentClickTime
        return flag
    }
}
