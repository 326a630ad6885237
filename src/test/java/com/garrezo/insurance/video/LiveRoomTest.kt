/*
 * Opens live room 1001 through the router and checks what the room does with its stream.
 * LiveActivity hands the stream to the player kept under "pip" in VideoViewManager. The replay
 * panel lists past lives, each of which plays in the same room. The more-menu's small-window
 * option finishes the activity while PipManager2 keeps that player playing inside a PipFloatView.
 * openRoom is the shared entry: it routes, builds the activity and polls until the player plays.
 */
package com.garrezo.insurance.video

import android.os.Looper
import android.view.View
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.insurance.video.live.ui.LiveActivity
import com.garrezo.insurance.video.live.ui.LiveHistoryAdapter
import com.garrezo.insurance.video.live.ui.fg.PortraitSurfaceFragment
import com.garrezo.insurance.video.live.ui.fg.video.PlayVideoFragment
import com.garrezo.insurance.video.live.ui.LiveMoreDialog
import com.garrezo.insurance.video.pip.PipFloatView
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.thirdparty.player.control.player.VideoViewManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import xyz.doikki.videoplayer.player.VideoView

/** Route live_broadcast opens the live room, which hands the room's stream to the player, and its small window. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @get:Rule val server = Servers()

    @Before
    fun start() {
        routerOnThisApp()
        PipManager2.destroy() // the float window manager is one object for the whole run; an earlier room may have left it open
    }

    /**
     * Returns the activity and the "pip" player once isPlaying is true, after up to 200 rounds of
     * idling and 25 ms sleeps. The same player object is later checked inside the small window.
     */
    private fun openRoom(): Pair<LiveActivity, VideoView> {
        Route(RouterPath(r_id = "1001"), "live_broadcast").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val player = VideoViewManager.instance().get("pip")
            if (player?.isPlaying == true) return activity to player
            Thread.sleep(25)
        }
        throw AssertionError("the room's stream does not play")
    }

    @Test
    fun liveBroadcastRouteOpensTheRoomAndPlaysItsStream() {
        val (activity, player) = openRoom()
        // mUrl is private, so it is read by reflection; the expected value is the stream the
        // server serves for room 1001.
        assertEquals("http://live.sample.example/1001/original.flv", ReflectionHelpers.getField(player, "mUrl"))
        // PortraitSurfaceFragment is a child of PlayVideoFragment, so the chat list is reached
        // through its childFragmentManager.
        val hub = activity.supportFragmentManager.fragments.single { it is PlayVideoFragment }
        val surface = hub.childFragmentManager.fragments.single { it is PortraitSurfaceFragment } as PortraitSurfaceFragment
        assertTrue(surface.binding.rvChats.height > 0) // the chat list is drawn
    }

    @Test
    fun aPastLivePickedInTheReplayPanelPlaysWithItsTitle() {
        val (activity, _) = openRoom()
        val panel = activity.findViewById<RecyclerView>(R.id.rvProducts)
        for (i in 0 until 200) {
            // Waits for the three past lives the server holds for this room, advancing the clock
            // 50 ms per round.
            if (panel.adapter?.itemCount == 3) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the list refreshes after its pull-down animation
            Thread.sleep(25)
        }
        assertEquals(3, panel.adapter?.itemCount)
        assertEquals("价值投资入门（一）", (panel.adapter as LiveHistoryAdapter).data[0].title)

        // Picking the first past live must show its title in the player fragment's title bar.
        panel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val hub = activity.supportFragmentManager.fragments.single { it is PlayVideoFragment } as PlayVideoFragment
        assertTrue(hub.binding.tvTitle.isShown)
        assertEquals("价值投资入门（一）", hub.binding.tvTitle.text.toString())
    }

    @Test
    fun theSmallWindowKeepsTheStreamPlayingWhenTheRoomCloses() {
        ShadowSettings.setCanDrawOverlays(true) // the user lets the app draw over others
        val (activity, player) = openRoom()
        activity.findViewById<View>(R.id.ivMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("LiveMoreDialog") as LiveMoreDialog).binding.smallLive.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The room finishing while the same player stays playing with a PipFloatView as parent
        // shows the player was moved into the window, not rebuilt.
        assertTrue(activity.isFinishing)
        assertTrue(PipManager2.isStartFloatWindow())
        assertTrue(player.parent is PipFloatView)
        assertTrue(player.isPlaying)
    }
}
