package com.garrezo.lib.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity this context is or wraps, or null. */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
