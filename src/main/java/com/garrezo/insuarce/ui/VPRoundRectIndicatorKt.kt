@file:JvmName("VPRoundRectIndicatorKt")

package com.garrezo.insuarce.ui

import android.content.res.Resources

/**
 * Uses the system display density, e.g. 4dp at density 3 gives 12px.
 */
internal fun Float.dp2px(): Float = this * Resources.getSystem().displayMetrics.density

@JvmName("dp2pxOf")
internal fun dp2px(dp: Float): Float = dp.dp2px()
