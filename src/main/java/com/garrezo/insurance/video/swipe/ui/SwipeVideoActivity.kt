/*
 * Plays a vertical ViewPager2 feed of videos by moving one shared player view into whichever page
 * becomes current. The list is parsed from a JSON intent extra and filtered to entries whose type
 * is "1". startPlay fetches a missing URL through VideoRepo, then urlReadyPlay attaches the page's
 * controls and starts playback. Page callbacks track scroll direction and pause or resume
 * PreloadManager around the current position. When an anchor name is passed, the entry time is
 * recorded and onDestroy reports a leave event with the elapsed seconds.
 */
package com.garrezo.insurance.video.swipe.ui

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insurance.common.eventtrack.access_time
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.leaveEvent
import com.garrezo.insurance.common.eventtrack.leave_time
import com.garrezo.insurance.common.eventtrack.notice_id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.sport_name
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_id
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.eventtrack.v1_page_title
import com.garrezo.insurance.common.eventtrack.v1_room_no
import com.garrezo.insurance.common.eventtrack.v1_visit_client
import com.garrezo.insurance.common.eventtrack.v1_visit_sign
import com.garrezo.insurance.common.eventtrack.visit_time
import com.garrezo.insurance.common.eventtrack.wx_openid
import com.garrezo.insurance.common.eventtrack.wx_uid
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.databinding.ActivitySwpieBinding
import com.garrezo.insurance.video.swipe.beans.Content
import com.garrezo.insurance.video.swipe.repo.VideoRepo
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.getRandom
import com.garrezo.lib.ext.setSingleClickListener
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.player.control.cache.PreloadManager
import com.garrezo.thirdparty.player.control.player.VideoPlayerView
import com.garrezo.thirdparty.player.ui.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwipeVideoActivity : BaseActivity<ActivitySwpieBinding>() {


    /**
     * The adapter holds this same list object, so adding entries here and then notifying the
     * adapter is what fills the pages.
     */
    private val mVideoList = mutableListOf<Content>()

    private lateinit var mSwipeVideoAdapter: SwipeVideoAdapter
    /**
     * Index of the page that holds the player. onPageSelected ignores a selection equal to it, so
     * its initial 0 matches the direct startPlay(0) path.
     */
    private var mCurPos: Int = 0
    /**
     * A single player instance is reused for every page rather than one per page.
     */
    private lateinit var mVideoView: VideoPlayerView<*>
    private lateinit var mController: SwipeVideoController
    private lateinit var mPreloadManager: PreloadManager
    /**
     * The pending URL fetch. Each startPlay cancels it, so a slow response for a page the user
     * already left never attaches the player there.
     */
    var job: Job? = null

    override fun createViewBinding(): ActivitySwpieBinding {
        return ActivitySwpieBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initViewPager creates the adapter that initLiveData notifies, and
     * mPreloadManager is assigned before any scroll callback can read it.
     */
    override fun initData() {
        initReplay()
        binding.icBack.setSingleClickListener {
            finish()
        }
        StatusBarUtil.setTransparent(this)
        initViewPager()
        initVideoView()
        mPreloadManager = PreloadManager.getInstance(this)
        initLiveData()
        val index = intent.getIntExtra("swipe_video_index", 0)
        // Posted so it runs after layout, when view holders exist. Selecting page 0 while already
        // on it fires no selection callback, so index 0 plays directly. Any other index goes
        // through setCurrentItem, whose onPageSelected calls startPlay.
        binding.vp2SwipeVideo.post {
            if (index == 0) {
                startPlay(0)
            } else {
                binding.vp2SwipeVideo.setCurrentItem(index, false)
            }
        }
        lifecycleScope.launch {

        }
        binding.attention.clickSafety {

        }
    }

    /**
     * The anchor header is shown only when anchorName is non-blank, and only then is the visit
     * timer started, so otherwise reportEvent sends nothing.
     */
    private fun initReplay(): Unit {
        val anchorName = intent.getStringExtra("anchorName")
        val anchorIcon = intent.getStringExtra("anchorIcon")
        if (!anchorName.isNullOrBlank()) {
            binding.ctlAnchorInfoView.visible()
            binding.ivAnchorIcon.loadCircle(anchorIcon)
            binding.tvAnchorName.text = anchorName
            initEventData()
        }

    }

    /**
     * Seconds since the epoch; 0 means no timer was started.
     */
    private var visitTime: Long = 0;
    private fun initEventData() {
        visitTime = System.currentTimeMillis() / 1000
    }

    /**
     * Parses the same list extra as initLiveData, but unfiltered, and uses its first entry for the
     * titles. For example, a visit at 1000 and a leave at 1090 report access_time "90".
     */
    private fun reportEvent() {
        if (visitTime != 0L) {
            val stopVisitTime = System.currentTimeMillis() / 1000
            val json = intent.getStringExtra("swipe_video_list")
            val gson = Gson()
            val listType = object : TypeToken<List<Content>>() {}.type
            var videos: List<Content>? = gson.fromJson<List<Content>>(json!!, listType)

            val content = videos?.get(0)
            LogUtils.i("reportEvent   0")
            (
                leaveEvent()
                    .sport_name("视频直播APP访问时长").content("视频直播APP访问时长")
                    .wx_openid(UserSystem.getUserInfo()?.wxOpenid ?: "")
                    .wx_uid(UserSystem.getUserInfo()?.wxUnionid ?: "")
                    .type("0")
                    .notice_id(intent.getStringExtra("notice_id") ?: "")
                    .v1_page_title(content?.title ?: "")
                    .title(content?.title ?: "")
                    .v1_lcs_id(intent.getStringExtra("anchorId") ?: "")
                    .v1_lcs_name(intent.getStringExtra("anchorName") ?: "")
                    .v1_room_no(intent.getStringExtra("live_id") ?: "")
                    .v1_visit_client("app")
                    .visit_time(visitTime.toString())
                    .v1_visit_sign(getRandom())
                    .leave_time(stopVisitTime.toString())
                    .access_time((stopVisitTime - visitTime).toString())
            ).report()

        }
    }


    /**
     * The player loops its current video, and the controller created here receives each page's
     * control components later in urlReadyPlay.
     */
    private fun initVideoView() {
        mController = SwipeVideoController(this)
        val videoView = VideoPlayerView<Any>(this)
        videoView.initLifeCycle(this)
        videoView.setLooping(true)
        videoView.setRenderViewFactory(SwipeVideoRenderViewFactory.create())
        videoView.setVideoController(mController)
        mVideoView = videoView
    }

    private fun initViewPager() {
        val vp2: ViewPager2 = binding.vp2SwipeVideo
        // Keeps four pages on each side bound, which makes it more likely that
        // findViewHolderForAdapterPosition finds the target page.
        vp2.offscreenPageLimit = 4
        mSwipeVideoAdapter = SwipeVideoAdapter(mVideoList)
        vp2.adapter = mSwipeVideoAdapter
        vp2.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // mCurItem is captured when a drag starts. A scrolled position below it means the drag
            // is toward earlier pages: for example, dragging from page 3 reports position 2, and 2
            // < 3 sets the reverse flag.
            private var mIsReverseScroll: Boolean = false
            private var mCurItem: Int = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurItem) {
                    return
                }

                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                LogUtils.i(
                    " position: " + position

                )
                super.onPageSelected(position)
                if (position == mCurPos) {
                    return
                }
                // Deferred with post so playback starts after the selection has been laid out.
                binding.vp2SwipeVideo.post { startPlay(position) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = vp2.getCurrentItem()
                }
                // Preloading pauses during any drag or settle and resumes once the pager is idle,
                // always centred on mCurPos and in the last scroll direction.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })
    }

    /**
     * If the target page is not laid out yet, startPlay retries every 100 ms until its view holder
     * exists.
     */
    private fun startPlay(position: Int) {
        job?.cancel();
        val viewHolder =
            mSwipeVideoAdapter.recyclerView.findViewHolderForAdapterPosition(position) as? SwipeVideoAdapter.ViewHolder
        if (viewHolder == null) {
            binding.vp2SwipeVideo.postDelayed({ startPlay(position) }, 100)
            return
        }
        LogUtils.i(
            " position: " + position + "  viewHolder: " + viewHolder
        )
        // The shared player is released and detached from its previous page before it is reused.
        mVideoView.release()
        Utils.removeViewFormParent(mVideoView)
        val visibleContent: Content = mVideoList[position]
        // 获取url
        var playUrl: String? = null;
        // The fetched URL is stored on the Content, so returning to this page later skips the
        // network call.
        if (visibleContent.videoUrl.isNullOrBlank()) {
            job = lifecycleScope.launch(Dispatchers.Main) {
                val response = VideoRepo.getVideoInfo(visibleContent.video_id)
                visibleContent.videoUrl = response.data?.url;
                playUrl = response.data?.url
                urlReadyPlay(playUrl, viewHolder)
            }
        } else {
            playUrl = visibleContent.videoUrl
            urlReadyPlay(playUrl, viewHolder)
        }
        // Set right away, even while the fetch is still pending, so repeated selections of the
        // same page are ignored.
        mCurPos = position
    }

    /**
     * The player is inserted at child index 0 so it sits beneath the page's other views. If
     * viewHolder is null, no components or view are attached, but start is still called.
     */
    fun urlReadyPlay(
        playUrl: String?,
        viewHolder: SwipeVideoAdapter.ViewHolder?
    ) {
        mVideoView.setUrl(playUrl)
        mController.addControlComponent(viewHolder?.mSwipeVideoView, true)
        mController.addControlComponent(viewHolder?.mCommonVideoView, true)
        viewHolder?.mPlayerContainer?.addView(mVideoView, 0)
        mVideoView.start()
    }

    fun initLiveData() {
        val json = intent.getStringExtra("swipe_video_list")
        val gson = Gson()
        val type = object : TypeToken<List<Content>>() {}.type
        var videos: List<Content>? = gson.fromJson(json!!, type)
        // Only entries of type "1" are kept, so the intent's index and the page positions refer to
        // this filtered list.
        videos = videos?.filter { it.type == "1" }
        val oldSize = mVideoList.size
        mVideoList.addAll(videos ?: emptyList())
        mSwipeVideoAdapter.notifyItemRangeChanged(oldSize, mVideoList.size)
    }

    /**
     * The visit is reported before teardown. Clearing the player's parent detaches the shared view
     * from its last page.
     */
    override fun onDestroy() {
        reportEvent()
        mPreloadManager.removeAllPreloadTask()
        val parent = mVideoView.parent
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
        super.onDestroy()
    }


}
