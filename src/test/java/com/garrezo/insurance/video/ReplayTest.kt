/*
 * Opens the replay list of live 1001 through the /video/LIVE_REPLAY path and checks the hand-off
 * to SwipeVideoActivity. The header and each card start the feed with the replay videos as a JSON
 * array in swipe_video_list and the tapped entry's index in swipe_video_index. The second test
 * changes the server's replay data through VideoEndpoints.last, pulls to refresh, and expects a
 * card tapped afterwards to send the refreshed videos. Waits advance the main looper 50 ms at a
 * time, for up to 200 rounds.
 */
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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout
import org.robolectric.util.ReflectionHelpers
import stubserver.VideoEndpoints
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
            // The first non-empty replay title means the first page has been bound.
            if (!title.isNullOrEmpty()) break
            Thread.sleep(25)
        }
        assertEquals("价值投资入门（一）", title.toString())

        // The header starts the feed with the whole list, whose first entry is video 9101.
        activity.findViewById<View>(R.id.clReplayHeader).performClick()
        val feed = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SwipeVideoActivity::class.java.name, feed.component?.className)
        val list = JsonParser.parseString(feed.getStringExtra("swipe_video_list")).asJsonArray
        assertEquals("9101", list[0].asJsonObject["video_id"].asString)

        // the first card (after the header) opens the feed at its first video
        activity.findViewById<RecyclerView>(R.id.rvReplayCards).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The default of -1 makes a missing extra fail the check.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getIntExtra("swipe_video_index", -1))
    }

    @Test
    fun cardTappedAfterARefreshOpensTheRefreshedVideos() {
        "/video/LIVE_REPLAY".goWithParams(Bundle().apply { putString("live_id", "1001") })
        val activity = Robolectric.buildActivity(ReplayActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val cards = activity.findViewById<RecyclerView>(R.id.rvReplayCards)
        // Waits until the first card shows the given title, taps it, and returns the first
        // video_id of the list the feed was started with. Matching the title first keeps the tap
        // off a card still bound to old data.
        fun tapFirstCardTitled(title: String): String {
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (cards.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.tvReplayTitle)?.text == title) break
                Thread.sleep(25)
            }
            cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val feed = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            return JsonParser.parseString(feed.getStringExtra("swipe_video_list")).asJsonArray[0].asJsonObject["video_id"].asString
        }
        assertEquals("9101", tapFirstCardTitled("价值投资入门（一）"))

        // a pull-down refresh brings a new first page of the same size
        ReflectionHelpers.getField<JsonObject>(VideoEndpoints.last, "data").getAsJsonObject("histories").getAsJsonArray("1001")[0].asJsonObject.apply {
            addProperty("video_id", "9104")
            addProperty("title", "价值投资入门（四）")
        }
        val refresh = activity.findViewById<DefaultRefreshLayout>(R.id.mRefreshLayout)
        // Retries autoRefresh until it accepts, at most 100 times, advancing the clock 50 ms after
        // each refusal.
        for (i in 0 until 100) if (refresh.autoRefresh()) break else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // once the last refresh has settled
        // If the cards still held the first load's list, this would return 9101.
        assertEquals("9104", tapFirstCardTitled("价值投资入门（四）"))
    }
}
