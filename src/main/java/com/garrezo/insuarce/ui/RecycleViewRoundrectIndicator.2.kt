package com.garrezo.insuarce.ui

import android.content.res.Resources

/**
 * Multiplies by the system density, so 4f becomes 8f at density 2.
 */
private fun Float.dp2px(): Float {
    return this * Resources.getSystem().displayMetrics.density
}
