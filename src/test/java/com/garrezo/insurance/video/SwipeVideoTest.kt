/*
 * Opens the swipe feed through the router with an index and a JSON list of two videos, builds the
 * recorded SwipeVideoActivity, and waits until its player holds an address. Index 0 selects video
 * 9101, and the expected value is the replay address the servers give for that id.
 */
package com.garrezo.insurance.video

import android.os.Bundle
import android.os.Looper
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.video.swipe.ui.SwipeVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The swipe feed, opened as the replay list opens it, fetches the shown video's address and plays it. */
@RunWith(RobolectricTestRunner::class)
class SwipeVideoTest {
    @get:Rule val server = Servers()

    @Before
    fun start() = routerOnThisApp()

    @Test
    fun feedPlaysTheFirstVideoOfTheList() {
        "/video/SWIPE_VIDEO".goWithParams(Bundle().apply {
            putInt("swipe_video_index", 0)
            // The list travels as a JSON string; the second item carries only a type and an id.
            putString("swipe_video_list", """[{"cover_images":"","type":"1","tags":[],"video_id":"9101"},{"type":"2","video_id":"9102"}]""")
        })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SwipeVideoActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(SwipeVideoActivity::class.java, intent).setup().visible().get()
        var url: String? = null
        // Polls up to 200 times 25 ms apart, reading mVideoView's mUrl by reflection; null means
        // no address has been set yet.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            url = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mVideoView"), "mUrl")
            if (url != null) break
            Thread.sleep(25)
        }
        assertEquals("http://video.sample.example/replay/9101.mp4", url)
    }
}
