/*
 * Convert dp to pixels with the system display density: dp2px truncates, getDp rounds to nearest.
 */
package com.sina.licaishi.commonuilib.utils

import android.content.res.Resources

/**
 * 从dp装换到px
 */
fun Float.dp2px(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return ((this) * scale).toInt()
}

/**
 * 获取dp像素值。
 */
fun Int.getDp():Int{
    val scale = Resources.getSystem().displayMetrics.density
    // At density 2.75, 40 gives 110 + 0.5, which becomes 110.
    return (this * scale + 0.5f).toInt()
}
