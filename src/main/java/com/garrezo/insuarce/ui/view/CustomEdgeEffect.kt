/*
 * An EdgeEffect that keeps the platform's pull and release behaviour. It logs each pull's distance
 * and displacement, and each release, at error level.
 */
package com.garrezo.insuarce.ui.view

import android.content.Context
import android.util.Log
import android.widget.EdgeEffect
import android.widget.HorizontalScrollView

class CustomEdgeEffect(private val scrollView: HorizontalScrollView, context: Context?) : EdgeEffect(context) {

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)

        Log.e("onPull","${deltaDistance} ${displacement}")
    }

    override fun onRelease() {
        super.onRelease()
        Log.e("onRelease","true")
    }
}
