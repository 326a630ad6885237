package com.garrezo.business.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.garrezo.business.main.databinding.ActivityMainBinding
import com.garrezo.business.main.learn.ui.LearnAnnuityFragment
import com.garrezo.business.main.learn.ui.LearnNoobFragment
import com.garrezo.common.change.SuperDialog
import com.garrezo.common.selfupdate.SelfUpdateFragment
import com.garrezo.insurance.SplashActivity
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.utils.SPUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/** The app shell from a later run's start: the forced upgrade offered over the tabs (self-update). */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private lateinit var server: StubServer
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        server = StubServer.start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun forcedUpgradeIsOfferedOnceADayAndDownloads() {
        server.store.data.getAsJsonArray("releases").add(JsonParser.parseString(
            """{"client":"android","app_version":"1.3.0","id":"33","is_force":"1","package_name":"cjuniversity-1.3.0.apk",
               "package_url":"https://web.portal-a.example/download/cjuniversity-1.3.0.apk","upgrade_info":"重要更新"}"""))
        login("vip")
        var home = open()
        var update = home.get().supportFragmentManager.let { fm -> until { fm.findFragmentByTag("self_update") != null }; fm.findFragmentByTag("self_update") as SelfUpdateFragment }
        assertTrue(update.requireView().texts().containsAll(listOf("1.3.0", "重要更新")))
        update.binding.updateBtn.performClick()
        until { update.binding.installBtn.isShown }

        update.binding.closeIv.performClick()
        home.pause().stop().destroy()
        home = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(home.get().supportFragmentManager.findFragmentByTag("self_update"))
    }

    /** Signs a user in through the app's own login path; [serviceTypes] are the user's memberships. */
    private fun login(vararg serviceTypes: String) {
        val user = server.store.newUser()
        user.info.addProperty("name", "张三")
        user.info.addProperty("point", 120)
        serviceTypes.forEach {
            user.services.add(JsonParser.parseString("""{"level":"1","service_type":"$it","service_name":"$it","name":"白银会员","list":[]}"""))
        }
        server.store.signIn(user)
        val model = Gson().fromJson(stubserver.StartEndpoints.userModel(server.store, user, true).toString(), UserModel::class.java)
        SPUtils.put("no_permission", true)
        UserSystem.loginAppUserInfo(model)
        until { !SPUtils.get("no_permission", true) }
    }

    /** A later run: guide seen, privacy consent given; the launcher leads to HomeActivity under the splash ad. */
    private fun launch(): ActivityController<HomeActivity> {
        SPUtils.put("guideShow", true)
        SPUtils.put("user_privacy_protocol", true)
        SPUtils.delete("splash_info")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { SPUtils.contains("splash_info") }
        return Robolectric.buildActivity(HomeActivity::class.java, app.nextStartedActivity).setup()
    }

    /** Launches and skips the splash ad. */
    private fun open() = launch().also {
        it.get().findViewById<View>(R.id.btnTime).performClick()
        until { it.get().main().llContent.isShown }
    }

    /** Runs the main looper until [done] holds (the app's requests answer on other threads). */
    private fun until(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun HomeActivity.main() = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        this is TextView -> listOf(text.toString())
        else -> emptyList()
    }
}
