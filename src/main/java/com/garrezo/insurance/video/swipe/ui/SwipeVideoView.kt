/*
 * A video control overlay for a swipe feed. It drives a seek bar, play button, thumbnail, loading
 * view and time labels from a player reached through ControlWrapper, which is handed in by attach.
 * Until attach runs, taps and button presses do nothing. Play-state callbacks switch icons and
 * overlays, and setProgress ticks move the seek bar and time labels. A seek-bar drag blocks those
 * ticks and shows a current/total label; on release it seeks to the chosen point and restarts
 * progress updates and fade-out. A tap whose movement stays under the touch slop toggles play.
 */
package com.garrezo.insurance.video.swipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.SwipeViedeoViewControllerBinding
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.thirdparty.player.control.controller.ControlWrapper
import com.garrezo.thirdparty.player.control.controller.IControlComponent
import com.garrezo.thirdparty.player.control.util.L
import com.garrezo.thirdparty.player.control.util.PlayerUtils
import kotlin.math.abs

class SwipeVideoView : FrameLayout, IControlComponent, SeekBar.OnSeekBarChangeListener {

    private lateinit var binding: SwipeViedeoViewControllerBinding

    /**
     * All three constructors do the same wiring, so a change to one must be copied to the other
     * two.
     */
    constructor(context: Context) : super(context) {
        binding = SwipeViedeoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.setOnClickListener {
            mControlWrapper?.run {
                togglePlay()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        // If no wrapper is attached, isPlaying == true is false and the start call on null does
        // nothing.
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()
            } else {
                mControlWrapper?.start()
            }
        }
        //这里重新布局一下，防止badcase
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and below this overrides the seek bar height from the layout with
            // wrap_content.
            binding.seekBarSwipe.layoutParams.height = LayoutParams.WRAP_CONTENT
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = SwipeViedeoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.setOnClickListener {
            mControlWrapper?.run {
                togglePlay()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()
            } else {
                mControlWrapper?.start()
            }
        }
        //这里重新布局一下，防止badcase
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarSwipe.layoutParams.height = LayoutParams.WRAP_CONTENT
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = SwipeViedeoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.setOnClickListener {
            mControlWrapper?.run {
                togglePlay()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop

        binding.seekBarSwipe.setOnSeekBarChangeListener(this)
        binding.playBtn.clickSafety {
            if (mControlWrapper?.isPlaying == true) {
                mControlWrapper?.pause()
            } else {
                mControlWrapper?.start()
            }
        }

        //这里重新布局一下，防止badcase
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            binding.seekBarSwipe.layoutParams.height = LayoutParams.WRAP_CONTENT
        }
    }

    private var mStartX : Int
    private var mStartY : Int
    /**
     * This has no initializer, so every constructor must assign it, which each does from
     * ViewConfiguration before any touch can arrive.
     */
    private var mScaledTouchSlop : Int

    /**
     * This runs before the body of whichever secondary constructor is used.
     */
    init {
        mStartX = 0
        mStartY = 0
    }

    /**
     * ACTION_DOWN returns true so the view receives the rest of the gesture. On ACTION_UP the
     * finger must move less than the slop on both axes to count as a tap; with a slop of 8 px, a
     * move of 5 px in x and 3 px in y calls performClick, which runs the click listener that
     * toggles play. Every other path returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val endX = event.x.toInt()
                val endY = event.y.toInt()
                val disX = abs(endX - mStartX)
                val disY = abs(endY - mStartY)
                if (disX < mScaledTouchSlop && disY < mScaledTouchSlop) {
                    performClick()
                }
            }
        }
        return false
    }

    /**
     * This stays null until attach; most calls go through ?. so they are skipped, but setProgress
     * dereferences it with !!.
     */
    internal var mControlWrapper : ControlWrapper? = null
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {
        // UNUSED
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onPlayerStateChanged(playerState: Int) {
        // UNUSED
    }

    /**
     * The states arrive as plain ints, labelled by the comments below. Idle and completed reset
     * the bars and show the thumbnail and the play overlay. Playing hides them, hides loading and
     * starts progress ticks. Paused shows the play icon but leaves the thumbnail hidden. Prepared
     * only logs, error shows a toast, and any other value is ignored.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // idle
            0 -> {
                L.e("STATE_IDLE " + hashCode())
                binding.seekBarSwipe.setProgress(0)
                binding.seekBarSwipe.setSecondaryProgress(0)
                binding.playBtn.setImageResource(R.drawable.ic_play4)
                // The play overlay is looked up by id in this view's tree instead of through the
                // binding.
                findViewById<View>(R.id.aivPlay).visible()
                binding.ivThumb.visibility = View.VISIBLE
            }

            // playing
            3 -> {
                L.e("STATE_PLAYING " + hashCode())
                binding.ivThumb.visibility = View.GONE
                binding.playBtn.setImageResource(R.drawable.ic_pause2)
                mControlWrapper?.startProgress()
                binding.loading.visibility = View.GONE
                findViewById<View>(R.id.aivPlay).gone()
            }

            // paused
            4 -> {
                L.e("STATE_PAUSED " + hashCode())
                binding.ivThumb.visibility = View.GONE
                binding.playBtn.setImageResource(R.drawable.ic_play4)
                findViewById<View>(R.id.aivPlay).visible()
            }

            // prepared
            2 -> {
                L.e("STATE_PREPARED " + hashCode())
            }

            // error
            -1 -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }

            // playback completed: reset like idle
            5 -> {
                binding.seekBarSwipe.setProgress(0)
                binding.seekBarSwipe.setSecondaryProgress(0)
                L.e("STATE_IDLE " + hashCode())
                binding.playBtn.setImageResource(R.drawable.ic_play4)
                findViewById<View>(R.id.aivPlay).visible()
                binding.ivThumb.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // UNUSED
    }

    private var mIsDragging = false
    /**
     * Ticks are dropped while the user drags, so the thumb is not pulled away from the finger.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (mIsDragging) {
            return
        }
        if (duration > 0) {
            binding.seekBarSwipe.setEnabled(true)
            // With a max of 1000, position 30000 of duration 120000 gives 30000 / 120000 × 1000 =
            // 250.
            val pos = (position * 1.0 / duration * binding.seekBarSwipe.getMax()).toInt()
            binding.seekBarSwipe.setProgress(pos)
        } else {
            binding.seekBarSwipe.setEnabled(false)
        }

        // This throws if a tick arrives before attach.
        val percent: Int = mControlWrapper!!.getBufferedPercentage()
        if (percent >= 95) { //解决缓冲进度不能100%问题
            binding.seekBarSwipe.setSecondaryProgress(binding.seekBarSwipe.getMax())
        } else {
            // A percent of 40 sets the secondary progress to 400; at 95 or more it jumps straight
            // to max.
            binding.seekBarSwipe.setSecondaryProgress(percent * 10)
        }


        // The total time is formatted on every tick with a positive duration. If formatting gives
        // null, this tick returns early and the next tick tries again.
        if (duration > 0) {
            Log.i("aaa","setProgress:${duration} ")
            totalTime = PlayerUtils.stringForTime(duration) ?: return
        } else {
            totalTime = null
        }


        // The labels only change when both the current and total times format to non-null values.
        updatePos(position)
    }

    private var totalTime : String? = null

    /**
     * This returns without touching any label if either string is null, so when the duration is 0
     * or less the labels keep their last text. curTimeTv gets the white current time; the outer
     * apply also sets tvVideoTime, the drag label, to the white current time followed by "/" and
     * the total.
     */
    private fun updatePos(pos: Int) {
        val curTime = PlayerUtils.stringForTime(pos) ?: return
        val total = totalTime ?: return
        binding.totalTimeTv.text = total
        binding.curTimeTv.text =
            SpannableStringBuilder(curTime)
                .apply { this.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")),0,curTime.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                .apply { binding.tvVideoTime.text =
                    SpannableStringBuilder(curTime)
                        .apply { this.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")),0,curTime.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                        .append("/").append(total)
                }
    }


    /**
     * Only user drags are mapped back to milliseconds. The Long product comes before the division,
     * so with a duration of 120000, progress 250 and max 1000 the result is 30000 and not
     * truncated to 0. With no wrapper the position is 0.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        val curPos = (mControlWrapper?.duration ?: 0L) * progress / binding.seekBarSwipe.getMax()
        updatePos(curPos.toInt())
    }

    /**
     * The dragging flag blocks setProgress, and stopping progress and fade-out keeps the controls
     * on screen for the whole drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekBar?.thumb = ContextCompat.getDrawable(context,R.drawable.dkplayer_seekbar_thumb_pressed)
        mIsDragging = true
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
        timeShow?.invoke(true)
        binding.tvVideoTime.visible()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The normal thumb comes back 2000 ms after release.
        seekBar?.postDelayed({
            seekBar?.thumb = ContextCompat.getDrawable(context,R.drawable.dkplayer_seekbar_thumb_normal)
        },2000)
        // This uses the same progress-to-milliseconds mapping as onProgressChanged; the seek comes
        // before progress ticks resume so the next tick reports the new position.
        val pos  = (mControlWrapper?.duration ?: 0L) * (seekBar?.progress ?: 0) / binding.seekBarSwipe.max
        mControlWrapper?.seekTo(pos)
        mIsDragging = false
        mControlWrapper?.startProgress()
        mControlWrapper?.startFadeOut()
        timeShow?.invoke(false)
        binding.tvVideoTime.gone()
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }

    /**
     * This optional callback is set through setTimeSHow and is called with true when a drag starts
     * and with false when it ends.
     */
    private var timeShow : ((Boolean) -> Unit)? = null
    fun setTimeSHow(show : (Boolean) -> Unit) {
        this.timeShow = show
    }

}
