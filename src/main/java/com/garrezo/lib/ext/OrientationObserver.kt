/*
 * Marks an activity that owns an OrientationObservable, so the orientationObservable extension can
 * find it.
 */
package com.garrezo.lib.ext

interface OrientationObserver {
    val orientationObservable: OrientationObservable
}
