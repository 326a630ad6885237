package com.garrezo.insuarce.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

/**
 * 刘海屏 内容显示在刘海下方
 */
class SafeArea @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        val display = manager.defaultDisplay
        display.getMetrics(metrics)
        // Overwrites the shared top-level statusBarHeight with the platform dimen each time a
        // SafeArea is created. getStatusBarHeight returns 0 when the dimen is missing, so the
        // value is never negative after this.
        statusBarHeight =
            getStatusBarHeight(context)
        if (Build.VERSION.SDK_INT < 30) {
            setPadding(
                paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom
            )
        } else {
            // 高度未知时从 WindowInsets 读取状态栏高度
            if (statusBarHeight < 0) {
                // The listener removes itself after the first dispatch, so the status bar height
                // is added to the top padding only once.
                setOnApplyWindowInsetsListener { _: View?, insets: WindowInsets ->
                    val compat = WindowInsetsCompat.toWindowInsetsCompat(insets)
                    val mInsets = compat.getInsets(WindowInsetsCompat.Type.statusBars())
                    statusBarHeight = mInsets.toPlatformInsets().top
                    setOnApplyWindowInsetsListener(null)
                    setPadding(
                        paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom
                    )
                    // The insets are returned unchanged, so child views still receive them.
                    insets
                }
            } else {
                setPadding(
                    paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom
                )
            }
        }
    }
}
