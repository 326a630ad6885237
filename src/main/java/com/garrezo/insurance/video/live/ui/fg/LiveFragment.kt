/*
 * Plays a live stream in this fragment by borrowing the shared player registered as "pip" in
 * VideoViewManager, giving it a new StandardVideoController and adding it to binding.flLive.
 * Stream URLs arrive through LiveVM LiveData, and the player's state callbacks drive error
 * retries, sizing on the first playing frame and a 30-second buffering reconnect. LiveVM is scoped
 * to the host activity, so the measured orientation and the height-to-width ratio scaleHW outlive
 * this fragment and are also passed to PipManager2. onStop detaches the listener and drops the
 * player reference, and onResume rebuilds the player only while liveVM.isLiveShow is still true.
 */
package com.garrezo.insurance.video.live.ui.fg

import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.video.databinding.FragmentPortraitLiveBinding
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.lib.ext.orientationObservable
import com.garrezo.lib.ext.getScreenHeight
import com.garrezo.lib.ext.getScreenOrientation
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.player.control.player.VideoPlayerView
import com.garrezo.thirdparty.player.control.player.VideoViewManager
import com.garrezo.thirdparty.player.ui.StandardVideoController
import com.garrezo.thirdparty.player.ui.Utils
import com.garrezo.thirdparty.player.ui.component.PlayerMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.VideoView

class LiveFragment : BaseFragment<FragmentPortraitLiveBinding>() {

    /**
     * Scoped to the activity, so isVerticalOnly, scaleHW and isLiveShow keep their values when
     * this fragment is recreated.
     */
    private val liveVM by lazy {
        ViewModelProvider(requireActivity())[LiveVM::class.java]
    }
    private var vpvLive: VideoPlayerView<StandardVideoController>? = null
    private lateinit var controller: StandardVideoController
    /**
     * Guards the first-play branch of state 3. onStop also sets it to true, so that setup does not
     * run again for this instance after a stop.
     */
    var isShow = false
    /**
     * The pending buffering-timeout job. It is cancelled when buffering ends, when the live ends
     * on resume, and in onStop.
     */
    private var reconnectJob: Job? = null

    private var liverId: String? = null

    val liveListener: VideoPlayerView.OnStateChangeListener =
        object : VideoPlayerView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            // Counts consecutive error replays for this listener object.
            private var urlexp = 0
            override fun onPlayStateChanged(playState: Int) {
                // -1 is treated as an error. Each error replays once, up to ten times in a row;
                // reaching the playing state resets the count.
                if (playState == -1) {
                    // 出错时重试播放
                    if (urlexp < 10) {
                        urlexp++
                        vpvLive?.replay(false)
                    }
                }
                when (playState) {
                    // The first playing state measures the video, reading videoSize[1] as height
                    // and videoSize[0] as width. For 1280x720, isVerticalOnly is false and scaleHW
                    // is 0.5625, so the layout is resized for a wide video. For 720x1280 the ratio
                    // is about 1.78 and only the scale type is set. The measurement runs once,
                    // because isVerticalOnly then stays non-null in the activity-scoped VM.
                    3 -> {
                        urlexp = 0
                        if (!isShow) {
                            initEventData()
                            isShow = true
                            if (liveVM.isVerticalOnly == null) {
                                vpvLive?.let {
                                    val videoSize = it.videoSize
                                    Log.i("11", "onPlayStateChanged: ${videoSize[1]}${videoSize[0]}")
                                    liveVM.isVerticalOnly = videoSize[1] > videoSize[0]

                                    liveVM.scaleHW = videoSize[1] / videoSize[0].toFloat()
                                    if (!liveVM.isVerticalOnly!!) {
                                        vpvLive?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
                                        handleRotateLayout(liveVM.scaleHW!!)
                                    } else {
                                        vpvLive?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
                                    }
                                }

                            }

                            // The ratio goes to PipManager2 on every first play, even when it was
                            // measured earlier.
                            PipManager2.setScaleHW(liveVM.scaleHW)
                            // The vBg view is taken out of the layout once video is playing. The
                            // safe cast makes this a no-op when its parent is not a
                            // ConstraintLayout.
                            var group = binding.vBg.parent as? ConstraintLayout
                            group?.removeView(binding.vBg)
                        }
                    }
                    6 -> {
                        // 缓冲
                        reconnectJob?.cancel()
                        // When buffering starts, a 30 s timer is started after any earlier one is
                        // cancelled, so only one timer is ever pending. If state 7 does not cancel
                        // it in time, reconnectLive runs on the main thread. GlobalScope does not
                        // follow the fragment lifecycle, which is why onStop cancels the job.
                        reconnectJob = GlobalScope.launch(Dispatchers.IO) {
                            delay(30000)
                            launch(Dispatchers.Main) {
                                liveVM.reconnectLive()
                                Log.i("onPlayStateChanged", "onPlayStateChanged: ccccccc")
                            }
                        }
                    }
                    7 -> {
                        // 缓冲结束
                        reconnectJob?.cancel()
                    }
                }
            }


        }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPortraitLiveBinding =
        FragmentPortraitLiveBinding.inflate(inflater, container, false)

    private fun setupPlayer() {

        // When PipManager2 is not resumed, the new controller is synced to the player's current
        // states so its UI matches playback already in progress. Otherwise only the scale type is
        // set.
        val isResumed = (PipManager2.lifecycle.currentState == Lifecycle.State.RESUMED)

        // The player is a single shared instance. It is detached from any previous parent first,
        // because a view can have only one parent before being added to flLive.
        vpvLive = VideoViewManager.instance()
            .get("pip") as VideoPlayerView<StandardVideoController>
        Utils.removeViewFormParent(vpvLive)

        controller = StandardVideoController(requireContext())
        // Seeking and stopping are turned off for the live stream.
        controller.setCanChangePosition(false)
        controller.setEnableStop(false)
        controller.addControlComponent(PlayerMonitor()) // 监控
        vpvLive?.setVideoController(controller)
        if (!isResumed) {
            vpvLive?.currentPlayerState?.let { controller.syncPlayerState(it) }
            vpvLive?.currentPlayState?.let { controller.syncPlayState(it) }
        } else {
            vpvLive?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        }
        vpvLive?.setPlayerBackgroundColor(Color.parseColor("#00000000"))
        binding.flLive.addView(vpvLive)
        setListener()

    }


    override fun onResume() {
        super.onResume()
        // Rebuilding happens only after onStop has cleared the reference and the live is still
        // marked as shown.
        if (vpvLive == null) {
            if (liveVM.isLiveShow) {
                setupPlayer()
                vpvLive?.resume()
            } else {
                LogUtils.i(" vpvLive? 释放")
                vpvLive?.release()
                vpvLive = null
                reconnectJob?.cancel()
            }
        }
    }

    override fun onStop() {

        // The listener is removed before the reference is dropped, so the shared player stops
        // calling into this fragment. Playback keeps running while a float window is active.
        vpvLive?.removeOnStateChangeListener(liveListener)
        if (!PipManager2.isStartFloatWindow()) {
            vpvLive?.pause()
        }
        vpvLive = null
        reconnectJob?.cancel()
        isShow = true
        super.onStop()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {  // 横竖屏切换
        super.onConfigurationChanged(newConfig)
        // A ratio that was never measured falls back to 9:16. Both branches resize the same way,
        // because resizeLayout reads the orientation itself.
        if (liveVM.scaleHW == null)
            liveVM.scaleHW = 9f / 16
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resizeLayout(false, 0, liveVM.scaleHW)
        } else {
            resizeLayout(false, 0, liveVM.scaleHW)
        }
    }

    override fun initData() {
        setupPlayer()
        binding.fullScreenImage.setOnClickListener {
            requireActivity().switchScreenOrientation()
        }
        liveVM.liveStatus.observe(this) {
            it?.let {
                when (it) {
                    -1 -> {
                        // 直播结束
                        liveVM.isLiveShow = false
                        LogUtils.i(" vpvLive? 释放")
                        vpvLive?.release()
                    }
                }
            }
        }
        liveVM.content.observe(this) {
            // Only liveStatus 1 starts playback, using the original FLV address. The first
            // planner's pUid is kept as liverId.
            if (it?.live?.liveStatus == 1) {
                liverId = it.plannerInfo?.getOrNull(0)?.pUid
                var path = it.live?.liveUrl?.original?.flv
                playLiveWithFLV(path)
            }
        }
        liveVM.definition.observe(this) {
            // A definition change releases the current stream and plays the new FLV address.
            LogUtils.i(" vpvLive? 释放")
            vpvLive?.release()
            playLiveWithFLV(it.flv)
        }
    }


    private fun playLiveWithFLV(flv: String?) {
        // For a wide video that was already measured, the layout is sized before playing. When the
        // video has not been measured yet (null), sizing waits for the first playing frame. The !!
        // relies on scaleHW being set together with isVerticalOnly.
        if (liveVM.isVerticalOnly == false) {
            handleRotateLayout(liveVM.scaleHW!!)
        }
        vpvLive?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        // 地址为空时不播放
        val url = if (flv.isNullOrBlank()) {
            LogUtils.i("live url is empty")
            return
        } else {
            flv
        }
        vpvLive?.setUrl(url)
        vpvLive?.start()
    }


    private fun initEventData() {

    }


    private fun setListener() {
        vpvLive?.addOnStateChangeListener(liveListener)
    }

    /**
     * Sizes the layout for a wide video, enables the activity's orientation observer so rotation
     * can follow the device, and lets LiveVM allow full screen.
     */
    private fun handleRotateLayout(scale: Float) {
        resizeLayout(false, 0, scale)
        activity?.let { hostActivity ->
            hostActivity.orientationObservable?.also {
                it.enable = true
            }
        }
        liveVM.setCanFullScreen()
    }

    /**
     * 调整布局
     * @param isVerticalOnly 是否为竖屏直播
     * @param height  竖屏直播时的高度，大于屏幕高度时才生效
     * @param scale 视频高宽比，为空时按 9:16 计算
     */
    private fun resizeLayout(
        isVerticalOnly: Boolean = false,
        height: Int = 0,
        scale: Float? = null
    ) {
        // Sizing stops when the screen height is not positive.
        if (getScreenHeight() <= 0 || getScreenHeight() <= 0) return
        (ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            // For vertical sizing, the width fills the screen and the height is the given value
            // only when it is taller than the screen; otherwise it is the screen height.
            if (isVerticalOnly) {
                width = getScreenWidth()
                if (height > 0 && height > getScreenHeight()) {
                    this.height = height
                } else {
                    this.height = getScreenHeight()
                }
            } else {
                if (getScreenOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    // In portrait, a 1080 px width with ratio 0.5625 gives a height of 607. On a
                    // 2400 px tall screen the top margin is 600.
                    this.height = (getScreenWidth() * (scale ?: (9f / 16))).toInt()
                    topMargin = (getScreenHeight() * .25).toInt()
                } else {//横屏
                    var heightToWidth = (scale ?: (9f / 16))
                    this.height = ViewGroup.LayoutParams.MATCH_PARENT//横屏直播占满屏幕高度
                    // A 1080 screen height with scale 0.5625 gives width 1920.
                    width = (getScreenHeight() / heightToWidth).toInt()
                    topMargin = 0
                }
            }

        }).also {
            // These params replace flLive's own, so the constraints above pin it to the parent's
            // top and sides.
            binding.flLive.layoutParams = it
        }
    }

}
