// Stands in for the repackaged DKPlayer ExoPlayer factory (ExoPlayer itself is not served on Maven
// Central). The device's decoder is not there: this player takes the URL, reports prepared, the video
// size and rendering start on the main thread, and keeps position by the clock while playing; each source
// lasts DURATION.
package com.garrezo.thirdparty.player.exo

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import android.view.SurfaceHolder
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.PlayerFactory

class ExoMediaPlayerFactory : PlayerFactory<ExoMediaPlayer>() {
    override fun createPlayer(context: Context): ExoMediaPlayer = ExoMediaPlayer()

    companion object {
        @JvmStatic
        fun create(): ExoMediaPlayerFactory = ExoMediaPlayerFactory()
    }
}

class ExoMediaPlayer : AbstractPlayer() {
    private val handler = Handler(Looper.getMainLooper())
    private var url: String? = null
    private var playing = false
    private var startedAt = 0L
    private var position = 0L
    private var speed = 1f
    private var prepared = false

    override fun initPlayer() {}
    override fun setDataSource(path: String?, headers: MutableMap<String, String>?) {
        url = path
    }

    override fun setDataSource(fd: AssetFileDescriptor?) {
        url = fd?.toString()
    }

    override fun prepareAsync() {
        handler.post {
            if (url.isNullOrBlank()) {
                mPlayerEventListener?.onError()
                return@post
            }
            prepared = true
            mPlayerEventListener?.onPrepared()
            mPlayerEventListener?.onVideoSizeChanged(VIDEO_WIDTH, VIDEO_HEIGHT)
            start()
            mPlayerEventListener?.onInfo(MEDIA_INFO_RENDERING_START, 0)
        }
    }

    override fun start() {
        if (!prepared || playing) return
        playing = true
        startedAt = SystemClock.uptimeMillis()
    }

    override fun pause() {
        position = currentPosition
        playing = false
    }

    override fun stop() = pause()
    override fun reset() {
        handler.removeCallbacksAndMessages(null)
        playing = false
        prepared = false
        position = 0
    }

    override fun release() = reset()
    override fun isPlaying(): Boolean = playing
    override fun seekTo(time: Long) {
        position = time
        startedAt = SystemClock.uptimeMillis()
    }

    /**
     * The clock runs on past DURATION and no completion is ever reported, unlike ExoPlayer, which
     * stops at the end of the media and signals completion.
     */
    override fun getCurrentPosition(): Long =
        if (playing) position + ((SystemClock.uptimeMillis() - startedAt) * speed).toLong() else position

    override fun getDuration(): Long = if (prepared) DURATION else 0
    override fun getBufferedPercentage(): Int = if (prepared) 100 else 0
    /**
     * The surface is ignored, so no frame is ever drawn, and volume and looping have no effect
     * either, whereas ExoPlayer renders to the surface and honours both.
     */
    override fun setSurface(surface: Surface?) {}
    override fun setDisplay(holder: SurfaceHolder?) {}
    override fun setVolume(v1: Float, v2: Float) {}
    override fun setLooping(isLooping: Boolean) {}
    override fun setOptions() {}
    override fun setSpeed(speed: Float) {
        position = currentPosition
        startedAt = SystemClock.uptimeMillis()
        this.speed = speed
    }

    override fun getSpeed(): Float = speed
    override fun getTcpSpeed(): Long = 0

    companion object {
        const val VIDEO_WIDTH = 1280
        const val VIDEO_HEIGHT = 720
        const val DURATION = 20 * 60 * 1000L
    }
}
