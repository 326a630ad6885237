/*
 * Runs the live-room screen, which either shows a live stream or plays a recorded video and lists
 * the room's past broadcasts in a side drawer. onCreate reads the ids from the intent and hands
 * them to LiveVM. initData then observes LiveData from that view model and reports visits to the
 * tracking endpoints. While the content is live, it also reports a repeating "visiting" event.
 * Finally it stacks three fragments in one container and shows either the player or the preview,
 * depending on whether a video_id extra is present. LiveVM.isLiveShow is set by several observers
 * and the entry branch, and it is read by the more-dialog and orientation handlers, so the last
 * writer wins.
 */
package com.garrezo.insurance.video.live.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.environment
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.param
import com.garrezo.insurance.common.eventtrack.param2
import com.garrezo.insurance.common.eventtrack.remain
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_id
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.eventtrack.visit_time
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.databinding.ActivityLiveBinding
import com.garrezo.insurance.video.databinding.DialogLiveHistoryBinding
import com.garrezo.insurance.video.live.beans.LiveTrackBean
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.insurance.video.live.ui.fg.video.PlayVideoFragment
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.lib.ext.OrientationObservable
import com.garrezo.lib.ext.OrientationObserver
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.getScreenOrientation
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.isFullScreen
import com.garrezo.lib.ext.switchScreenOrientation
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity that hosts the live room, and also serves as the OrientationObserver whose observable
 * is mOrientationObservable.
 */
class LiveActivity : BaseActivity<ActivityLiveBinding>(), OrientationObserver {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created lazily on first access; ViewModelProvider(this) scopes it to this activity, so the
     * same instance survives configuration changes.
     */
    val liveVM by lazy {
        ViewModelProvider(this)[LiveVM::class.java]
    }

    /**
     * Holds the most recent quality dialog; it is replaced each time the quality entry of the
     * more-dialog is clicked.
     */
    var definitionDialog: LiveDefinitionDialog? = null
    private var liveMoreDialog: LiveMoreDialog? = null

    /**
     * Both enable and enableReverse start false; the instance is exposed to callers only through
     * orientationObservable.
     */
    private val mOrientationObservable: OrientationObservable = OrientationObservable(this).apply {
        enable = false
        enableReverse = false
    }
    /**
     * Handle to the repeating visit-report coroutine; it is cancelled before a new loop starts, so
     * this field never tracks more than one loop.
     */
    private var livePointJob: Job? = null

    /**
     * The window feature and flags are set before super.onCreate, so they apply before any content
     * view is installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState)

        val liveId = intent.getStringExtra("live_id")
        val videoId = intent.getStringExtra("video_id")
        val noticeId = intent.getStringExtra("notice_id")
        // Without live_id the screen cannot load, so it finishes, but it still closes the create
        // trace; videoId and noticeId may be null.
        if (liveId == null) {
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        liveVM.initLiveId(liveId, videoId, noticeId)
        StatusBarUtil.setColor(this, resources.getColor(com.garrezo.insurance.video.R.color.black, null))
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun initData() {
        // The drawer content is made 28dp narrower than the screen, with +0.5f rounding the
        // dp-to-px value. For example, 1080px wide at density 3 gives 1080 − 84.5 = 995.5,
        // truncated to 995.
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        val layoutParams = binding.drawLayoutContent.layoutParams
        layoutParams.width = (screenWidth - (28 * displayMetrics.density + 0.5f)).toInt()
        binding.drawLayoutContent.layoutParams = layoutParams

        // 回放: the room's past lives in the end drawer; a tap plays the chosen one
        val history = DialogLiveHistoryBinding.inflate(layoutInflater, binding.drawLayoutContent, true)
        val historyAdapter = LiveHistoryAdapter()
        history.rvProducts.adapter = historyAdapter
        // Choosing a past broadcast switches playback in the view model, then closes the END
        // drawer on drawerLt.
        historyAdapter.routeAction {
            liveVM.setPlayBackVideo(it)
            binding.drawerLt.closeDrawer(GravityCompat.END)
        }
        history.refreshLayout.setOnRefreshListener { liveVM.refreshLivePlayBack() }
        history.refreshLayout.setOnLoadMoreListener { liveVM.loadMoreLivePlayBack() }
        // The count comes from the emission's total, but the list is rebuilt from the accumulated
        // playBackLiveS. Both refresh and load-more are finished on every emission, whichever one
        // started it.
        liveVM.playBackLive.observe(this) {
            history.tvNum.text = "共${it.total}场直播"
            historyAdapter.setList(liveVM.playBackLiveS.toList())
            history.refreshLayout.finishRefresh()
            history.refreshLayout.finishLoadMore()
        }
        // The empty view shows for every state except NORMAL.
        liveVM.playBackState.observe(this) {
            if (it == SpecialStatus.NORMAL) history.llEmpty.root.gone() else history.llEmpty.root.visible()
        }
        // A full rebind is needed because the highlight moves between two rows.
        liveVM.currentHistoryPos.observe(this) {
            historyAdapter.currentChoose = it
            historyAdapter.notifyDataSetChanged()
        }
        history.refreshLayout.autoRefresh() // runs once the room id is set (after onCreate's initLiveId)

        // Null emissions are ignored, and statuses other than 0, 1 and 2 change nothing.
        liveVM.playBackVideo.observe(this) {
            it?.let {
                when (it.liveStatus) {
                    0 -> {
                        // 直播状态 0回放 1直播中 2预告
                        liveVM.isLiveShow = false
                        binding.ivMore.visibility = View.GONE
                    }
                    1 -> {
                        liveVM.isLiveShow = true
                        liveVM.getLiveRules()
                    }
                    2 -> {
                        liveVM.isLiveShow = false
                    }
                }
            }
        }

        // Tracking runs only when at least one planner is present, and it always uses the first
        // one.
        liveVM.content.observe(this) {
            val plannerInfo = it?.plannerInfo

            if (it != null && plannerInfo != null && plannerInfo.isNotEmpty()) {
                lifecycleScope.launch {
                    val planner = it.plannerInfo!!.first()
                    // Visit times are whole seconds as strings; for example, 12345678 ms / 1000
                    // gives "12345".
                    val liveTrackBean = LiveTrackBean(
                        v1_message_title = it.live.title,
                        v1_element_content = "视频直播H5访问",
                        v1_message_type = "${it.live.liveStatus}",
                        v1_lcs_id = planner!!.pUid,
                        v1_lcs_name = planner.pName,
                        visit_time = (System.currentTimeMillis() / 1000).toString(),
                        v1_visit_client = "Android",
                        notice_id = it.live.noticeId,
                        v1_page_title = it.live.title,
                        v1_visit_sign = liveVM.visitSign.value,
                        v1_tg_id = UserSystem.getUserInfo()?.brokerCode ?: "",
                        content_id = it.live.title,
                        sub_content_type = 4,
                        v1_message_id = it.live.noticeId,
                        sport_name = null,
                    )
                    // Launched in lifecycleScope, so this reporting is cancelled if the activity
                    // is destroyed first.
                    LiveRepo.liveTrack(liveTrackBean)
                    // 直播中时上报页面访问
                    if (it.live.liveStatus == 1) {
                        visitEvent().title(it.live.title)
                            .param2("直播")
                            .v1_lcs_name(planner.pName)
                            .visit_time((System.currentTimeMillis() / 1000).toString())
                            .param(it.live.noticeId)
                            .id(it.live.noticeId)
                            .source(it.live.roomTitle + intent.getStringExtra("live_id"))
                            .environment("6")
                            .type("7")
                            .content("直播间_页面访问")
                            .report()
                    }
                }
            }

            // This branch runs independently of the planner check above; null content or a null
            // status falls into else and clears isLiveShow.
            when (it?.live?.liveStatus) {
                1 -> {
                    liveVM.isLiveShow = true
                    // The more button appears here only in portrait; onConfigurationChanged
                    // handles it after a later rotation.
                    if (getScreenOrientation(this@LiveActivity) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        // 竖屏
                        binding.ivMore.visibility = View.VISIBLE
                    }
                    // The first "visiting" report is sent after 3 s, then one every 3 s, matching
                    // remain("3"). The loop ends only when the job is cancelled, either by a close
                    // signal from liveStatus_2, by a later live emission starting a new loop, or by
                    // lifecycleScope ending.
                    livePointJob?.cancel()
                    livePointJob = lifecycleScope.launch {
                        delay(3000)
                        while (true) {
                            // Each tick reads the current content value rather than the captured
                            // emission, so title or status changes show up in the next report. If
                            // content is null, the tick is skipped but the loop keeps running.
                            liveVM.content.value?.let {
                                val planner = it.plannerInfo?.firstOrNull()
                                val statusName = when (it.live.liveStatus) {
                                    0 -> "回放"
                                    1 -> "直播"
                                    2 -> "预告"
                                    else -> ""
                                }
                                visitEvent().title(it.live.title)
                                    .param2(statusName)
                                    .v1_lcs_id(planner?.pUid.orEmpty())
                                    .v1_lcs_name(planner?.pName.orEmpty())
                                    .environment("6")
                                    .id(it.live.noticeId)
                                    .remain("3")
                                    .source(it.live.roomTitle + intent.getStringExtra("live_id"))
                                    .content("直播间_正在访问")
                                    .report()
                            }
                            delay(3000)
                        }
                    }
                }

                else -> {
                    liveVM.isLiveShow = false
                }
            }
        }

        // 播放授权错误码
        liveVM.liveAuthorityInfo.observe(this) {
            // Only this one code has a visible effect; other values are ignored.
            when (it) {
                -2200 -> {
                    binding.stateImage.visible()
                }
            }
        }

        // -1 re-fetches the status and stops the visit loop, 0 only re-fetches, and any other
        // value does nothing.
        liveVM.liveStatus.observe(this) {
            when (it) {
                -1 -> {
                    LogUtils.e("关播")
                    liveVM.getLiveStatus()
                    livePointJob?.cancel()
                }
                else -> {
                    if (it == 0) {
                        liveVM.getLiveStatus()
                    }
                }
            }
        }

        // Clears PipManager2.enableAutoDiscover before finishing, as onBackPressed also does.
        binding.ivBack.setOnClickListener {
            PipManager2.enableAutoDiscover = false
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Callbacks are attached to each new dialog instance, so they always capture the current
        // activity and view model.
        binding.ivMore.clickSafety {
            // 点击更多
            liveMoreDialog = LiveMoreDialog.show(supportFragmentManager)
            liveMoreDialog?.definitionClick = {
                // 画质
                definitionDialog = LiveDefinitionDialog.show(supportFragmentManager)
            }
            liveMoreDialog?.smallClick = {
                if (!liveVM.isCodeVerify && liveVM.isLiveShow) {
                    PipManager2.startFloat(this) {
                        finish()
                    }
                }
            }
        }

        // drawerLayout
        val drawerLayout = binding.drawerLayout
        // If the drawer is already laid out with no pending layout, it opens at once. Otherwise a
        // one-shot listener removes itself on the first layout pass, so it opens only once.
        if (ViewCompat.isLaidOut(drawerLayout) && !drawerLayout.isLayoutRequested) {
            binding.drawerLayout.openDrawer()
        } else {
            drawerLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    drawerLayout.removeOnLayoutChangeListener(this)
                    binding.drawerLayout.openDrawer()
                }
            })
        }
        binding.drawerLayout.addDrawerListener(LiveDrawerListener())

        val playVideoFg = PlayVideoFragment()
        val reservationFg = ReservationFragment()
        val livePreviewFg = LivePreviewFragment()

        // All three fragments share one container; the reservation fragment is always hidden and
        // capped at STARTED, and only one of the other two is shown and RESUMED.
        val transaction = supportFragmentManager.beginTransaction().apply {
            add(com.garrezo.insurance.video.R.id.container, playVideoFg)
            add(com.garrezo.insurance.video.R.id.container, reservationFg)
            add(com.garrezo.insurance.video.R.id.container, livePreviewFg)
            setMaxLifecycle(reservationFg, Lifecycle.State.STARTED)
            hide(reservationFg)
        }

        // The presence of video_id alone decides between the recorded-video and live paths.
        val byLeftSide = intent.getStringExtra("video_id") != null

        if (byLeftSide) {
            // 进播放器 不是直播
            liveVM.isLiveShow = false
            transaction.apply {
                setMaxLifecycle(livePreviewFg, Lifecycle.State.STARTED)
                hide(livePreviewFg)
                setMaxLifecycle(playVideoFg, Lifecycle.State.RESUMED)
                show(playVideoFg)
            }

            val anchorNameP = intent.getStringExtra("anchorName")
            val videoTitle = intent.getStringExtra("videoTitle")
            val anchorId = intent.getStringExtra("anchorId")
            lifecycleScope.launch {
                val liveTrackBean = LiveTrackBean(
                    v1_message_title = videoTitle,
                    v1_element_content = "视频直播H5访问",
                    v1_message_type = "0",
                    v1_lcs_id = anchorId,
                    v1_lcs_name = anchorNameP,
                    visit_time = (System.currentTimeMillis() / 1000).toString(),
                    v1_visit_client = "Android",
                    content_id = videoTitle,
                    v1_page_title = videoTitle,
                    v1_visit_sign = liveVM.visitSign.value,
                    v1_tg_id = UserSystem.getUserInfo()?.brokerCode ?: "",
                    sub_content_type = 4,
                    v1_message_id = intent.getStringExtra("video_id"),
                    sport_name = null,
                )
                LiveRepo.liveTrack(liveTrackBean)
            }
        } else {
            // 进直播中页面
            liveVM.isLiveShow = true
            transaction.apply {
                setMaxLifecycle(playVideoFg, Lifecycle.State.STARTED)
                hide(playVideoFg)
                setMaxLifecycle(livePreviewFg, Lifecycle.State.RESUMED)
                show(livePreviewFg)
            }
        }
        // The commit goes through even if the instance state has already been saved.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Acts only in portrait: the back button hides while the keyboard is up unless code
     * verification is active, and shows again otherwise.
     */
    fun showKeyBoard(isShow: Boolean) {
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getScreenOrientation(this)) {
            if (isShow && !liveVM.isCodeVerify) {
                binding.ivBack.gone()
            } else {
                binding.ivBack.visible()
            }
        }
    }

    /**
     * Landscape hides both buttons; portrait restores back, and restores more only while
     * isLiveShow is true.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.drawerLayout.setDrawerLockMode(2)
                binding.ivBack.visibility = View.GONE
                binding.ivMore.visibility = View.GONE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.drawerLayout.setDrawerLockMode(0)
                binding.ivBack.visibility = View.VISIBLE
                if (liveVM.isLiveShow) {
                    binding.ivMore.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * In fullscreen, back only rotates the screen out of fullscreen and does not leave the screen.
     */
    override fun onBackPressed() {
        if (isFullScreen()) {
            switchScreenOrientation()
            return
        }
        PipManager2.enableAutoDiscover = false
        super.onBackPressed()
        finishAfterTransition()
    }

    /**
     * Satisfies OrientationObserver by returning the single instance created at construction.
     */
    override val orientationObservable: OrientationObservable get() = mOrientationObservable

    /**
     * Called by BaseActivity to build the binding that the binding property returns.
     */
    override fun createViewBinding(): ActivityLiveBinding {
        return ActivityLiveBinding.inflate(layoutInflater)
    }
    /**
     * Records the key action before normal key handling, and returns that handling's result
     * unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean { NBSActionInstrumentation.onKeyDownAction(keyCode,this.javaClass.name) 
return super.onKeyDown(keyCode,event) }
    /**
     * Each lifecycle wrapper marks begin before super and end after it, so the measured span
     * covers the framework call.
     */
    override fun onRestart() { NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name); super.onRestart();NBSAppInstrumentation.activityRestartEndIns() }
    override fun onResume() { NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name); super.onResume();NBSAppInstrumentation.activityResumeEndIns() }
    override fun onStart() { NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name); super.onStart();NBSAppInstrumentation.activityStartEndIns() }
    override fun onStop() { NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name); super.onStop() }
}
