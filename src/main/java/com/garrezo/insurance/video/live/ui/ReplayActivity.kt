/*
 * Shows a two-column grid of past live-stream recordings for the live id passed in the intent,
 * with a header that features the newest recording and the host's name and avatar. Pull-to-refresh
 * and load-more on the refresh layout ask ReserveVM for history pages. The history observer
 * replaces the list on refresh and appends on load-more, then ends both loading indicators. The
 * content observer fills in the host fields and sends a tracking event, but only while a refresh
 * is running. The header and each card open the swipe video screen with the same bundle keys, and
 * the host info is shared with the adapter for that.
 */
package com.garrezo.insurance.video.live.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.image.api.loadCircle
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.router.VideoContent
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ActivityReplayBinding
import com.garrezo.insurance.video.databinding.HeaderReplayBinding
import com.garrezo.insurance.video.live.beans.LiveTrackBean
import com.garrezo.insurance.video.live.beans.PlannerInfo
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.insurance.video.live.vm.ReserveVM
import com.garrezo.lib.ext.presentSpecialState
import kotlinx.coroutines.launch

class ReplayActivity : BaseActivity<ActivityReplayBinding>() {

    /**
     * Public JVM field for the tracing agent; nothing in this class assigns it.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Created on first access and scoped to this activity, so refresh, load-more and all observers
     * share one instance and its LiveData.
     */
    private val liveVM by lazy { ViewModelProvider(this).get(ReserveVM::class.java) }
    private lateinit var mAdapter: ReplayCardAdapter
    /**
     * Host taken from the first planner in the latest content; read when the header builds its
     * navigation bundle, and copied into the adapter for the cards.
     */
    private var anchorInfo: PlannerInfo? = null
    // Called when the activity is first created.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing is started before and ended after super.onCreate, so it brackets the base
        // class's creation work.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun initData() {
        setupToolbar("回放")
        // May be null when the extra is absent; it is passed as-is to every ViewModel call.
        val liveId = intent.getStringExtra("live_id")
        binding.mRefreshLayout.setEnableLoadMore(true)
        binding.mRefreshLayout.setOnRefreshListener { liveVM.refreshHistories(liveId) }
        binding.mRefreshLayout.setOnLoadMoreListener { liveVM.loadMoreHistories(liveId) }
        mAdapter = ReplayCardAdapter()
        binding.rvReplayCards.layoutManager = GridLayoutManager(this, 2)
        binding.rvReplayCards.adapter = mAdapter
        binding.mRefreshLayout.autoRefresh()//第一次进入触发自动刷新
        // The header is inflated with no parent and registered with the adapter, which then
        // offsets item positions by its header count; the adapter's click index relies on that
        // offset.
        val header = View.inflate(this, R.layout.header_replay, null)
        val headerBinding = HeaderReplayBinding.bind(header)
        mAdapter.addHeaderView(header)
        // Loading, empty or error states from the ViewModel are drawn over the root view.
        liveVM.specialState.observe(this) {
            binding.rootView.presentSpecialState(
                it
            )
        }
        // Requests live status and host info apart from the history pages; the result arrives
        // through content below.
        liveVM.getLiveStatus(liveId)
        liveVM.content.observe(this) {
            // Content is applied only while a refresh is running, so an emission after the refresh
            // has finished leaves the header and host untouched.
            if (binding.mRefreshLayout.isRefreshing) {
                // With no planners there is no host to show or report, so the tracking event below
                // is skipped too.
                if (it?.plannerInfo.isNullOrEmpty()) {
                    return@observe
                }
                anchorInfo = it?.plannerInfo?.get(0)
                mAdapter.anchorInfo = anchorInfo
                headerBinding.userName.text = anchorInfo?.pName
                headerBinding.userImage.loadCircle(anchorInfo?.pImage)
                // The tracking call runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first.
                this.lifecycleScope.launch {
                    // visit_time turns milliseconds into whole seconds by integer division, e.g.
                    // 5999 ms gives 5; the broker code falls back to an empty string when there is
                    // no user info.
                    LiveRepo.liveTrack(
                        it!!.plannerInfo!!.first().let { planner ->
                            LiveTrackBean(
                                v1_message_title = it.live.title,
                                v1_element_content = "视频直播H5访问",
                                v1_message_type = it.live.liveStatus.toString(),
                                v1_lcs_id = planner!!.pUid,
                                v1_lcs_name = planner.pName,
                                visit_time = (System.currentTimeMillis() / 1000).toString(),
                                v1_visit_client = "Android",
                                v1_visit_sign = liveVM.visitSign.value,
                                notice_id =it.live.noticeId,
                                content_id = it.live.title,
                                v1_tg_id = UserSystem.userInfo?.brokerCode ?: "",
                                v1_page_title = it.live.title,
                                sub_content_type = 4,
                                v1_message_id = it.live.noticeId,
                                sport_name = null,
                            )
                        }
                    )
                }
            }
        }
        liveVM.history.observe(this) {
            it?.let {
                // A refresh replaces the list and rebuilds the header; any other emission is
                // treated as a load-more page and appended.
                if (binding.mRefreshLayout.isRefreshing) {
                    // An empty refresh page keeps the previous list and header, but the loading
                    // indicators below still finish.
                    if (it.isEmpty()) {
                        return@let
                    }
                    headerBinding.tvReplayTitle.text = it[0].title
                    headerBinding.tvVideoDuration.text = it[0].time
                    headerBinding.ivReplayHead.loadRound(it[0].image, 6)
                    // The header opens the swipe player with a one-item list that holds only the
                    // featured recording, at index 0.
                    headerBinding.clReplayHeader.setOnClickListener { _ ->
                        val jsonList = NBSGsonInstrumentation.toJson(
                            Gson(),
                            listOf(VideoContent("", it[0].image, null, null, "1", mutableListOf(), "", it[0].videoId))
                        )
                        val bundle = Bundle()
                        bundle.putInt("swipe_video_index", 0)
                        bundle.putString("swipe_video_list", jsonList)
                        bundle.putString("anchorName", anchorInfo?.pName)
                        bundle.putString("anchorIcon", anchorInfo?.pImage)
                        goWithParams("/video/SWIPE_VIDEO", bundle)
                    }
                    // This also clears the adapter's cached video list, so the next card tap
                    // rebuilds it from the new data.
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }
            }
            // Both indicators are closed on every emission, including null, because the observer
            // can't tell which request produced the data.
            binding.mRefreshLayout.finishRefresh()
            binding.mRefreshLayout.finishLoadMore()
        }
    }

    override fun createViewBinding(): ActivityReplayBinding =
        ActivityReplayBinding.inflate(layoutInflater)

    /**
     * Key presses are reported to the tracing agent before normal handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Restart, resume and start wrap super in tracing begin and end calls; stop only reports
     * before super.
     */
    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
