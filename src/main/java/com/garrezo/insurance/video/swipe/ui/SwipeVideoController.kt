package com.garrezo.insurance.video.swipe.ui

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * The feed's controller: it has no views of its own (the page's components draw the controls) and
 * plays on mobile data without a warning.
 */
class SwipeVideoController(context: Context) : BaseVideoController(context) {
    override fun getLayoutId(): Int = 0

    override fun showNetWarning(): Boolean = false
}
