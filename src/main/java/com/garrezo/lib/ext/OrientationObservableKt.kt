@file:JvmName("OrientationObservableKt")

package com.garrezo.lib.ext

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings

/**
 * Invalid orientation.
 */
internal const val ORIENTATION_UNKNOWN = -1

/**
 * Converts 180 / PI.
 */
internal const val OneEightyOverPi = 57.2957795f

val Activity.orientationObservable: OrientationObservable?
    get() {
        // Null for activities that do not implement OrientationObserver.
        return if (this is OrientationObserver) {
            // Smart cast makes this the interface property, not this extension.
            orientationObservable
        } else {
            null
        }
    }

/**
 * True while the screen stands in landscape, either way round.
 */
fun Activity.isFullScreen(): Boolean {
    val orientation = getScreenOrientation(this)
    return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
}

/**
 * The system's auto-rotate switch.
 */
fun accelerometerRotationEnabled(context: Context): Boolean {
    return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
}
