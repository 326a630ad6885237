/*
 * Drives HomeActivity under Robolectric, starting from a launched SplashActivity. It signs users
 * in through UserSystem against the Servers rule's store, then checks what the splash ad, the
 * three tabs, the upgrade fragment and the promo dialog show and where their taps lead. Most tests
 * follow the order login, launch or open, then until, because the app's requests answer on other
 * threads and the main looper must be run while waiting. Route-driven taps are checked in one of
 * two ways: through the next started intent, or by handing the next HomeActivity intent to the
 * running controller with deliver. Every controller built here goes into screens so stop can tear
 * it down.
 */
package com.garrezo.business.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.garrezo.business.main.databinding.ActivityMainBinding
import com.garrezo.business.main.home.ui.ClassItemAfterClassClick
import com.garrezo.business.main.home.ui.TeacherActivity
import com.garrezo.business.main.learn.ui.LearnAnnuityFragment
import com.garrezo.business.main.learn.ui.LearnNoobFragment
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.insuarce.ui.AutoScrollViewPager1
import com.garrezo.insuarce.ui.RecycleViewRoundRectIndicator
import com.garrezo.common.change.SuperDialog
import com.garrezo.common.selfupdate.SelfUpdateFragment
import com.garrezo.insurance.SplashActivity
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.play.ui.PlayVideoActivity
import com.garrezo.lib.utils.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app shell from a later run's start: splash ad, tabs, and what each tab shows from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * A bare activity. standIn registers it as the route target for a path that has no route, and
     * the indicator test uses it as its host screen.
     */
    class StandIn : Activity()

    /**
     * Servers is a JUnit rule. Its store holds the data the tests edit (splashes, popups, users),
     * and its stub overrides single endpoints per test.
     */
    @get:Rule val server = Servers()
    /**
     * A getter, so each read takes the shadow of the current test's application.
     * nextStartedActivity on it removes the latest started intent, while peekNextStartedActivity
     * leaves it in place for the following read.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Runs before every test, ahead of any login or launch that routes.
     */
    @Before
    fun start() = routerOnThisApp()

    /**
     * Holds the controllers built by launch and by the indicator test. Since open goes through
     * launch, its controllers land here too.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Each teardown runs inside runCatching, so a controller that is already destroyed does not
     * stop the rest from being torn down. forcedUpgrade destroys its first home itself, which is
     * one such case.
     */
    @After
    fun stop() = screens.forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun laterRunShowsTheSplashAdWhoseTapRoutesThenTheTabs() {
        login("vip")
        // The first splash entry gets a JSON route to cs_study. The later assert reads that
        // route's effect as the learn tab, navigation.tag 1.
        server.store.data.getAsJsonArray("splashes")[0].asJsonObject.set("route", """{"rname":"cs_study","params":{}}""")
        val home = launch()
        val main = home.get().main()
        assertTrue(main.llSplash.isShown)
        // The skip button's text counts down, so only its pattern is matched: 跳过, a number, then
        // s.
        assertTrue(main.llSplash.texts().any { it.matches(Regex("跳过 \\d s")) })

        // Tapping the ad fires its route. HomeActivity receives the route as a new intent, which
        // deliver must hand over before the tab index can change.
        home.get().findViewById<View>(R.id.ivAd).performClick()
        deliver(home)
        assertEquals(1, main.navigation.tag)

        home.get().findViewById<View>(R.id.btnTime).performClick()
        // Skipping swaps the splash for the content on the looper, so the swap is awaited rather
        // than read at once.
        until { main.llContent.isShown }
        assertFalse(main.llSplash.isShown)
        assertEquals(listOf("首页", "学习", "我的"), main.navigation.texts())
    }

    @Test
    fun homeTabShowsTheModulesAndRoutesTheirItems() {
        login("vip")
        val home = open()
        val tab = home.get().tab(0).requireView()
        // The first wait is on a news headline. The texts checked on the next line are expected to
        // be present by then, while the live sections get their own wait below.
        until { tab.texts().contains("央行宣布降准0.25个百分点") }
        val texts = tab.texts()
        assertTrue(texts.containsAll(listOf("三大指数集体高开", "王老师", "首席讲师", "名师讲师", "投资锦囊")))
        // the live sections: 首席面对面's pager, 正在直播's tabs of live cards, 机构大咖说 and 幸福+
        until { tab.texts().containsAll(listOf("首席面对面", "正在直播", "价值投资课堂", "财报研习社", "价值投资入门直播", "机构大咖说", "幸福+")) }
        // The chief pager must be laid out with a nonzero height; isShown alone would pass for a
        // pager with no height.
        until { tab.findViewById<View>(R.id.vpChiefMeet).let { it.isShown && it.height > 0 } }

        // the king banner's "学习" entrance routes cs_study: the learn tab
        tab.findAll { it is TextView && it.text == "学习" && it.isShown }.first().let { (it.parent as View).performClick() }
        // The parent of the first visible 学习 text takes the click. deliver then passes the
        // resulting intent to home so the tab switch can be read.
        deliver(home)
        assertEquals(1, home.get().main().navigation.tag)
    }

    /** When the news call fails, the home tab shows its other modules and hides the news block. */
    @Test
    fun homeTabShowsItsOtherModulesWhenTheNewsCallFails() {
        // Every /homePageArticle call now throws ApiError 500, so only the news request fails and
        // the other modules still get answers.
        server.stub.on("/homePageArticle") { throw stubserver.StubServer.ApiError(500, "服务繁忙") }
        login("vip")
        val home = open()
        val tab = home.get().tab(0).requireView()
        until { tab.texts().containsAll(listOf("投资锦囊", "机构大咖说")) }
        // ctlEyeNews is the news block, hidden once its call has failed.
        assertFalse(tab.findViewById<View>(R.id.ctlEyeNews).isShown)
    }

    /** A teacher's videos lie in a row under the tabs; pulling past the row's end opens the teacher page, a tap routes the video. */
    @Test
    fun homeTeacherVideosRouteAndPullingPastThemOpensTheTeacherPage() {
        login("vip")
        val home = open()
        val tab = home.get().tab(0).requireView()
        until { tab.texts().containsAll(listOf("市盈率怎么看", "K线入门 第1讲")) }
        // autoLoadMore plays the part of pulling past the row's end. A started TeacherActivity is
        // what this step looks for.
        tab.findViewById<SmartRefreshHorizontal>(R.id.dynamicRefresh).autoLoadMore()
        until { app.peekNextStartedActivity() != null }
        assertEquals(TeacherActivity::class.java.name, app.nextStartedActivity.component?.className)

        // The row's first child is tapped. Its intent's class and play_video_id are compared as
        // one pair, so a failure shows both.
        tab.findViewById<ViewGroup>(R.id.shipanContainer).getChildAt(0).performClick()
        until { app.peekNextStartedActivity() != null }
        app.nextStartedActivity.let { assertEquals(PlayVideoActivity::class.java.name to "9201", it.component?.className to it.getStringExtra("play_video_id")) }
    }

    @Test
    fun learnTabIsTheVipPageForAVipAndTheNewUserPageOtherwise() {
        signIn("13911110001") // data.json's VIP account
        val home = open()
        // A signed-in user does not see the no-permission container.
        assertFalse(home.get().main().noPermissionContainer.isShown)
        // The navigation's second child is the learn tab; tab(1) finds that fragment by the tag
        // "1".
        home.get().main().navigation.getChildAt(1).performClick()
        val learn = home.get().tab(1)
        // The learn tab's child fragment follows the user's VIP status, so the test first waits
        // for LearnAnnuityFragment to be added.
        until { learn.childFragmentManager.fragments.any { it is LearnAnnuityFragment } }
        until { learn.requireView().texts().contains("会员早间直播") }
        assertTrue(learn.requireView().texts().containsAll(listOf("直播", "精选课程", "定制服务", "大咖集锦")))
        assertTrue(UserSystem.getVip())

        // The second account signs in without the screen being rebuilt. The same learn fragment
        // must then swap its child to LearnNoobFragment.
        signIn("13911110002") // data.json's non-VIP account
        until { learn.childFragmentManager.fragments.any { it is LearnNoobFragment } }
        until { learn.requireView().texts().containsAll(listOf("入门", "进阶", "立即升级")) }
        // the 入门 page's live banner (a pager that doesn't measure its pages) is laid out with a height
        val banners = learn.requireView().findAll { it is AutoScrollViewPager1 && it.isShown }
        // isNotEmpty keeps all() from passing on an empty list when no banner is shown.
        assertTrue(banners.isNotEmpty() && banners.all { it.height > 0 })
        assertFalse(UserSystem.getVip())
    }

    @Test
    fun mineTabShowsProfileEntrancesAndLeadsToSettings() {
        login("vip")
        // Called before open so /main/setting resolves even when no route is registered for it.
        // The returned class name is what the settings tap must start.
        val setting = standIn("/main/setting")
        val home = open()
        home.get().main().navigation.getChildAt(2).performClick()
        val mine = home.get().tab(2).requireView()
        // the page's entries and the profile come in separate answers
        until { mine.texts().containsAll(listOf("我的课程", "意见反馈", "张三", "积分：120", "我的关注", "系统通知")) }

        // settingIv is the settings entry. The asserted class is the one standIn returned above.
        mine.findViewById<View>(R.id.settingIv).performClick()
        until { app.peekNextStartedActivity() != null }
        assertEquals(setting, app.nextStartedActivity.component?.className)
    }

    /** A member's Mine tab shows the membership section with the service's level and rights label. */
    @Test
    fun mineTabShowsTheMembershipSection() {
        login("vip")
        val home = open()
        home.get().main().navigation.getChildAt(2).performClick()
        val mine = home.get().tab(2).requireView()
        // The label shows the service_type that login gave the membership, here vip.
        until { mine.findViewById<TextView>(R.id.myRightsLabel).text == "vip" }
        assertTrue(mine.findViewById<View>(R.id.vipSection).isShown)
    }

    @Test
    fun forcedUpgradeIsOfferedOnceADayAndDownloads() {
        login("vip")
        var home = open()
        // The upgrade fragment is awaited by its tag self_update, then cast so its binding's
        // buttons can be reached.
        var update = home.get().supportFragmentManager.let { fm -> until { fm.findFragmentByTag("self_update") != null }; fm.findFragmentByTag("self_update") as SelfUpdateFragment }
        assertTrue(update.requireView().texts().containsAll(listOf("1.2.0", "新增课程专区")))
        update.binding.updateBtn.performClick()
        // After updateBtn starts the download, installBtn appearing marks the download as
        // finished.
        until { update.binding.installBtn.isShown }

        update.binding.closeIv.performClick()
        // The first home is torn down before the second open, so only one HomeActivity is live.
        home.pause().stop().destroy()
        home = open()
        // Three seconds of looper time give a second offer time to appear; none is expected after
        // it was closed earlier in the same day.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(home.get().supportFragmentManager.findFragmentByTag("self_update"))
    }

    /** The upgrade dialog keeps its version and notes when the screen is recreated, as on a rotation. */
    @Test
    fun upgradeDialogKeepsItsInfoWhenTheScreenIsRecreated() {
        login("vip")
        val home = open()
        home.get().supportFragmentManager.let { fm -> until { fm.findFragmentByTag("self_update") != null } }
        // recreate destroys and rebuilds the activity. The restored fragment, looked up again by
        // tag, must show the same version and notes.
        home.recreate()
        val update = home.get().supportFragmentManager.findFragmentByTag("self_update") as SelfUpdateFragment
        assertTrue(update.requireView().texts().containsAll(listOf("1.2.0", "新增课程专区")))
    }

    /** A failed package download hides the progress and offers the update button again. */
    @Test
    fun failedUpgradeDownloadOffersTheUpdateAgain() {
        // Any path under /download/ answers 404, so the package download fails.
        server.stub.on("/download/*") { MockResponse().setResponseCode(404) }
        login("vip")
        val home = open()
        val update = home.get().supportFragmentManager.let { fm -> until { fm.findFragmentByTag("self_update") != null }; fm.findFragmentByTag("self_update") as SelfUpdateFragment }
        update.binding.updateBtn.performClick()
        // updateBtn becoming visible again is the sign the failure was handled. Only after that
        // are the progress and install views checked hidden.
        until { update.binding.updateBtn.isShown }
        assertFalse(update.binding.progressContainer.isShown)
        assertFalse(update.binding.installBtn.isShown)
    }

    @Test
    fun promoPopUpShowsAfterTheSplashAndRoutesOnTap() {
        login("vip")
        // The first popup gets a route to cs_study, which the test reads as tab 1 after the tap.
        server.store.data.getAsJsonArray("popups")[0].asJsonObject.set("route", """{"rname":"cs_study","params":{}}""")
        val home = open()
        // SuperDialog is looked up in the home tab's child fragment manager, not in the activity's
        // manager.
        val dialog = home.get().tab(0).childFragmentManager.let { fm -> until { fm.findFragmentByTag("SuperDialog") != null }; fm.findFragmentByTag("SuperDialog") as SuperDialog }
        dialog.requireView().findViewById<View>(R.id.iv_img).performClick()
        deliver(home)
        assertEquals(1, home.get().main().navigation.tag)
        // The dialog is expected to go away after its tap. This is awaited only after the route
        // has been checked.
        until { !dialog.isAdded }
    }

    /** A course item's after-class entry opens its homework, not the course its route leads to. */
    @Test
    fun courseAfterClassEntryOpensTheHomework() {
        // The item's route is set_p and its homework is cs_system_informs. The test expects the
        // after-class click to follow homework, which must resolve to whatever /main/notice
        // starts.
        val item = Gson().fromJson("""{"class_name":"K线入门","route":{"rname":"set_p"},"homework":{"rname":"cs_system_informs"}}""", ClassBean2::class.java)
        // ClassItemAfterClassClick is invoked as a function with a plain View as its argument.
        ClassItemAfterClassClick(item)(View(RuntimeEnvironment.getApplication()))
        until { app.peekNextStartedActivity() != null }
        assertEquals(standIn("/main/notice"), app.nextStartedActivity.component?.className)
    }

    /** The cast row's slider indicator widens when the row's data grows from two pages to four. */
    @Test
    fun roundRectIndicatorWidensWhenThePageCountGrows() {
        val screen = Robolectric.buildActivity(StandIn::class.java).also { screens += it }.setup().get()
        // getItemCount reads this var, so changing it and notifying the adapter changes the count
        // the indicator sees. The two and four pages named above are 6 and 12 items here, three
        // per page.
        var count = 6
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val indicator = RecycleViewRoundRectIndicator(screen)
        // The RecyclerView is never added to the screen; the indicator's width depends on what it
        // learns through the adapter passed with it.
        indicator.setRecycleView(RecyclerView(screen), adapter)
        adapter.notifyDataSetChanged()
        // Wrap-content lets the indicator's measured width follow its content, which is what the
        // later comparison measures.
        screen.setContentView(FrameLayout(screen).apply { addView(indicator, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) })
        shadowOf(Looper.getMainLooper()).idle()
        val twoPages = indicator.width

        count = 12
        adapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        // The failure message shows both widths.
        assertTrue("${indicator.width} > $twoPages", indicator.width > twoPages)
    }

    /** Signs a user in through the app's own login path; [serviceTypes] are the user's memberships. */
    private fun login(vararg serviceTypes: String) {
        // The new user's info carries name and point, which the Mine tab test later expects to
        // see.
        val user = server.store.newUser()
        user.info.addProperty("name", "张三")
        user.info.addProperty("point", 120)
        serviceTypes.forEach {
            // Each membership becomes a level 1 service with an empty list, with service_type and
            // service_name both set to the argument.
            user.services.add(JsonParser.parseString("""{"level":"1","service_type":"$it","service_name":"$it","name":"白银会员","list":[]}"""))
        }
        server.store.signIn(user)
        // The JSON that StartEndpoints.userModel builds for this user is parsed with Gson into the
        // UserModel that the app's login takes.
        val model = Gson().fromJson(stubserver.StartEndpoints.userModel(server.store, user, true).toString(), UserModel::class.java)
        // no_permission is set to true first, so the wait below only passes once loginAppUserInfo
        // has cleared it. Without this, a false left from an earlier step would pass at once.
        SPUtils.put("no_permission", true)
        UserSystem.loginAppUserInfo(model)
        until { !SPUtils.get("no_permission", true) }
    }

    /** A later run: guide seen, privacy consent given; the launcher leads to HomeActivity under the splash ad. */
    private fun launch(): ActivityController<HomeActivity> {
        // With the guide and privacy flags set, SplashActivity takes the later-run path.
        // splash_info is deleted so its reappearance marks the splash work as done.
        SPUtils.put("guideShow", true)
        SPUtils.put("user_privacy_protocol", true)
        SPUtils.delete("splash_info")
        screens += Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { SPUtils.contains("splash_info") }
        // HomeActivity is built from the intent SplashActivity started, so it receives that
        // intent's extras.
        return Robolectric.buildActivity(HomeActivity::class.java, app.nextStartedActivity).also { screens += it }.setup()
    }

    /** Launches and skips the splash ad. */
    private fun open() = launch().also {
        // btnTime skips the ad. The wait ends once the tabs' content is shown.
        it.get().findViewById<View>(R.id.btnTime).performClick()
        until { it.get().main().llContent.isShown }
    }

    /** Hands the next /main/home intent (HomeActivity is single-task) to the running screen. */
    private fun deliver(home: ActivityController<HomeActivity>) {
        until { app.peekNextStartedActivity() != null }
        val intent: Intent = app.nextStartedActivity
        // The intent must target HomeActivity. newIntent hands it to the existing controller as
        // onNewIntent would, and idle then runs what that posts.
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        home.newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen a path opens; a stand-in when that screen is not in the build yet. */
    private fun standIn(path: String): String = try {
        // ARouter's completion fills in the postcard's destination and throws
        // NoRouteFoundException when the path has no route.
        ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination.name
    } catch (e: NoRouteFoundException) {
        // The group name is the path's first segment plus _standin; for example, /main/setting
        // gives main_standin. The loader maps the path to StandIn as an activity route in group
        // main, with priority -1 and extra 0.
        LogisticsCenter.addRouteGroupDynamic(path.split("/")[1] + "_standin", IRouteGroup {
            it[path] = RouteMeta.build(RouteType.ACTIVITY, StandIn::class.java, path, path.split("/")[1], -1, 0)
        })
        StandIn::class.java.name
    }

    /** Runs the main looper until [done] holds (the app's requests answer on other threads). */
    private fun until(done: () -> Boolean) {
        // Runs up to 150 rounds, each with 100 ms of looper time and a 20 ms real sleep that lets
        // other threads answer. That gives at most 15 s of looper time before the AssertionError.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Binds to the content view's first child, so it reads the views HomeActivity already
     * inflated.
     */
    private fun HomeActivity.main() = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /**
     * Tabs are fragments tagged with their index as a string. The !! fails the test if that tab
     * was never added.
     */
    private fun HomeActivity.tab(index: Int) = supportFragmentManager.findFragmentByTag(index.toString())!!

    /**
     * A hidden view cuts off its whole subtree. Each TextView's text is trimmed, so blank texts
     * come back as empty strings.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        this is TextView -> listOf(text.toString().trim())
        else -> emptyList()
    }

    /**
     * Walks depth-first with each parent before its children, and includes the receiver itself
     * when it matches.
     */
    private fun View.findAll(match: (View) -> Boolean): List<View> =
        listOf(this).filter(match) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).findAll(match) } else emptyList()

    /**
     * Stores the parsed JSON under key, replacing any value already there, so a route is kept as
     * an object rather than a string.
     */
    private fun JsonObject.set(key: String, json: String) = add(key, JsonParser.parseString(json))
}
