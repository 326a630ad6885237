// Stands in for the repackaged DKPlayer standard controller; hands on to the served DKPlayer UI
// (xyz.doikki.android.dkplayer:dkplayer-ui), adding the calls the app makes on it.
package com.garrezo.thirdparty.player.ui

import android.content.Context
import android.view.View
import xyz.doikki.videocontroller.R

open class StandardVideoController(context: Context) :
    xyz.doikki.videocontroller.StandardVideoController(context) {

    /** Shows or hides the stop (play/pause) button of the bottom bar. */
    fun setEnableStop(enable: Boolean) {
        findViewById<View>(R.id.iv_play)?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /** Brings the controller's views in line with a player already in this play state. */
    fun syncPlayState(playState: Int) = setPlayState(playState)

    /** Brings the controller's views in line with a player already in this screen state. */
    fun syncPlayerState(playerState: Int) = setPlayerState(playerState)
}
