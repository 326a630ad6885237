// Stands in for the repackaged DKPlayer monitor component (not part of the served library): it logs
// the player's states and progress.
package com.garrezo.thirdparty.player.ui.component

import android.view.View
import android.view.animation.Animation
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.L

class PlayerMonitor : IControlComponent {
    private var mControlWrapper: ControlWrapper? = null

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View? = null
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        L.d("onVisibilityChanged: $isVisible")
    }

    override fun onPlayStateChanged(playState: Int) {
        L.d("onPlayStateChanged: $playState")
    }

    override fun onPlayerStateChanged(playerState: Int) {
        L.d("onPlayerStateChanged: $playerState")
    }

    override fun setProgress(duration: Int, position: Int) {
        L.d("setProgress: $position/$duration, speed ${mControlWrapper?.tcpSpeed}")
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        L.d("onLockStateChanged: $isLocked")
    }
}
