package com.garrezo.common.android

import android.app.Activity

/**
 * Only BaseActivity stores callbacks. Returns false for any other activity or for a callback that
 * is already registered.
 */
fun Activity.registerKeyCallback(callback: KeyCallback): Boolean = if (this is BaseActivity) {
    if (!keyCallbacks.contains(callback)) {
        keyCallbacks.add(callback)
        true
    } else false
} else false

fun Activity.unregisterKeyCallback(callback: KeyCallback): Boolean = if (this is BaseActivity) {
    if (keyCallbacks.contains(callback)) {
        keyCallbacks.remove(callback)
        true
    } else false
} else false
