/*
 * Shows a reservation screen for an upcoming live session and hands off to LiveActivity once the
 * session is live. initData reads an optional live id and an optional LiveInfo from the intent,
 * calls registerSocketGroup with the id, then either renders the passed info or asks LiveVM for
 * the status. After that, LiveVM's isReserved, liveStatus and content LiveData drive the UI.
 * update stores noticeId on the view model, and the reserve button later posts with it. On destroy
 * a leave event reports entry time, exit time and time spent in seconds, and the lifecycle
 * overrides wrap their super calls with NBS instrumentation.
 */
package com.garrezo.insurance.video.live.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.ImageLoader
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
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ActivityReservationBinding
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.vm.LiveVM
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.getRandom
import com.garrezo.lib.utils.LogUtils

class ReservationActivity : BaseActivity<ActivityReservationBinding>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Entry time in epoch seconds, set by initEventData. While it is still 0, reportEvent sends
     * nothing.
     */
    private var visitTime: Long = 0
    /**
     * Created lazily on first use inside initData. It is scoped to this activity through
     * ViewModelProvider, so it outlives configuration changes.
     */
    private val liveVM by lazy {
        ViewModelProvider(this).get(LiveVM::class.java)
    }


    override fun createViewBinding(): ActivityReservationBinding {
        return ActivityReservationBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initEventData()
        val liveId = intent.getStringExtra("live_id")
        // The as? cast gives null when the extra is missing or is not a LiveInfo.
        val liveInfo = intent.getParcelableExtra<Parcelable>("reserve_info") as? LiveInfo
        if (liveId != null) {
            liveVM.registerSocketGroup(liveId, lifecycle)
        }

        // Passed info renders at once; without it the screen keeps its layout defaults until an
        // observer below receives data.
        if (liveInfo != null) {
            update(liveInfo)
        } else {
            liveVM.getLiveStatus()
        }
        // Both login and logout trigger a fresh status query, so the shown state follows the
        // current user.
        LocalEventBus.observe(
            listOf(
                "qijianbao_login",
                "qijianbao_login_out"
            ), lifecycle
        ) {
            liveVM.getLiveStatus()
        }

        liveVM.isReserved.observe(this, Observer {
            // Only true changes anything; false leaves the button as update last set it.
            if (it) {
                //显示预约成功弹窗
                ReserveSuccessDialog.show(supportFragmentManager)
                binding.tvReserve.text = "已预约"
                binding.tvReserve.isEnabled = false
            }
        })
        liveVM.liveStatus.observe(this, Observer {
            // Status 1 means live: this screen swaps to LiveActivity with no transition animation
            // and finishes, so back does not return here. Any other value, or null, keeps this
            // screen.
            if (it != null && it == 1) {
                val liveIntent = Intent(this@ReservationActivity, LiveActivity::class.java)
                liveIntent.putExtra("live_id", liveId)
                startActivity(liveIntent)
                overridePendingTransition(0, 0)
                finish()
            }
        })
        liveVM.content.observe(this, Observer {
            update(it)
        })
        binding.tvReserve.setOnClickListener { view ->
            if (!UserSystem.isLogin()){
                to(Route(null, "login"))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            liveVM.postReserve(liveVM.noticeId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.icBack.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Only the first planner entry is shown, and a null or empty list leaves name and avatar
     * untouched. The poster falls back to R.drawable.ic_live_bg. isReserve must be exactly 0 to
     * enable the button; null info or a null isReserve compares as not 0, so the button shows as
     * reserved and is disabled.
     */
    private fun update(liveInfo: LiveInfo?) {
        if (!liveInfo?.plannerInfo.isNullOrEmpty()) {
            val plannerInfo = liveInfo?.plannerInfo?.get(0)
            binding.tvUserName.text = plannerInfo?.pName
            ImageLoadFactory.getImageLoader().loadImage(binding.ivUserIcon, plannerInfo?.pImage, ImageLoader.TransFormType(ImageLoader.TransFormEnum.CircleTrans))
            LogUtils.i("update"+plannerInfo?.pImage+" ")

        }

        LogUtils.i("update"+liveInfo+" ")

        ImageLoadFactory.getImageLoader().loadImage(binding.ivLiveReserveBg, liveInfo?.live?.noticeSharePoster, R.drawable.ic_live_bg, true)
        liveVM.noticeId = liveInfo?.live?.noticeId
        val tvReserve = binding.tvReserve
        if (liveInfo?.live?.isReserve == 0) {
            binding.tvReserve.isEnabled = true
            tvReserve.text = "立即预约"
        } else {
            binding.tvReserve.isEnabled = false
            tvReserve.text = "已预约"
        }
    }


    private fun initEventData() {
        // Integer division truncates to whole seconds, e.g. 1700000123456 ms becomes 1700000123.
        visitTime = System.currentTimeMillis() / 1000
    }

    // Reports the visit duration when the page is destroyed
    override fun onDestroy() {
        // Runs before super.onDestroy so the event is sent while the activity is still intact.
        reportEvent()
        super.onDestroy()
    }

    private fun reportEvent() {
        if (visitTime != 0L) {
            LogUtils.i("reportEvent   " + 2)
            val leaveTime = System.currentTimeMillis() / 1000
            // Notice and planner fields come from the intent extra, not from liveVM.content. So
            // when the info arrived only through the view model, they are sent as empty strings.
            val liveInfo = intent.getParcelableExtra<Parcelable>("reserve_info") as? LiveInfo
            val noticeTitle = liveInfo?.live?.noticeTitle
            val noticeId = liveInfo?.live?.noticeId
            val plannerInfo = liveInfo?.plannerInfo?.getOrNull(0)
            leaveEvent()
                .sport_name("视频直播APP访问时长")
                .content("视频直播APP访问时长")
                .wx_openid(UserSystem.userInfo?.wxOpenid ?: "")
                .wx_uid(UserSystem.userInfo?.wxUnionid ?: "")
                .type("2")
                .notice_id(noticeId ?: "")
                .v1_page_title(noticeTitle ?: "")
                .title(noticeTitle ?: "")
                .v1_lcs_id(plannerInfo?.pUid ?: "")
                .v1_lcs_name(plannerInfo?.pName ?: "")
                .v1_room_no(intent.getStringExtra("live_id") ?: "")
                .v1_visit_client("app")
                .visit_time(visitTime.toString())
                .v1_visit_sign(getRandom())
                .leave_time(leaveTime.toString())
                .access_time((leaveTime - visitTime).toString())
                .report()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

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
