package com.garrezo.insurance.video

import android.os.Looper
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.live.ui.LiveActivity
import com.garrezo.thirdparty.player.control.player.VideoViewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer

/** J33: live_broadcast opens the live room, which hands the room's stream to the player. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        // activities get their own display context, as on a device (the code reads the activity's display)
        System.setProperty("robolectric.createActivityContexts", "true")
        // ARouter keeps the context of the first test's application; routes start activities from this one
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        System.clearProperty("robolectric.createActivityContexts")
        server.shutdown()
    }

    @Test
    fun liveBroadcastRouteOpensTheRoomAndPlaysItsStream() {
        Route(RouterPath(r_id = "1001"), "live_broadcast").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, intent.component?.className)

        Robolectric.buildActivity(LiveActivity::class.java, intent).setup()
        val player = VideoViewManager.instance().get("pip")
        var url: String? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            url = ReflectionHelpers.getField(player, "mUrl")
            if (url != null) break
            Thread.sleep(25)
        }
        assertEquals("http://live.sample.example/1001/original.flv", url)
    }
}
