package com.garrezo.insurance.video.pip

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.garrezo.insurance.video.R
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * The controls of the float window: a tap on the picture goes back to the room, the close button
 * closes the window; a spinner shows while the stream loads.
 */
class FloatController(context: Context) : BaseVideoController(context) {
    private var click: Click? = null

    override fun getLayoutId(): Int = R.layout.view_pip_float_controller

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.ivPipClose).setOnClickListener { click?.onClick("close") }
        setOnClickListener { click?.onClick("enter") }
    }

    fun setOnClick(click: Click) {
        this.click = click
    }

    /** Brings the controls in line with a player already in this play state. */
    fun syncPlayState(playState: Int) = setPlayState(playState)

    /** Brings the controls in line with a player already in this screen state. */
    fun syncPlayerState(playerState: Int) = setPlayerState(playerState)

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        findViewById<ProgressBar>(R.id.pbPipLoading).visibility = when (playState) {
            VideoView.STATE_PREPARING, VideoView.STATE_BUFFERING -> View.VISIBLE
            else -> View.GONE
        }
    }
}
