package com.garrezo.insurance.video.play.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garrezo.insurance.video.R

/**
 * The course video's info panel (teacher, title, ad, watch-time tip); the play screen fills it
 * through PlayCommonVideoViewBinding.
 */
class PlayCommonVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.play_common_video_view, this, true)
    }
}
