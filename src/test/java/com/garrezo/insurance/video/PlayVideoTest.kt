package com.garrezo.insurance.video

import android.os.Looper
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.play.ui.PlayVideoActivity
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

/** J36: class_video_details opens the course video page, which plays the chapter's video. */
@RunWith(RobolectricTestRunner::class)
class PlayVideoTest {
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
    fun classVideoRoutePlaysTheChapterVideo() {
        Route(RouterPath(r_id = "3001", detailId = "7301", startDuration = "12.9"), "class_video_details").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayVideoActivity::class.java.name, intent.component?.className)
        assertEquals(12, intent.getIntExtra("play_video_duration", 0))

        val activity = Robolectric.buildActivity(PlayVideoActivity::class.java, intent).setup().get()
        var url: String? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            url = ReflectionHelpers.getField<Any?>(activity, "mVideoView")?.let { ReflectionHelpers.getField(it, "mUrl") }
            if (url != null) break
            Thread.sleep(25)
        }
        assertEquals("http://video.sample.example/course/9201.mp4", url)
    }
}
