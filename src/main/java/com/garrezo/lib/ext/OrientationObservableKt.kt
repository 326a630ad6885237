@file:JvmName("OrientationObservableKt")

package com.garrezo.lib.ext

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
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
 * Whether the system auto-rotate setting is on.
 */
fun accelerometerRotationEnabled(context: Context): Boolean =
    Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

/**
 * Full screen is landscape.
 */
val Activity.isFullScreen: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Turns between portrait and landscape: through the activity's OrientationObservable where it has
 * one, else directly.
 */
fun Activity.switchScreenOrientation() {
    orientationObservable?.toggleRotate() ?: run {
        requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

@JvmName("switchScreenOrientationOf")
fun switchScreenOrientation(activity: Activity) = activity.switchScreenOrientation()

/**
 * The function form of [isFullScreen], as OrientationObservable calls it.
 */
@JvmName("isFullScreenNow")
fun Activity.isFullScreen(): Boolean = isFullScreen
