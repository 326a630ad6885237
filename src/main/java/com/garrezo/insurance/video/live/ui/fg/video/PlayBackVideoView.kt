/*
 * Implements a player control overlay: it shows play state, time and buffering on a seek bar that
 * can be dragged, and turns taps and button clicks into player commands. The ControlWrapper passed
 * to attach is its only link to the player. The view calls togglePlay, start, pause, seekTo and
 * the progress and fade timers on it, and the player reports back through onPlayStateChanged and
 * setProgress. While the seek bar is being dragged, mIsDragging makes setProgress ignore updates,
 * and the seek itself is sent only when the drag ends. The totalTime text is cached from the first
 * usable duration and cleared when play state 0 or 1 arrives.
 */
package com.garrezo.insurance.video.live.ui.fg.video

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.SwipeViedeoViewControllerBinding
import com.garrezo.insurance.video.live.ui.LiveActivity
import com.garrezo.lib.ext.getActivity
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.thirdparty.player.control.controller.ControlWrapper
import com.garrezo.thirdparty.player.control.controller.IControlComponent
import com.garrezo.thirdparty.player.control.util.L
import com.garrezo.thirdparty.player.control.util.PlayerUtils

import kotlin.math.abs

/**
 * 全屏准备的可滑动进度的控制器
 */
class PlayBackVideoView : FrameLayout, IControlComponent, OnSeekBarChangeListener {
    /**
     * Stays null until attach runs. The click handlers tolerate that, but setProgress needs it to
     * be set.
     */
    private var mControlWrapper: ControlWrapper? = null
    /**
     * Called with true when a drag starts and false when it ends. It is registered through
     * setTimeSHow.
     */
    private var timeShow: ((Boolean) -> Unit)? = null

    /**
     * Holds only between onStartTrackingTouch and onStopTrackingTouch, so the player's periodic
     * setProgress calls do not move the thumb under the user's finger.
     */
    private var mIsDragging = false
    /**
     * Formatted duration text. updatePos writes no text at all while this is null.
     */
    private var totalTime: String? = null

    private var binding: SwipeViedeoViewControllerBinding
    /**
     * Touch-down coordinates. ACTION_UP compares against them to decide whether the gesture was a
     * tap.
     */
    private var mStartX = 0
    private var mStartY = 0

    /**
     * System touch slop in pixels, read in every constructor.
     */
    private var mScaledTouchSlop = 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                // Consuming the down event is what makes the matching ACTION_UP reach this method.
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Example: a down at (100,200) and an up at (104,203) with a slop of 8 move 4 and
                // 3 pixels. Both are under 8, so it counts as a tap and the click listener toggles
                // play.
                if (abs(event.x.toInt() - mStartX) < mScaledTouchSlop
                    && abs(event.y.toInt() - mStartY) < mScaledTouchSlop
                ) {
                    performClick()
                }
            }
        }
        // Moves and up events are never reported as consumed, whether or not a click was
        // performed.
        return false
    }


    /**
     * All three constructors run the same setup: inflate the layout into this view, wire the click
     * and seek listeners, and start with the seek bar disabled.
     */
    constructor(context: Context) : super(context) {
        binding =
            SwipeViedeoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // A tap on the bare overlay (see onTouchEvent) toggles play and pause.
        setOnClickListener {
            mControlWrapper?.togglePlay()
        }
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        // Opens the end-side drawer only when the hosting activity is a LiveActivity. In any other
        // activity the click does nothing.
        binding.ivPlayBack.setOnClickListener {
            val activity = getContext().getActivity()
            if (activity is LiveActivity) {
                activity.findViewById<DrawerLayout>(R.id.drawerLt).openDrawer(GravityCompat.END)
            }
        }
        // The seek bar stays disabled until setProgress sees a positive duration.
        binding.seekBarSwipe.isEnabled=false
        binding.aivFullscreen.clickSafety {
            // The cast assumes the view's context is an Activity itself.
            switchScreenOrientation(context as Activity)
        }
        binding.llLand.clickSafety {
            switchScreenOrientation(context as Activity)

        }
        // The icon is not changed here. onPlayStateChanged swaps it once the player reports
        // playing or paused.
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()

            } else {
                mControlWrapper?.start()

            }
        }
        // Only on API 22 and below, the seek bar's height is switched to wrap content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            binding.seekBarSwipe.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT


    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            SwipeViedeoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        setOnClickListener {
            mControlWrapper?.togglePlay()
        }
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop

        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        binding.ivPlayBack.setOnClickListener {
            val activity = getContext().getActivity()
            if (activity is LiveActivity) {
                activity.findViewById<DrawerLayout>(R.id.drawerLt).openDrawer(GravityCompat.END)
            }
        }
        binding.seekBarSwipe.isEnabled=false

        binding.aivFullscreen.clickSafety {
            switchScreenOrientation(context as Activity)
        }
        binding.llLand.clickSafety {
            switchScreenOrientation(context as Activity)

        }
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()

            } else {
                mControlWrapper?.start()

            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            binding.seekBarSwipe.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

    }

    /**
     * Same setup again, for callers that also supply a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            SwipeViedeoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        setOnClickListener {
            mControlWrapper?.togglePlay()
        }
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop

        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        binding.ivPlayBack.setOnClickListener {
            val activity = getContext().getActivity()
            if (activity is LiveActivity) {
                activity.findViewById<DrawerLayout>(R.id.drawerLt).openDrawer(GravityCompat.END)
            }
        }
        binding.seekBarSwipe.isEnabled=false
        binding.aivFullscreen.clickSafety {
            switchScreenOrientation(context as Activity)
        }
        binding.llLand.clickSafety {
            switchScreenOrientation(context as Activity)

        }

        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()

            } else {
                mControlWrapper?.start()

            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            binding.seekBarSwipe.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {

    }

    /**
     * States are matched by raw number, and the log text names the meaning of most of them.
     * Numbers not listed are ignored.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1 -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }
            // Clearing totalTime makes the next setProgress read the duration again.
            0 -> {
                totalTime = null
            }
            3 -> {
                L.e("STATE_PLAYING " + hashCode())
                binding.ivThumb.gone()
                // The icon set is chosen by isLand at the moment the state arrives.
                if (isLand) {
                    binding.playBtn.setImageResource(R.drawable.ic_pause_land)
                } else {
                    binding.playBtn.setImageResource(R.drawable.ic_pause2)
                }
                // Restarts the player's periodic progress callbacks, which drive setProgress.
                mControlWrapper?.startProgress()
                binding.loading.gone()
                binding.aivPlay.gone()
            }
            4 -> {
                L.e("STATE_PAUSED " + hashCode())
                binding.ivThumb.gone()
                if (isLand) {
                    binding.playBtn.setImageResource(R.drawable.ic_land_play4)
                } else {
                    binding.playBtn.setImageResource(R.drawable.ic_play4)
                }
                binding.aivPlay.visible()
            }
            // This is the one state that shows the loading indicator. Only the playing state hides
            // it again.
            1 -> {
                totalTime = null
                binding.aivPlay.gone()
                binding.loading.visible()

            }
            2 -> {
                L.e("STATE_PREPARED " + hashCode())
            }
            5 -> {
                // reset the progress and show the cover again
                binding.seekBarSwipe.progress=0
                binding.seekBarSwipe.secondaryProgress=0
                L.e("STATE_IDLE " + hashCode())
                if (isLand) {
                    binding.playBtn.setImageResource(R.drawable.ic_land_play4)
                } else {
                    binding.playBtn.setImageResource(R.drawable.ic_play4)
                }
                binding.aivPlay.visible()
                binding.ivThumb.visible()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    /**
     * Converts the player's position into seek bar units. It also updates the buffered mark and
     * the time labels.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (mIsDragging) {
            return
        }
        if (duration > 0) {
            binding.seekBarSwipe.isEnabled = true
            // Example: position 30000 of duration 120000 gives 0.25. With a max of 1000, the
            // progress becomes 250.
            val pos = 1.0 * position / duration
            val progress = (pos * binding.seekBarSwipe.max).toInt()
            binding.seekBarSwipe.setProgress(progress)
        } else {
            binding.seekBarSwipe.isEnabled = false
        }
        val percent = mControlWrapper!!.bufferedPercentage
        // The buffered mark is pinned to the full bar from 95 percent upward. Below that, the
        // percentage is multiplied by 10.
        if (percent >= 95) {
            //解决缓冲进度不能100%问题
            binding.seekBarSwipe.setSecondaryProgress(binding.seekBarSwipe.max)
        } else {
            binding.seekBarSwipe.setSecondaryProgress(percent * 10)
        }
        // A cached "00:00" is treated as unknown, so the duration is read again until it formats
        // to something else.
        if (totalTime ==null || totalTime =="00:00"){
            Log.i("aaa", "setProgress:$duration ")
            totalTime = PlayerUtils.stringForTime(duration)
        }
        updatePos(position)
    }

    /**
     * Draws the current time in two places: alone, and as a colored "current/total" pair.
     */
    private fun updatePos(pos: Int) {
        val time = PlayerUtils.stringForTime(pos)
        // Nothing is written until totalTime has been set by setProgress.
        if (time != null && totalTime != null) {
            binding.totalTimeTv.text = totalTime
            binding.curTimeTv.text = SpannableStringBuilder(time).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, time.length, 33)
            }
            binding.tvVideoTime.text = SpannableStringBuilder(time).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ffff4242")), 0, time.length, 33)
            }.append("/").append(totalTime)
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {}

    /**
     * Only user drags are handled. Programmatic setProgress calls return early, so they do not
     * feed back into the labels.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        if (!fromUser) {
            return
        }
        val duration = mControlWrapper?.duration ?: 0L
        // Uses Long arithmetic. Example: duration 120000, progress 250 and a max of 1000 give
        // position 30000. No seek happens here; only the labels move.
        val newPosition = duration * progress / binding.seekBarSwipe.max
        // Mirrors the drag onto the separate progress view inside progressLL, which is shown only
        // while dragging.
        binding.progress.progress = progress
        updatePos(newPosition.toInt())

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBar?.also { bar ->
            bar.thumb = ContextCompat.getDrawable(
                context,
                R.drawable.seek_thumb_pressed
            )
        }
        mIsDragging = true
        // Stopping the progress timer and the auto-hide keeps the controls from updating or
        // disappearing during the drag.
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
        timeShow?.invoke(true)
        binding.container.setBackgroundColor(Color.parseColor("#99000000"))
        binding.progressLL.visible()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The thumb returns to its normal drawable 2000 ms after release.
        seekBar?.also { bar ->
            bar.postDelayed({

                bar.thumb = ContextCompat.getDrawable(
                    context,
                    R.drawable.seekbar_thumb_normal2
                )
            }, 2000)
        }
        val duration = mControlWrapper?.duration?:0L
        // Uses the same mapping as onProgressChanged, from the final thumb position. A null seek
        // bar maps to position 0.
        val newPosition = duration * (seekBar?.progress?:0) / binding.seekBarSwipe.max
        mControlWrapper?.seekTo(newPosition)
        // The flag is cleared only after seekTo is sent. The next setProgress then reflects the
        // new position.
        mIsDragging = false
        mControlWrapper?.startProgress()
        mControlWrapper?.startFadeOut()
        timeShow?.invoke(false)
        binding.container.setBackgroundColor(Color.parseColor("#00000000"))
        binding.progressLL.gone()
    }

    /**
     * Stores the drag callback. It is called with true on drag start and false on drag end.
     */
    fun setTimeSHow(show: (Boolean) -> Unit) {
        timeShow = show
    }

    /**
     * Switches the play button between 34 dp and 36 dp. Its icon only follows on the next state
     * change handled by onPlayStateChanged.
     */
    var isLand: Boolean = false
        set(value) {
            binding.playBtn.also {
                it.layoutParams.also { lay ->
                    lay.width = if (!value) 34.dp else 36.dp
                    lay.height = if (!value) 34.dp else 36.dp
                    it.layoutParams = lay
                }
            }
            field = value
        }
}
