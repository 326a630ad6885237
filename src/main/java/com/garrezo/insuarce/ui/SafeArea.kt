/*
 * Pads a FrameLayout at the top by the status bar height, so its children start below the status
 * bar, and offers helpers that read system bar heights from the platform's internal dimen
 * resources. Building a SafeArea writes the file-level statusBarHeight, which other code can read
 * afterwards. Below API 30 the padding is added at once. On API 30 and later it is added at once,
 * or from the first WindowInsets dispatch when the height is negative. isNavigationBarShow
 * compares the real display height with the usable height to decide whether a navigation bar takes
 * space.
 */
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
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Point
import android.util.Log
import com.garrezo.lib.ext.getActivity

/**
 * 刘海屏 内容显示在刘海下方
 */
class SafeArea @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Padding read from XML attributes is already set when this runs, so the status bar height is
     * added on top of any paddingTop the layout declares.
     */
    init {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        val display = manager.defaultDisplay
        display.getMetrics(metrics)
        // Each new SafeArea overwrites the shared top-level value.
        statusBarHeight =
            getStatusBarHeight(context)
        if (Build.VERSION.SDK_INT < 30) {
            setPadding(
                paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom
            )
        } else {
            // 高度未知时从 WindowInsets 读取状态栏高度
            if (statusBarHeight < 0) {
                // The listener replaces the view's own inset handling and returns the insets
                // unchanged.
                setOnApplyWindowInsetsListener { _: View?, insets: WindowInsets ->
                    val compat = WindowInsetsCompat.toWindowInsetsCompat(insets)
                    val mInsets = compat.getInsets(WindowInsetsCompat.Type.statusBars())
                    statusBarHeight = mInsets.toPlatformInsets().top
                    // The listener removes itself before padding, so later inset dispatches cannot
                    // add the height a second time.
                    setOnApplyWindowInsetsListener(null)
                    setPadding(
                        paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom
                    )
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

/**
 * -1 marks a height that has not been read yet.
 */
var statusBarHeight = -1

var navigationBarHeight = -1

@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun getStatusBarHeight(context: Context): Int {
    // getIdentifier returns 0 when the resource is not found, and the height is then 0.
    val identifier: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (identifier > 0) {
        context.resources.getDimensionPixelSize(identifier)
    } else 0
}

fun getShowNavigationBarHeight(context: Context): Int {
    // The !! throws if the context does not resolve to an Activity.
    return if (!isNavigationBarShow(context.getActivity()!!)) {
        0
    } else getNavigationBarHeight(context)
}

/**
 * 获取NavigationBar的高度
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun getNavigationBarHeight(context: Context): Int {
    val resourceId: Int = context.resources.getIdentifier(
        "config_showNavigationBar",
        "bool", "android"
    )
    // When the bool resource is found, the height comes from the navigation_bar_height dimen;
    // otherwise it is 0.
    return if (resourceId != 0) {
        val id: Int = context.resources.getIdentifier(
            "navigation_bar_height",
            "dimen", "android"
        )
        context.resources.getDimensionPixelSize(id)
    } else {
        0
    }
}

/**
 * 判断是否存在NavigationBar
 */
fun isNavigationBarShow(context: Activity): Boolean {
    val display = context.windowManager.defaultDisplay
    val size = Point()
    val realSize = Point()
    display.getSize(size)
    display.getRealSize(realSize)
    Log.e("realSize", realSize.toString())
    Log.e("Size", size.toString())
    // Take a real height of 2400 px and a usable height of 2256 px: the 144 px difference counts
    // as a shown bar when the nav bar dimen is 144 px or less.
    return realSize.y - size.y >= getNavigationBarHeight(context)
}
