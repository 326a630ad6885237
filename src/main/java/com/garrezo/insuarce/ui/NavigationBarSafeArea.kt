/*
 * A FrameLayout that adds the navigation bar height to its own bottom padding so that its content
 * sits above the bar. The height comes from getShowNavigationBarHeight. Below API 30 it is applied
 * at once. On API 30 and later, a negative height means it is unknown, and the padding waits for
 * the first window insets callback. In every case the existing bottom padding is kept and the
 * height is added to it.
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

class NavigationBarSafeArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(
        context, attrs, defStyleAttr
    ) {

    init {

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)

        navigationBarHeight = getShowNavigationBarHeight(context)
        if (Build.VERSION.SDK_INT < 30) {
            // The padding from XML attributes is already set by the FrameLayout constructor, so
            // the height is added on top of it.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + navigationBarHeight)
        } else {
            if (navigationBarHeight < 0) {
                // 高度未知时，等待 insets 回调取得导航栏高度后再设置内边距
                setOnApplyWindowInsetsListener { v: View?, insets: WindowInsets ->
                    val mInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
                        .getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Only the navigation-bar inset type is read, and only its bottom edge, so a
                    // 48 px bar adds 48 to the bottom padding.
                    navigationBarHeight = mInsets.toPlatformInsets().bottom
                    // Removing the listener means the height is added only once; later insets
                    // dispatches would otherwise grow the padding each time.
                    setOnApplyWindowInsetsListener(null)
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom + navigationBarHeight
                    )
                    // The insets are returned as received rather than consumed.
                    insets
                }
            } else {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom + navigationBarHeight
                )
            }
        }

    }
}
