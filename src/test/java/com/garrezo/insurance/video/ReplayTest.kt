package com.garrezo.insurance.video

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.video.live.ui.ReplayActivity
import com.garrezo.insurance.video.swipe.ui.SwipeVideoActivity
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The replay list of a room, its first replay opened in the swipe feed. */
@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    @get:Rule val server = Servers()

    @Before
    fun start() = routerOnThisApp()

    @Test
    fun replayListOpensItsFirstReplayInTheFeed() {
        "/video/LIVE_REPLAY".goWithParams(Bundle().apply { putString("live_id", "1001") })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReplayActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ReplayActivity::class.java, intent).setup().get()
        var title: CharSequence? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the list refreshes after its pull-down animation
            title = activity.findViewById<TextView>(R.id.tvReplayTitle)?.text
            if (!title.isNullOrEmpty()) break
            Thread.sleep(25)
        }
        assertEquals("价值投资入门（一）", title.toString())

        activity.findViewById<View>(R.id.clReplayHeader).performClick()
        val feed = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SwipeVideoActivity::class.java.name, feed.component?.className)
        val list = JsonParser.parseString(feed.getStringExtra("swipe_video_list")).asJsonArray
        assertEquals("9101", list[0].asJsonObject["video_id"].asString)

        // the first card (after the header) opens the feed at its first video
        activity.findViewById<RecyclerView>(R.id.rvReplayCards).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getIntExtra("swipe_video_index", -1))
    }
}
