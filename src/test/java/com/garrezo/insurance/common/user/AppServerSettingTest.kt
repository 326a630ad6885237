package com.garrezo.insurance.common.user

import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The setting app.server sends the app's own requests (the gateway's configs here) to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppServerSettingTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = StubServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    @Test
    fun globalConfigComesFromTheStandInServer() {
        ConfigUtil.getQJConfig()
        // the fetch takes the answer as the current config (a config fetched earlier in this JVM counts too)
        val deadline = System.currentTimeMillis() + 30_000
        while (ConfigUtil.getQJConfig() == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val served = server.store.data.getAsJsonObject("configs").getAsJsonObject("setting")
        assertEquals(served["privacy_policy"].asString, ConfigUtil.getQJConfig()?.setting?.privacyPolicy)
    }
}
