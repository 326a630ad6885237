@file:JvmName("OrientationObservableKt")

package com.garrezo.lib.ext

import android.app.Activity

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
