package com.garrezo.insurance.video.play.ui

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * The course video's controller: the PlayVideoView component draws the controls; speed is handed
 * to the player.
 */
class PlayVideoController(context: Context) : BaseVideoController(context) {
    var speed: Float = 1f
        set(value) {
            field = value
            mControlWrapper?.speed = value
        }

    override fun getLayoutId(): Int = 0

    override fun showNetWarning(): Boolean = false
}
