/*
 * Tests that the /common/env screen moves the app's hosts and protocol, stores them in SPUtils for
 * the next start, and logs the user out. It also tests how HostHijack.handleUrl rewrites URLs for
 * the chosen environment, or to the server's base when StubServer.SETTING is set. A StubServer
 * starts with each test instance. Before each test, ARouter's context is set to this test's
 * application by reflection. After each test, the host env, protocol and AppHostHelper env return
 * to their defaults so the next test starts from them.
 */
package com.garrezo.common.change

import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.hijack.HostHijack
import com.garrezo.lib.utils.SPUtils
import com.pelrezo.framework.network.httpserver.AppHostHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** /common/env: the chosen environment and protocol move the app's hosts, are kept for the next start, and log out. */
@RunWith(RobolectricTestRunner::class)
class EnvChangeActivityTest {

    // Left running: the logout rebinds the push channel on an IO thread after the test.
    private val server = StubServer.start()

    // ARouter starts activities from the application it was first set up with; each test has its own
    @Before
    fun arouter() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())

    @After
    fun back() {
        // Resets the host env, the protocol and AppHostHelper's env, in that order.
        HostHijack.setHostEnv(HostHijack.Env.DEF)
        HostHijack.setCurrentProtocolEnv(HostHijack.ProtocolEnv.DEF)
        AppHostHelper.setAppEnv(0)
    }

    @Test
    fun switchingToTestOverHttp() {
        // The signed-in user's token makes the app logged in, so the logout can be checked.
        val user = server.store.newUser().also { server.store.signIn(it) }
        UserSystem.loginAppUserInfo(UserModel(accessToken = user.token))
        "/common/env".go()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(EnvChangeActivity::class.java, intent).setup().get()
        // Production is preselected while no environment has been chosen.
        assertTrue(activity.binding.radioProduction.isChecked)

        // The protocol is picked first, then the environment. After both, the screen must be
        // finishing, logged out, and on TEST over HTTP.
        activity.binding.radioHttp.performClick()
        activity.binding.radioTest.performClick()

        assertTrue(activity.isFinishing)
        assertFalse(UserSystem.isLogin())
        // The host env value is a fixed prefix followed by TEST's ordinal.
        assertEquals("a1b2c3" + HostHijack.Env.TEST.ordinal, HostHijack.getHostEnv())
        assertEquals("HTTP", HostHijack.currentProtocolEnv)
        assertEquals(2, AppHostHelper.getAppEnv())
        // what HostHijack reads at the next start
        assertEquals("a1b2c3" + HostHijack.Env.TEST.ordinal, SPUtils[HostHijack.ENVHOST, ""])
        // The protocol is stored under envp by its name.
        assertEquals("HTTP", SPUtils["envp", ""])
    }

    @Test
    fun hostsMoveToTheChosenEnvironmentUnlessAppServerIsSet() {
        // With SETTING cleared no server base applies, and the default env returns a URL
        // unchanged.
        System.clearProperty(StubServer.SETTING)
        assertEquals("https://api.service.example/a", HostHijack.handleUrl("https://api.service.example/a"))
        HostHijack.setHostEnv(HostHijack.Env.PRE)
        HostHijack.setCurrentProtocolEnv(HostHijack.ProtocolEnv.HTTPS)
        // Under PRE and HTTPS, a known host gets the emu- prefix and https even when given http, a
        // test- host is moved as well, and an unknown host stays as it is.
        assertEquals("https://emu-api.service.example/a?b=1", HostHijack.handleUrl("http://api.service.example/a?b=1"))
        assertEquals("https://emu-m.portal-b.example/p", HostHijack.handleUrl("https://test-m.portal-b.example/p"))
        assertEquals("https://other.example/p", HostHijack.handleUrl("https://other.example/p"))
        HostHijack.setHostEnv(HostHijack.Env.PRO)
        // PRO drops the test- prefix.
        assertEquals("https://api.live.example/l", HostHijack.handleUrl("https://test-api.live.example/l"))
        // Once SETTING holds the server's base, that base replaces the scheme and host while the
        // path and query stay.
        System.setProperty(StubServer.SETTING, server.base())
        assertEquals(server.base() + "/a?b=1", HostHijack.handleUrl("https://emu-api.service.example/a?b=1"))
    }
}
