// Stands in for the repackaged DKPlayer video view; hands on to the served DKPlayer VideoView
// (xyz.doikki.android.dkplayer), adding the two calls the app makes on it.
package com.garrezo.thirdparty.player.control.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

open class VideoPlayerView<P> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    interface OnStateChangeListener : BaseVideoView.OnStateChangeListener

    /** Pauses, resumes and releases the player with the owner's lifecycle. */
    fun initLifeCycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = resume()
            override fun onPause(owner: LifecycleOwner) = pause()
            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    /** Leaves this much room (px) below the picture. */
    fun setVideoBottomMargin(margin: Int) {
        (mPlayerContainer.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.bottomMargin = margin
            mPlayerContainer.layoutParams = it
        }
    }
}
