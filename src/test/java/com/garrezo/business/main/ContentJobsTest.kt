package com.garrezo.business.main

import android.app.Activity
import android.content.Intent
import com.garrezo.business.main.home.ui.TeacherActivity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.garrezo.business.main.home.ui.ClassDetailActivity
import com.garrezo.business.main.service.ui.ClassSearchActivity
import com.garrezo.business.main.service.ui.ClassZoneActivity
import com.garrezo.business.main.service.ui.annuity.ClassSortAdapter
import com.garrezo.insuarce.ui.view.flowlayout.TagFlowLayout
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.garrezo.business.main.learn.ui.upgrade.VipUpGradeActivity
import com.garrezo.business.main.learn.ui.upgrade.VipUpgradeChildFragment
import com.garrezo.business.main.learn.ui.upgrade.VipUpgradeFragment
import com.garrezo.business.main.mine.ui.AttentionActivity
import com.garrezo.business.main.mine.ui.CourseActivity
import com.garrezo.business.main.mine.ui.CourseDetailActivity
import com.garrezo.business.main.mine.ui.SearchResultFragment
import com.garrezo.common.web.WebActivity
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.insurance.video.play.ui.PlayVideoActivity
import com.garrezo.thirdparty.pay.PayRepo
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import com.garrezo.business.main.dynamic.CaseNewDynamicActivity
import com.garrezo.business.main.dynamic.HistoricalRecordActivity
import com.garrezo.business.main.dynamic.ui.CaseNewDynamicAdapter
import com.garrezo.business.main.dynamic.ui.DynamicActivity
import com.garrezo.business.main.dynamic.ui.HistoricalAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.home.ui.InvestTipsActivity
import com.garrezo.business.main.home.ui.NewsActivity
import com.garrezo.business.main.live.ui.LiveZoneActivity
import com.garrezo.business.main.live.ui.LiveZoneAdapter
import com.garrezo.business.main.live.ui.LiveCalendarAdapter
import com.garrezo.business.main.live.ui.LiveGroupFragment
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.os.Looper
import java.time.Duration
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Content screens reached by their route names from the start. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    @get:Rule val server = Servers()

    @Before
    fun start() {
        // ARouter starts activities from the application it was first set up with; each test has its own
        arouter("_ARouter", "mContext").set(null, RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        // the next test's application sets ARouter up again
        arouter("ARouter", "hasInit").setBoolean(null, false)
        arouter("_ARouter", "hasInit").setBoolean(null, false)
    }

    private fun arouter(cls: String, field: String) =
        Class.forName("com.alibaba.android.arouter.launcher.$cls").getDeclaredField(field).apply { isAccessible = true }

    private fun open(rname: String, id: String? = null): Intent {
        Route(RouterPath(r_id = id), rname).to()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun <A : Activity> build(cls: Class<A>, intent: Intent): A {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Route cs_teacher_talk opens the teacher pages, one tab per teacher the server lists. */
    @Test
    fun teacherTalkShowsATabPerTeacher() {
        val activity = build(TeacherActivity::class.java, open("cs_teacher_talk"))
        waitUntil { activity.findViewById<ViewGroup>(R.id.tabContainer).childCount == 1 }
    }

    /** Route cs_today_yesterday opens the news list with the server's "zy" articles, both rows laid out. */
    @Test
    fun todayYesterdayNewsListsTheArticles() {
        val activity = build(NewsActivity::class.java, open("cs_today_yesterday"))
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1) != null }
    }

    /** Route cs_invest opens the invest tips with a tab per teacher the server lists. */
    @Test
    fun investTipsShowATabPerTeacher() {
        val activity = build(InvestTipsActivity::class.java, open("cs_invest"))
        waitUntil { activity.findViewById<ViewGroup>(R.id.tabContainer).childCount == 2 }
    }

    /** Route cs_live_zone opens the live zone with the server's live calendar as a header; a day of two lives takes the two-live row. */
    @Test
    fun liveZoneShowsTheCalendar() {
        val activity = build(LiveZoneActivity::class.java, open("cs_live_zone"))
        val adapter = activity.findViewById<RecyclerView>(R.id.rvContent).adapter as LiveZoneAdapter
        waitUntil { adapter.headerLayout?.findViewById<RecyclerView>(R.id.rvCalendar)?.findViewHolderForAdapterPosition(1)
            ?.itemView?.findViewById<TextView>(R.id.aivLiveTime)?.text == "12月18日21:00" }
    }

    /** A calendar row that showed a reserved live on air and is bound to a coming live not reserved offers the reserve again and drops "on air". */
    @Test
    fun reusedCalendarRowDropsTheReservedAndOnAirStates() {
        val activity = build(LiveZoneActivity::class.java, open("cs_live_zone"))
        val adapter = activity.findViewById<RecyclerView>(R.id.rvContent).adapter as LiveZoneAdapter
        val calendar = { adapter.headerLayout?.findViewById<RecyclerView>(R.id.rvCalendar) }
        waitUntil { calendar()?.findViewHolderForAdapterPosition(1) != null }
        val calendarAdapter = calendar()!!.adapter as LiveCalendarAdapter
        val row = calendar()!!.findViewHolderForAdapterPosition(0) as BaseViewHolder
        calendarAdapter.data[0] = calendarAdapter.data[0].copy(liveStatus = 1)
        calendarAdapter.data[0].isReserved = 1
        calendarAdapter.onBindViewHolder(row, 0)
        calendarAdapter.onBindViewHolder(row, 1)
        val reserve = row.itemView.findViewById<TextView>(R.id.atvReserve)
        assertEquals("预约", reserve.text.toString())
        assertTrue(reserve.isEnabled)
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.llLiveState).visibility)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.aivLiveState).visibility)
    }

    /** A pull-down refresh of the live zone builds the live groups again and drops the old groups' fragments. */
    @Test
    fun liveZoneRefreshKeepsOneFragmentPerGroup() {
        val activity = build(LiveZoneActivity::class.java, open("cs_live_zone"))
        val adapter = activity.findViewById<RecyclerView>(R.id.rvContent).adapter as LiveZoneAdapter
        val group = { adapter.headerLayout?.findViewById<ViewGroup>(R.id.flContent) }
        waitUntil { group()?.childCount == 1 }
        val old = group()
        val refresh = activity.findViewById<DefaultRefreshLayout>(R.id.refreshLayout)
        for (i in 0 until 100) if (refresh.autoRefresh()) break else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // the refresh runs once its pull animation ends, and the new groups are added after the new header's layout
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); group() != old && group()?.childCount == 1 }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is LiveGroupFragment })
    }

    /** A free selection course is claimed from its detail page, which then shows it as bought; a lesson of the course locked behind it tips to learn it. */
    @Test
    fun freeCourseIsClaimedOnItsDetailPage() {
        signIn("13800000022")
        val activity = build(ClassDetailActivity::class.java, open("cs_selection_class_detail", "c101"))
        val buy = activity.findViewById<TextView>(R.id.buyTv)
        waitUntil { buy.text.toString() == "立即领取" }
        buy.performClick()
        waitUntil { activity.findViewById<View>(R.id.bottomBar).visibility == View.GONE }
        val locked = build(ClassDetailActivity::class.java, open("cs_selection_class_detail", "c102"))
        val rv = locked.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var tip: ClassDetailActivity.CourseTipDialog? = null
        waitUntil { tip = locked.supportFragmentManager.findFragmentByTag("CourseTipDialog") as? ClassDetailActivity.CourseTipDialog; tip?.view != null }
        assertEquals("解锁条件：完成 课程", tip!!.binding.title.text.toString())
        assertEquals("K线入门", tip!!.binding.inUnLock.title.text.toString())
        assertEquals("立即学习", tip!!.binding.inUnLock.actionBtn.text.toString())
    }

    /** Buying a paid course with Alipay: the pay stand-in answers unpaid and the page says so. */
    @Test
    fun paidCourseShowsTheUnpaidResult() {
        signIn("13800000023")
        val activity = build(ClassDetailActivity::class.java, open("cs_selection_class_detail", "c103"))
        val buy = activity.findViewById<TextView>(R.id.buyTv)
        waitUntil { buy.text.endsWith("立即购买") }
        buy.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.alipay) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alipay).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "支付未成功，请重新支付" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)
    }

    /** WeChat pay for a paid course where WeChat is not installed says so. */
    @Test
    fun weChatPayWithoutWeChatSaysSo() {
        signIn("13800000024")
        val activity = build(ClassDetailActivity::class.java, open("cs_selection_class_detail", "c103"))
        val buy = activity.findViewById<TextView>(R.id.buyTv)
        waitUntil { buy.text.endsWith("立即购买") }
        buy.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.wxpay) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wxpay).performClick()
        waitUntil { lastToast() == "未安装微信" }
    }

    /** Route cs_course_zone opens the course zone with a tag per group; a tag turns the pages; search finds by name. */
    @Test
    fun courseZoneTagsTurnThePagesAndSearchFinds() {
        val activity = build(ClassZoneActivity::class.java, open("cs_course_zone"))
        val tags = activity.findViewById<TagFlowLayout>(R.id.tfl)
        waitUntil { tags.childCount == 2 }
        tags.getChildAt(1).performClick()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.NSVPContainer).currentItem)
        activity.findViewById<View>(R.id.atvService).performClick()
        val search = build(ClassSearchActivity::class.java, shadowOf(activity).nextStartedActivity)
        search.findViewById<TextView>(R.id.aetClassSearch).text = "财报"
        waitUntil { (search.findViewById<RecyclerView>(R.id.rvSearchResult).adapter as ClassSortAdapter).data.map { it.className } == listOf("财报精读") }
    }

    /** Route dynamic_detail opens the package with a tab per group and "全部" (one dynamic with one image, one with three); its head opens the unfollow history and the case list. */
    @Test
    fun dynamicPackageOpensItsHistoryAndCases() {
        val activity = build(DynamicActivity::class.java, open("dynamic_detail", "p1"))
        waitUntil { activity.findViewById<ViewPager2>(R.id.NSVPContainer).adapter?.itemCount == 3 }
        val row = { i: Int, id: Int -> activity.findViewById<RecyclerView>(R.id.dynamicSortRv)?.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(id)?.isShown == true }
        waitUntil { row(0, R.id.itemDynamicImageOne) && row(1, R.id.itemDynamicImage3) }
        activity.findViewById<View>(R.id.dynamicHisMore).performClick()
        val history = build(HistoricalRecordActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        waitUntil { (history.findViewById<RecyclerView>(R.id.hisRv).adapter as HistoricalAdapter).data.size == 4 }
        activity.findViewById<View>(R.id.dynamicCaseCl).performClick()
        val cases = build(CaseNewDynamicActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        waitUntil { (cases.findViewById<RecyclerView>(R.id.caseRv).adapter as CaseNewDynamicAdapter).data.map { it.title } == listOf("宁德时代", "比亚迪", "贵州茅台") }
    }

    /** Route service_upgrade opens the service levels; a level above the user's offers the upgrade, which opens its page. */
    @Test
    fun serviceUpgradeOffersTheHigherLevels() {
        val activity = build(VipUpGradeActivity::class.java, open("service_upgrade"))
        waitUntil { activity.findViewById<TabLayout>(R.id.tlContainer1)?.tabCount == 3 }
        activity.findViewById<TabLayout>(R.id.tlContainer1).getTabAt(2)!!.select()
        activity.findViewById<View>(R.id.vipUpgrade1).performClick()
        assertEquals(WebActivity::class.java.name, nextStarted().component?.className)
        // the back button lies on the screen, above the pages, and closes the page
        val back = activity.findViewById<View>(R.id.back)
        assertTrue(back.getGlobalVisibleRect(android.graphics.Rect()))
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Each service's level pages belong to that service's page, not to the screen. */
    @Test
    fun serviceLevelPagesBelongToTheirServicePage() {
        val activity = build(VipUpGradeActivity::class.java, open("service_upgrade"))
        waitUntil { activity.findViewById<TabLayout>(R.id.tlContainer1)?.tabCount == 3 }
        val page = activity.supportFragmentManager.fragments.first { it is VipUpgradeFragment }
        waitUntil { page.childFragmentManager.fragments.any { it is VipUpgradeChildFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is VipUpgradeChildFragment })
    }

    /** Route cs_my_class lists the courses the user claimed; its search finds them by name. */
    @Test
    fun myCoursesAndTheirSearch() {
        signIn("13800000020")
        runBlocking { PayRepo.createOrder(5, 15, "c101") }
        val activity = build(CourseActivity::class.java, open("cs_my_class"))
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount == 2 }
        activity.findViewById<View>(R.id.searchBar).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SearchResultFragment } }
        val search = activity.supportFragmentManager.fragments.first { it is SearchResultFragment }.requireView()
        search.findViewById<EditText>(R.id.edit).apply { setText("K线") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount == 2 }
    }

    /** Route cs_common_class_detail shows an owned course's lessons: one opens its video, a learned one its homework. */
    @Test
    fun courseDetailOpensLessonAndHomework() {
        signIn("13800000021")
        runBlocking { PayRepo.createOrder(5, 15, "c101") }
        val activity = build(CourseDetailActivity::class.java, open("cs_common_class_detail", "c101"))
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = build(PlayVideoActivity::class.java, nextStarted())
        waitUntil { ReflectionHelpers.getField<Any?>(player, "mVideoView")?.let { ReflectionHelpers.getField<String?>(it, "mUrl") } == "http://video.sample.example/course/c101v1.mp4" }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.actionBtn).performClick()
        assertEquals(WebActivity::class.java.name, nextStarted().component?.className)
    }

    /** Route cs_my_follow lists the followed live rooms; unfollowing one takes it off the list. */
    @Test
    fun followedLiveRoomIsUnfollowed() {
        signIn("13800000025")
        runBlocking { LiveRepo.followLiveRoom("1001", 0) }
        val rv = build(AttentionActivity::class.java, open("cs_my_follow")).findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.followBtn).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { rv.adapter?.itemCount == 0 }
    }

    /** The lessons of a course the user does not own stay locked: a tap says so and opens nothing. */
    @Test
    fun lessonsOfACourseNotOwnedStayLocked() {
        val rv = build(CourseDetailActivity::class.java, open("cs_common_class_detail", "c102")).findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "课程还未解锁，详情请咨询顾问" }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** A lesson row that showed a locked lesson and is bound to an unlocked one drops the lock badge. */
    @Test
    fun reusedLessonRowDropsTheLockBadge() {
        val rv = build(CourseDetailActivity::class.java, open("cs_common_class_detail", "c102")).findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        val row = rv.findViewHolderForAdapterPosition(0) as CourseDetailActivity.CourseDetailAdapter.ItemVH
        assertTrue(row.binding.tagIv.drawable != null)
        row.bind(ReflectionHelpers.getField<List<ClassBean2>>(rv.adapter, "items")[0].copy(is_lock = 1))
        assertEquals(null, row.binding.tagIv.drawable)
    }
}
