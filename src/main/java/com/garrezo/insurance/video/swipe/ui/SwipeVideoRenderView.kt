/*
 * Wraps another render view and forwards every call to it except scale type. Outside scale
 * requests are dropped, and the scale is chosen here from the video's own size.
 */
package com.garrezo.insurance.video.swipe.ui

import android.graphics.Bitmap
import android.view.View
import xyz.doikki.videoplayer.player.VideoView
import com.garrezo.thirdparty.player.control.render.IRenderView
import xyz.doikki.videoplayer.player.AbstractPlayer

/**
 * Draws through the wrapped render view; a portrait video fills the page (center crop), a
 * landscape one is fitted whole.
 */
class SwipeVideoRenderView(private val proxy: IRenderView) : IRenderView {
    override fun attachToPlayer(player: AbstractPlayer) = proxy.attachToPlayer(player)

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        // A zero or negative side means the size is not known yet, so nothing changes. E.g.
        // 720x1280 is taller than wide and gets center crop, while 720x720 gets the default.
        if (videoWidth > 0 && videoHeight > 0) {
            proxy.setVideoSize(videoWidth, videoHeight)
            proxy.setScaleType(
                if (videoHeight > videoWidth) VideoView.SCREEN_SCALE_CENTER_CROP
                else VideoView.SCREEN_SCALE_DEFAULT
            )
        }
    }

    override fun setVideoRotation(degree: Int) = proxy.setVideoRotation(degree)
    /**
     * Dropped, so the scale chosen in setVideoSize stays in force.
     */
    override fun setScaleType(scaleType: Int) {}
    override fun getView(): View = proxy.view
    override fun doScreenShot(): Bitmap = proxy.doScreenShot()
    override fun release() = proxy.release()
}
