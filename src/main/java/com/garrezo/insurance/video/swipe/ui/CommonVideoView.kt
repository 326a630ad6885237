/*
 * A LinearLayout that inflates its own layout into itself and rebuilds a row of tag chips from a
 * list. As a control component it can be attached to the player's controller, but every playback
 * callback is empty, so player state never changes what it shows.
 */
package com.garrezo.insurance.video.swipe.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.garrezo.insurance.video.databinding.CommonViewComponentBinding
import com.garrezo.insurance.video.databinding.LayoutTagBinding
import com.garrezo.thirdparty.player.control.controller.ControlWrapper
import com.garrezo.thirdparty.player.control.controller.IControlComponent

/**
 * The feed page's info panel over the video: title, tags, like, comment and share.
 */
class CommonVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IControlComponent {
    private val binding = CommonViewComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The row is cleared first, so each call replaces the tags rather than adding to them. Null
     * leaves the row empty.
     */
    fun addTags(tags: List<String>?) {
        binding.tfl.removeAllViews()
        tags?.forEach {
            // Each chip is inflated against the row for its layout params but not attached, then
            // added by addView.
            val tag = LayoutTagBinding.inflate(LayoutInflater.from(context), binding.tfl, false)
            tag.tvTag.text = it
            binding.tfl.addView(tag.root)
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {}
    override fun getView(): View = this
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    override fun onPlayStateChanged(playState: Int) {}
    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
}
