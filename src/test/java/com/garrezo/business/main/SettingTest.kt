package com.garrezo.business.main

import com.garrezo.business.main.setting.ModifyNameActivity
import com.garrezo.business.main.setting.SettingActivity
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J29 settings: nickname, float switch, WeChat bind without WeChat. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        routerOnThisApp()
        signIn("13600000005")
    }

    @After
    fun stop() {
        UserSystem.loginOut(false)
        server.shutdown()
    }

    @Test
    fun nicknameChangeReachesTheServerAndTheSettingsPage() {
        Route(null, "set_p").to()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStarted()).setup().get()
        assertEquals("用户0005", setting.binding.tvUserNickName.text.toString())
        setting.binding.swFloatSet.performClick()
        assertTrue(UserSystem.isFloat())
        setting.binding.llWeChatBind.performClick()
        assertEquals("您尚未安装微信,无法绑定", lastToast())

        setting.binding.llNameModify.performClick()
        val started = shadowOf(setting).nextStartedActivityForResult
        val modify = Robolectric.buildActivity(ModifyNameActivity::class.java, started.intent).setup().get()
        modify.binding.etNickName.setText("老王")
        modify.binding.slSaveNickName.performClick()
        waitUntil("saved") { modify.isFinishing }
        assertEquals("老王", server.store.userBy("phone", "13600000005").get("name"))
        assertEquals("老王", UserSystem.userInfo?.name)
    }
}
