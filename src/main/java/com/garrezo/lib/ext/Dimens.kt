package com.garrezo.lib.ext

import android.content.res.Resources

/** dp to px at the device's density, e.g. 4 dp at density 2 gives 8 px. */
fun getDp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("getDpOf")
fun Int.getDp(): Int = getDp(this)
