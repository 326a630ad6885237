/*
 * Renders a video player's control overlay and passes user input to a ControlWrapper supplied
 * through attach. Taps on the view, the play button and the seek bar call into the wrapper. The
 * wrapper pushes playback state into onPlayStateChanged and progress ticks into setProgress, which
 * moves the bar and the time labels through updatePos. A seek requested with seekTo is held in
 * pendingSeek and runs on the next setProgress call in place of that tick's update. When a gate
 * callback is set through upgradeDialog, touches on the bar are swallowed and playback pauses once
 * both duration and position pass LIMIT_TIME.
 */
package com.garrezo.insurance.video.play.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.Spannable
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
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.PlayVideoViewBinding
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.player.control.controller.ControlWrapper
import com.garrezo.thirdparty.player.control.controller.IControlComponent
import com.garrezo.thirdparty.player.control.util.L
import com.garrezo.thirdparty.player.control.util.PlayerUtils

import kotlin.math.abs

/**
 * Acts as one control component for the player: the wrapper side calls attach, onPlayStateChanged
 * and setProgress, and the view also listens to its own seek bar.
 */
class PlayVideoView : FrameLayout, IControlComponent, SeekBar.OnSeekBarChangeListener {

    lateinit var binding: PlayVideoViewBinding
    /**
     * Null until attach runs; most calls use safe calls and do nothing while it is null, but
     * setProgress dereferences it with !!.
     */
    var mControlWrapper: ControlWrapper? = null
    /**
     * Touch-down coordinates, compared on ACTION_UP against mScaledTouchSlop to tell a tap from a
     * drag.
     */
    private var mStartX: Int = 0
    private var mStartY: Int = 0
    private var mScaledTouchSlop = 0

    /**
     * Each constructor does the same setup: it inflates the binding into this view, wires the
     * click and seek listeners, and leaves the seek bar disabled until setProgress sees a positive
     * duration.
     */
    constructor(context: Context) : super(context) {
        binding = PlayVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
        // A tap on the overlay toggles play; onTouchEvent reaches this listener through
        // performClick.
        setOnClickListener {
            mControlWrapper?.togglePlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        // Both the fullscreen icon and llLand flip the orientation; the cast throws if the view
        // was inflated with a Context that is not an Activity.
        binding.aivFullscreen.clickSafety {
            (this.context as Activity).switchScreenOrientation()
        }
        binding.llLand.clickSafety {
            (this.context as Activity).switchScreenOrientation()
        }
        binding.seekBarSwipe.isEnabled = false // 默认为不开启进度条拖动
        // Chooses pause or start from the wrapper's current state; with no wrapper attached,
        // isPlaying is null, so the start branch runs and does nothing.
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()
            } else {
                mControlWrapper?.start()
            }
        }
        // On API 22 and below the seek bar's height is switched to wrap content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarSwipe.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = PlayVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener {
            mControlWrapper?.togglePlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        binding.aivFullscreen.clickSafety {
            (this.context as Activity).switchScreenOrientation()
        }
        binding.llLand.clickSafety {
            (this.context as Activity).switchScreenOrientation()
        }
        binding.seekBarSwipe.isEnabled = false // 默认为不开启进度条拖动
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()
            } else {
                mControlWrapper?.start()
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarSwipe.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = PlayVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener {
            mControlWrapper?.togglePlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        binding.aivFullscreen.clickSafety {
            (this.context as Activity).switchScreenOrientation()
        }
        binding.llLand.clickSafety {
            (this.context as Activity).switchScreenOrientation()
        }
        binding.seekBarSwipe.isEnabled = false // 默认为不开启进度条拖动
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()
            } else {
                mControlWrapper?.start()
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarSwipe.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private var totalTime: String? = null

    /**
     * Only resizes the play button, to 36dp when true and 34dp when false; the icon for the
     * orientation is picked the next time onPlayStateChanged runs.
     */
    var isLand: Boolean = false
        set(value) {
            binding.playBtn.apply {
                // Reassigning the same params object back to the view makes it apply the new size.
                layoutParams = layoutParams.apply {
                    layoutParams.width = if (value) 36.dp else 34.dp
                    layoutParams.height = if (value) 36.dp else 34.dp
                }
            }
            field = value
        }
    /**
     * Last position reported by setProgress with a positive duration, in the same units that
     * updatePos formats.
     */
    var watchTime: Int = 0
        private set

    /**
     * Called from updatePos whenever the formatted current time equals the formatted total.
     */
    var videoFinish: (() -> Unit)? = null

    /**
     * Returning true on ACTION_DOWN keeps the later events of the gesture coming here. ACTION_UP
     * counts as a tap only within the slop on both axes; with a slop of 16, a move of 10 px right
     * and 5 px down still clicks.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                if (abs(x - mStartX) < mScaledTouchSlop && abs(y - mStartY) < mScaledTouchSlop) {
                    performClick()
                }
            }
        }
        return false
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    /**
     * The branches are labelled by their log lines. 0 and 5 reset the bar and show the thumbnail,
     * 3 hides the thumbnail and loading and starts progress, 4 shows the play icon, -1 shows a
     * toast, and any other value is ignored.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // idle and playback completed
            0, 5 -> {
                binding.seekBarSwipe.progress = 0
                binding.seekBarSwipe.secondaryProgress = 0
                L.e("STATE_IDLE " + hashCode())
                if (isLand) {
                    binding.playBtn.setImageResource(R.drawable.ic_land_play4)
                } else {
                    binding.playBtn.setImageResource(R.drawable.ic_play4)
                }
                binding.ivThumb.visibility = View.VISIBLE
            }
            3 -> {
                L.e("STATE_PLAYING " + hashCode())
                binding.ivThumb.visibility = View.GONE
                if (isLand) {
                    binding.playBtn.setImageResource(R.drawable.ic_pause_land)
                } else {
                    binding.playBtn.setImageResource(R.drawable.ic_pause2)
                }
                // Progress is started here and in onStopTrackingTouch and seekTo, and stopped in
                // onStartTrackingTouch.
                mControlWrapper?.startProgress()
                binding.loading.visibility = View.GONE
            }
            4 -> {
                L.e("STATE_PAUSED " + hashCode())
                binding.ivThumb.visibility = View.GONE
                if (isLand) {
                    binding.playBtn.setImageResource(R.drawable.ic_land_play4)
                } else {
                    binding.playBtn.setImageResource(R.drawable.ic_play4)
                }
            }
            -1 -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }
            2 -> L.e("STATE_PREPARED " + hashCode())
        }
    }

    /**
     * Only user drags are handled; progress set by setProgress returns early, so the labels are
     * not updated twice.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }

        var duration = mControlWrapper?.duration ?: 0L
        // Scales the bar to a position without seeking yet. Duration 120000 with progress 250 of
        // max 1000 gives 30000; the actual seek waits for onStopTrackingTouch.
        val newPosition = duration * progress / binding.seekBarSwipe.max
        binding.progress.progress = progress
        updatePos(newPosition.toInt())
    }

    /**
     * While mIsDragging is set, setProgress leaves the bar alone. Stopping progress and fade-out
     * keeps the controls steady during the drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBar?.thumb = ContextCompat.getDrawable(context, R.drawable.seek_thumb_pressed)
        mIsDragging = true
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
        binding.progressLL.visible()
        binding.container.setBackgroundColor(Color.parseColor("#99000000"))
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The normal thumb returns two seconds after release, posted on the bar itself.
        seekBar?.postDelayed({
            seekBar.thumb = ContextCompat.getDrawable(context, R.drawable.seekbar_thumb_normal2)
        }, 2000)

        var duration = mControlWrapper?.duration ?: 0L
        // Uses the same mapping as onProgressChanged, but from the bar's final progress; with no
        // wrapper the duration is 0, so the seek target is 0.
        val newPosition = (seekBar?.progress ?: 0) * duration / binding.seekBarSwipe.max
        mControlWrapper?.seekTo(newPosition)
        mIsDragging = false
        mControlWrapper?.startProgress()
        mControlWrapper?.startFadeOut()
        binding.progressLL.gone()
        binding.container.setBackgroundColor(Color.parseColor("#00000000"))
        // A drag past the limit on a long video pauses and opens the gate at once, without waiting
        // for the next setProgress tick.
        if (duration > LIMIT_TIME && upgradeDialog != null && newPosition > LIMIT_TIME) {
            mControlWrapper?.pause()
            upgradeDialog?.invoke(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    private var mIsDragging = false

    /**
     * Gate callback set through upgradeDialog; it is always invoked with true.
     */
    private var upgradeDialog: ((Boolean) -> Unit)? = null

    /**
     * 6 * 60 * 1000 is 360000 ms; both the duration and the position must exceed it for the gate
     * to fire.
     */
    private val LIMIT_TIME = 6 * 60 * 1000L // 超过X分钟弹窗
    /**
     * Runs on each progress tick from the wrapper, with duration and position in milliseconds.
     */
    override fun setProgress(duration: Int, position: Int) {
        // A pending seek from seekTo replaces this whole tick, so the bar, the buffer and the
        // labels wait for the next call.
        if (pendingSeek != null) {
            pendingSeek?.invoke()
            pendingSeek = null
            return
        }
        // Skips updates during a drag so the bar does not jump away from the user's finger.
        if (mIsDragging) {
            return
        }

        if (duration > 0) {
            binding.seekBarSwipe.isEnabled = true // 获得时长，更新进度条状态为启用
            LogUtils.i("setProgress $position ===== $duration")
            watchTime = position
            // Maps the position to bar units; position 45000 of duration 180000 on a max of 1000
            // gives 250.
            val pos: Int = (position * 1.0 / duration * binding.seekBarSwipe.max).toInt()
            binding.seekBarSwipe.progress = pos
        } else {
            binding.seekBarSwipe.isEnabled = false // 无时长，更新进度状态为不可用
        }
        // Requires attach to have run before the first tick.
        val percent = mControlWrapper!!.bufferedPercentage
        // Percent times ten fits a bar whose max is 1000: 40 gives 400, while anything from 95 up
        // fills the bar to max.
        if (percent >= 95) { // 解决缓冲进度不能100%问题
            binding.seekBarSwipe.secondaryProgress = binding.seekBarSwipe.max
        } else {
            binding.seekBarSwipe.secondaryProgress = percent * 10
        }
        // The total is formatted once, on the first tick with a positive duration, and never
        // refreshed afterwards.
        if (totalTime == null && duration > 0) {
            Log.i("aaa", "setProgress:$duration ")
            totalTime = PlayerUtils.stringForTime(duration)
        }
        updatePos(position)
        // Checked on every tick, so with a gate set the player is paused and the gate invoked on
        // each tick past the limit.
        if (duration > LIMIT_TIME && upgradeDialog != null && position > LIMIT_TIME) {
            mControlWrapper?.pause()
            upgradeDialog?.invoke(true)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updatePos(pos: Int) {
        val curTime = PlayerUtils.stringForTime(pos)
        // Compares formatted strings, so the finish callback fires for every position that formats
        // the same as the total.
        if (totalTime == curTime) {
            videoFinish?.invoke()
        }
        if (curTime != null && totalTime != null) {
            binding.totalTimeTv.text = totalTime
            // The current time is shown twice: once in a white span on its own, and once in a red
            // span followed by "/" and the total.
            binding.curTimeTv.text = SpannableStringBuilder(curTime).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 0, curTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvVideoTime.text = SpannableStringBuilder(curTime).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ffff4242")), 0, curTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.append("/").append(totalTime)
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    private var pendingSeek: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    fun seekTo(newPosition: Int) {
        pendingSeek = {
            if (newPosition != 0) {
                binding.commonView.findViewById<AppCompatTextView>(R.id.atvWatchTimeTip).apply {
                    text = "已为您跳转至" + PlayerUtils.stringForTime(newPosition * 1000)
                    // The tip stays fully visible for the 2000 ms delay, fades out over 1500 ms,
                    // and is then hidden.
                    val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 0F)
                    anim.interpolator = FastOutSlowInInterpolator()
                    anim.duration = 1500
                    anim.startDelay = 2000
                    anim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            this@apply.gone()
                        }
                    })
                    visible()
                    anim.start()
                }
                updatePos(newPosition * 1000)
                mControlWrapper?.seekTo(newPosition * 1000L)
                mControlWrapper?.startProgress()
                mControlWrapper?.startFadeOut()
                // Falls back to a duration of 1 when no wrapper is attached; 30 s into a 120000 ms
                // video on a max of 1000 gives 250.
                binding.seekBarSwipe.progress = (newPosition * 1000L * 1.0 / (mControlWrapper?.duration ?: 1L) * binding.seekBarSwipe.max).toInt()
            }
        }
    }

    /**
     * A non-null callback makes the seek bar consume every touch, so dragging stops working.
     * Passing null clears the callback but leaves that touch listener in place.
     */
    fun upgradeDialog(show: ((Boolean) -> Unit)?) {
        upgradeDialog = show
        if (show != null) {
            binding.seekBarSwipe.setOnTouchListener { _, _ -> true }
        }
    }
}
