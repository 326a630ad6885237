package com.garrezo.insurance.common.user

import com.garrezo.lib.utils.SPUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val deadline = System.currentTimeMillis() + 30_000
        while (SPUtils["qj_config", ""].isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // the fetch keeps the answer in SP before it takes it as the current config
        while (ConfigUtil.getQJConfig() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val served = server.store.data.getAsJsonObject("configs").getAsJsonObject("setting")
        assertEquals(served["privacy_policy"].asString, ConfigUtil.getQJConfig()?.setting?.privacyPolicy)
    }
}
