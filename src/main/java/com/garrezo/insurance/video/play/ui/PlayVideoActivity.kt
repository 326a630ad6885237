/*
 * Plays one video inside the player frame and fills the surrounding card with data that PlayVM
 * fetches. initData reads the intent extras and chooses one of two fetches: the class-chapter
 * fetch when there is no play_video_id, or the plain video fetch otherwise. It then registers
 * LiveData observers, and the videoUrl observer hands each URL to urlReadyPlay, which attaches and
 * starts the player built in initVideoView. The bean observers fill in titles, images, tracking
 * fields and the upgrade-dialog callback, while orientation and play-state changes show or hide
 * llLand and aivFullscreen. Watch time is uploaded on stop, on back and from the back icon, and
 * onStop also reports a visit event with the seconds since the last resume.
 */
package com.garrezo.insurance.video.play.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.android.BaseDialogFragment
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.environment
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.remain
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ActivityPlayBinding
import com.garrezo.insurance.video.databinding.DialogVideoUpgradeBinding
import com.garrezo.insurance.video.databinding.PlayCommonVideoViewBinding
import com.garrezo.insurance.video.live.ui.LiveLandSpeedDialog
import com.garrezo.insurance.video.live.ui.LivePorSpeedDialog
import com.garrezo.insurance.video.play.vm.PlayVM
import com.garrezo.insurance.video.swipe.ui.SwipeVideoRenderViewFactory
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.getScreenOrientation
import com.garrezo.lib.ext.isFullScreen
import com.garrezo.lib.ext.OrientationObservable
import com.garrezo.lib.ext.OrientationObserver
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.player.control.player.VideoPlayerView
import com.garrezo.thirdparty.player.ui.Utils

/**
 * Implements OrientationObserver by handing out mOrientationObservable. The title, videoId,
 * className and id_2 fields are written by initData and its observers, and are read later when
 * tracking events are built.
 */
class PlayVideoActivity : BaseActivity<ActivityPlayBinding>(), OrientationObserver {
    private var mVideoView: VideoPlayerView<*>? = null
    private lateinit var mController: PlayVideoController

    /**
     * Both switches are turned off at construction, and the instance is only handed out through
     * orientationObservable below.
     */
    private val mOrientationObservable = OrientationObservable(this).apply {
        enable = false
        enableReverse = false
    }
    /**
     * Wall-clock millisecond stamp taken in each onResume. onStop subtracts it from the current
     * time to report how long this visit lasted.
     */
    private var resumeTime = -1L

    private var title = ""
    private var videoId = ""

    private var className = ""

    private val playVM by lazy { ViewModelProvider(this).get(PlayVM::class.java) }
    /**
     * Suffix of the tracking source. It holds the play_video_chapter_id extra (or empty), and is
     * replaced by the video id when play_video_id is present.
     */
    private var id_2 = ""

    override fun createViewBinding(): ActivityPlayBinding {
        return ActivityPlayBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()

    }

    override fun onStop() {
        super.onStop()
        uploadVideoWatchTime()
        // remain is whole seconds since the last resume; for example, resuming 65,400 ms before
        // stopping gives "65". The upload runs first, so watch time is sent on every stop.
        visitEvent()
            .title(title)
            .content("视频详情_正在访问")
            .id(videoId)
            .source(className + id_2)
            .type("11")
            .remain(((System.currentTimeMillis() - resumeTime) / 1000).toString())
            .report()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so these calls come ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        val binding = this.binding

        //视频id
        val videoId = intent.getStringExtra("play_video_id")
        //是否是免费试听
        val hotListen = intent.getBooleanExtra("play_hot_listen", false)

        id_2 = intent.getStringExtra("play_video_chapter_id") ?: ""

        // No play_video_id means a class chapter video. Only this path restores a start position,
        // sets the free-preview flag in PlayVM and qualifies for the upload in
        // uploadVideoWatchTime.
        if (videoId == null) {
            // The finish callback uploads the watch time as soon as playback ends, not only when
            // the page is left.
            binding.playVideoView.videoFinish = {
                uploadVideoWatchTime()
            }

            //分类视频会有播放位置记录
            val seekTime = intent.getIntExtra("play_video_duration", 0)

            // The position is applied before any URL arrives, and is 0 when the extra is absent.
            binding.playVideoView.seekTo(seekTime)

            //视频课程id
            val classId = intent.getStringExtra("play_video_class_id") ?: ""
            //视频章节id
            val chapterId = intent.getStringExtra("play_video_chapter_id") ?: ""

            // Stored on the activity-scoped PlayVM so that VideoUpgradeDialog, which gets the same
            // instance, can choose its wording.
            playVM.mHotListen = hotListen

            playVM.fetchClassVideoDetail(classId, chapterId)
        } else {
            // On the plain video path the tracking suffix becomes the video id instead of the
            // chapter id.
            this.id_2 = videoId
            playVM.fetchVideoDetail(videoId)
        }

        // Each emitted URL triggers urlReadyPlay, which uses mController; mController is created
        // by initVideoView at the end of this method.
        playVM.videoUrl.observe(this) { url ->
            urlReadyPlay(url)
        }

        binding.playVideoView.findViewById<View>(R.id.llLand)
            .apply {
                val lp = this.layoutParams as ViewGroup.MarginLayoutParams

                // 9 * width / 32 is half the height of a 16:9 frame as wide as the screen. For a
                // 1080 px width that is about 303 px, and then 40.dp is subtracted to place
                // llLand.
                lp.topMargin = 9 * getScreenWidth() / 32 - 40.dp

                this.layoutParams = lp
            }

        // Acts only when the value is true. llLand is hidden in both branches, and the fullscreen
        // button is shown only when getScreenOrientation returns 0.
        playVM.canHorizontal.observe(this) {
            if (it == true) {
                //横屏时，视频卡片隐藏
                if (getScreenOrientation(this@PlayVideoActivity) == 0) {
                    binding.playVideoView.findViewById<View>(R.id.llLand).gone()
                    binding.playVideoView.findViewById<View>(R.id.aivFullscreen).visible()
                } else {
                    binding.playVideoView.findViewById<View>(R.id.llLand).gone()
                    binding.playVideoView.findViewById<View>(R.id.aivFullscreen).gone()
                }
            }
        }

        //区分普通视频和试听视频
        playVM.classVideoContentBean.observe(this) { bean ->
            title = bean?.videoDetail?.title ?: ""
            // These fields feed the title and source of the visit event sent in onStop; className
            // is set only for class videos.
            this.videoId = bean?.videoDetail?.videoId ?: ""

            this.className = bean?.videoDetail?.className ?: ""

            // Reported once for each bean emitted, with the topic as title and className + id_2 as
            // source.
            visitEvent()
                .title(bean?.videoDetail?.topic)
                .content("视频详情_页面访问")
                .id(bean?.videoDetail?.videoId)
                .source(className + id_2)
                .type("11")
                .environment("6")
                .report()

            // Binds the included card view inside playVideoView on every emission; the binding is
            // not kept.
            val commonBinding = PlayCommonVideoViewBinding.bind(
                binding.playVideoView.findViewById<View>(R.id.commonView)
            )
            commonBinding.aivAD1.loadRound(bean?.videoDetail?.imageShare, 8)
            //名师
            commonBinding.tvTitle1.text = bean?.teacher?.teacherName
            //课程标题
            commonBinding.tvContent1.text = bean?.videoDetail?.topic
            //头像
            commonBinding.avatarIv.loadImage(bean?.teacher?.image)
            //横屏方式的，头部标题
            this.binding.horizontalTitleTv.setText(bean?.videoDetail?.topic)

            // A bought class (isBuy == 1) gets a null callback, while any other value or a null
            // bean wires up the upgrade dialog.
            if (bean != null && bean.isBuy == 1) {
                binding.playVideoView.upgradeDialog(null)
            } else {
                binding.playVideoView.upgradeDialog {
                    VideoUpgradeDialog.show(supportFragmentManager)
                }
            }
        }

        //视频库试听
        playVM.commonVideoBean.observe(this) { bean ->

            title = bean?.title ?: ""
            this.videoId = bean?.videoId ?: ""

            //埋点上报
            visitEvent()
                .title(bean?.title ?: "")
                .content("视频详情_页面访问")
                .id(bean?.videoId)
                .source(bean?.title + id_2)
                .type("11")
                .environment("6")
                .report()

            val commonBinding = PlayCommonVideoViewBinding.bind(
                binding.playVideoView.findViewById<View>(R.id.commonView)
            )

            // The ad image is shown and made clickable only when isShowAd is 1; otherwise its
            // visibility stays as the layout sets it.
            if (bean?.isShowAd == 1) {
                commonBinding.aivAD1.visible()
                commonBinding.aivAD1.loadImage(bean.adImage)
                commonBinding.aivAD1.setOnClickListener {
                    visitEvent()
                        .content("视频详情页_营销位点击")
                        .param(bean.title)
                        .report()
                    // The click is always tracked, but navigation runs only when adRoute is
                    // non-null.
                    bean.adRoute?.let { path -> path.to() }
                }
            }
            //名师
            commonBinding.tvTitle1.text = bean?.teacher?.teacherName
            //课程标题
            commonBinding.tvContent1.text = bean?.title
            //头像
            commonBinding.avatarIv.loadImage(bean?.teacher?.image)
            //横屏方式的，头部标题
            this.binding.horizontalTitleTv.setText(bean?.title)

            // This is the opposite sense to the class branch: here the dialog is wired only when
            // isShowUpgrade is 1.
            if (bean != null && bean.isShowUpgrade == 1) {
                binding.playVideoView.upgradeDialog {
                    VideoUpgradeDialog.show(supportFragmentManager)
                }
            } else {
                binding.playVideoView.upgradeDialog(null)
            }
        }
        // Picks the speed dialog by orientation, using the land variant when getScreenOrientation
        // returns 0.
        binding.playVideoView.findViewById<View>(R.id.aivSpeed).setOnClickListener {
            if (getScreenOrientation(this) == 0) {
                LiveLandSpeedDialog.show(supportFragmentManager)
            } else {
                LivePorSpeedDialog.show(supportFragmentManager)
            }
        }
        // Passes the speed to the controller and swaps the icon. The icon is chosen by exact float
        // match, so any other value, such as 1.1f, falls back to ic_video_speed.
        playVM.speed.observe(this) {
            mController.speed = it

            binding.playVideoView.findViewById<ImageView>(R.id.aivSpeed).setImageResource(
                when (it) {
                    0.5f -> R.drawable.ic_speed_point_five
                    0.75f -> R.drawable.ic_speed_point_seventy_five
                    1.0f -> R.drawable.ic_speed_one
                    1.25f -> R.drawable.ic_speed_one_point_twenty_five
                    1.5f -> R.drawable.ic_speed_one_point_fifty
                    2f -> R.drawable.ic_speed_two
                    else -> R.drawable.ic_video_speed
                }
            )
        }

        // In full screen the back icon only switches the orientation back. Otherwise it posts
        // class_video_play for a non-blank class id, uploads the watch time and finishes.
        binding.icBack.setSingleClickListener {
            if (this@PlayVideoActivity.isFullScreen()) {
                switchScreenOrientation(this@PlayVideoActivity)
            } else {
                intent.getStringExtra("play_video_class_id")?.takeIf { id -> id.isNotBlank() }?.let {
                    LocalEventBus.post("class_video_play")
                }
                uploadVideoWatchTime()
                finish()
            }
        }

        initVideoView()
    }

    private fun initVideoView() {
        // The controller and player are created here, after the observers above are registered,
        // and the player is set to loop.
        mController = PlayVideoController(this@PlayVideoActivity)
        mVideoView = VideoPlayerView<Any>(this@PlayVideoActivity)
        mVideoView?.initLifeCycle(this@PlayVideoActivity)
        mVideoView?.setLooping(true)

        mVideoView?.setRenderViewFactory(SwipeVideoRenderViewFactory.create())

        mVideoView?.setVideoController(mController)
        mVideoView?.setPlayerBackgroundColor(Color.parseColor("#ff292929"))

        // Only play-state changes are handled; player-state changes are ignored.
        mVideoView?.addOnStateChangeListener(object : VideoPlayerView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                // On play state 3 in portrait (orientation 1), and only when horizontal viewing is
                // allowed, the llLand card is shown and the fullscreen button is hidden.
                if (playState == 3) {
                    //如果是竖屏状态
                    if (1 == getScreenOrientation(this@PlayVideoActivity)) {
                        if (playVM.canHorizontal.value == true) {
                            binding.playVideoView.findViewById<View>(R.id.llLand).visible()
                            binding.playVideoView.findViewById<View>(R.id.aivFullscreen).gone()
                        }
                    }
                }
            }
        })
    }

    private fun urlReadyPlay(playUrl: String) {
        // A view can have only one parent, so the player is detached first. This lets a later URL
        // re-add it without addView throwing.
        Utils.removeViewFormParent(mVideoView)
        mVideoView?.setUrl(playUrl)

        mVideoView?.setVideoBottomMargin(200)

        // binding.playVideoView is registered as a control component on the controller before the
        // player joins the layout.
        mController.addControlComponent(binding.playVideoView, true)
        // Index 0 places the player beneath the container's other children.
        binding.container.addView(mVideoView, 0)
        mVideoView?.start()
    }

    val hor = 72.5F.dp2px()
    val ver = 16F.dp2px()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The two branches set mirror-image visibility. Landscape shows the fullscreen button and
        // the top title and hides llLand, infoLL and tvContent1, and portrait reverses each of
        // these; any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.i("onConfigurationChanged 横屏 $hor")
            binding.playVideoView.isLand = true
            binding.playVideoView.findViewById<View>(R.id.aivFullscreen).visible()
            binding.playVideoView.findViewById<View>(R.id.llLand).gone()
            binding.horizontalTitleTv.visibility = View.VISIBLE
            //隐藏信息ll
            binding.playVideoView.findViewById<View>(R.id.infoLL).gone()
            binding.playVideoView.findViewById<View>(R.id.tvContent1).gone()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.i("onConfigurationChanged 竖屏 $ver")
            binding.playVideoView.isLand = false
            binding.playVideoView.findViewById<View>(R.id.aivFullscreen).gone()
            binding.playVideoView.findViewById<View>(R.id.llLand).visible()
            binding.horizontalTitleTv.visibility = View.GONE
            //显示信息ll
            binding.playVideoView.findViewById<View>(R.id.infoLL).visible()
            binding.playVideoView.findViewById<View>(R.id.tvContent1).visible()
        }
    }

    override val orientationObservable: OrientationObservable get() {
        return mOrientationObservable
    }

    override fun onBackPressed() {
        // Runs the same steps as the back icon when not in full screen, then super.onBackPressed
        // closes the page.
        uploadVideoWatchTime()

        intent.getStringExtra("play_video_class_id")?.takeIf { id -> id.isNotBlank() }?.let {
            LocalEventBus.post("class_video_play")
        }
        super.onBackPressed()
    }

    /**
     * 上传视频观看时长
     */
    private fun uploadVideoWatchTime() {
        // watchTime is divided by 1000 before sending. Values up to 1000 are dropped, and 4500,
        // for example, is sent as 4.
        val duration = binding.playVideoView.watchTime
        if (duration <= 1000) return

        // Only class chapter videos (no play_video_id) report watch time, keyed by their class and
        // chapter ids.
        if (intent.getStringExtra("play_video_id") == null) {
            playVM.uploadVideoWatchTime(
                intent.getStringExtra("play_video_class_id") ?: "",
                intent.getStringExtra("play_video_chapter_id") ?: "",
                duration / 1000
            )
        }
    }

    /**
     * Removes every child of the player's current parent, which after urlReadyPlay is
     * binding.container.
     */
    override fun onDestroy() {
        (mVideoView?.parent as? ViewGroup)?.removeAllViews()
        super.onDestroy()
    }

    /**
     * Dialog offering an unlock or an upgrade. It reads the activity-scoped PlayVM, so it shares
     * the mode flag and beans of PlayVideoActivity.
     */
    class VideoUpgradeDialog : BaseDialogFragment<DialogVideoUpgradeBinding>() {

        /**
         * Scoped to requireActivity(), so it returns the activity's PlayVM instance rather than
         * creating a new one.
         */
        private val upgradeVM by lazy {
            ViewModelProvider(requireActivity()).get(PlayVM::class.java)
        }

        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): DialogVideoUpgradeBinding {
            return DialogVideoUpgradeBinding.inflate(inflater, container, false)
        }

        private fun updateReserveInfo() {
            // mHotListen selects the unlock wording and button; otherwise the upgrade wording and
            // button are used.
            if (upgradeVM.mHotListen) {
                binding.tvTitle.text = "立即解锁"
                binding.tvContent.text = "尽享更多高质量付费内容"
                binding.btnConfirm.setImageResource(R.drawable.ic_video_unlock_btn)
            } else {
                binding.tvTitle.text = "即刻升级"
                binding.tvContent.text = "付费解锁高质量内容"
                binding.btnConfirm.setImageResource(R.drawable.ic_video_upgrade_btn)
            }
            // Both observers set the confirm click listener, so whichever bean was delivered last
            // decides the tracked param and the route.
            upgradeVM.classVideoContentBean.observe(viewLifecycleOwner) { bean ->
                binding.btnConfirm.setOnClickListener {
                    visitEvent()
                        .content("视频详情页_升级弹框点击")
                        .param(bean?.videoDetail?.topic ?: "")
                        .report()
                    // Navigation happens only for a non-null route, and the dialog is dismissed in
                    // either case.
                    bean?.route?.let { path -> path.to() }
                    dismiss()
                }
            }

            upgradeVM.commonVideoBean.observe(viewLifecycleOwner) { bean ->
                binding.btnConfirm.setOnClickListener {
                    visitEvent()
                        .content("视频详情页_升级弹框点击")
                        .param(bean?.title ?: "")
                        .report()
                    bean?.route?.let { path -> path.to() }
                        dismiss()
                }
            }

            binding.vClose.setOnClickListener { dismiss() }
        }

        override fun initData() {
            updateReserveInfo()
        }

        companion object {
            /**
             * Reuses a dialog already registered under the tag and returns early if it is added,
             * so repeated calls do not add a second copy while one is attached.
             */
            fun show(fragmentManager: FragmentManager) {
                var dialog =
                    fragmentManager.findFragmentByTag("VideoUpgradeDialog") as? VideoUpgradeDialog
                if (dialog == null) {
                    dialog = VideoUpgradeDialog()
                }
                if (dialog.isAdded) return
                dialog.show(fragmentManager, "VideoUpgradeDialog")
            }
        }
    }
}
