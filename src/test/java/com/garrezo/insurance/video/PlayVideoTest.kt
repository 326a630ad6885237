/*
 * Opens course 3001, chapter 7301 through the class_video_details route and follows
 * PlayVideoActivity. The intent carries the start position in whole seconds, the player receives
 * the chapter's video URL, and leaving reports the watched position to VideoEndpoints. For a
 * course not bought, progress past six minutes opens a single VideoUpgradeDialog. The video view
 * and its URL are private and read by reflection. Each wait idles the main looper with 25 ms
 * sleeps, up to 200 rounds.
 */
package com.garrezo.insurance.video

import android.os.Looper
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.video.R
import com.google.gson.Gson
import com.garrezo.insurance.video.play.beans.VideoContentBean
import com.garrezo.insurance.video.play.ui.PlayVideoActivity
import com.garrezo.insurance.video.play.ui.PlayVideoView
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
import org.robolectric.util.ReflectionHelpers
import stubserver.VideoEndpoints
import java.time.Duration

/** Route class_video_details opens the course video page, which plays the chapter's video from the saved position and saves it again. */
@RunWith(RobolectricTestRunner::class)
class PlayVideoTest {
    @get:Rule val server = Servers()

    @Before
    fun start() = routerOnThisApp()

    @Test
    fun classVideoRoutePlaysTheChapterVideo() {
        // startDuration "12.9" arrives as the int extra 12, so the fraction is dropped, not
        // rounded.
        Route(RouterPath(r_id = "3001", detailId = "7301", startDuration = "12.9"), "class_video_details").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayVideoActivity::class.java.name, intent.component?.className)
        assertEquals(12, intent.getIntExtra("play_video_duration", 0))

        val activity = Robolectric.buildActivity(PlayVideoActivity::class.java, intent).setup().get()
        var url: String? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Either field may still be null while the chapter loads; the loop stops at the first
            // non-null URL.
            url = ReflectionHelpers.getField<Any?>(activity, "mVideoView")?.let { ReflectionHelpers.getField(it, "mUrl") }
            if (url != null) break
            Thread.sleep(25)
        }
        assertEquals("http://video.sample.example/course/9201.mp4", url)

        // watched from 12 s on for 3 s: leaving saves the play position
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Leaving triggers the save; the server records it under the key course/chapter, here
        // 3001/7301.
        activity.onBackPressed()
        var watched: String? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            watched = VideoEndpoints.last.watched["3001/7301"]
            if (watched != null) break
            Thread.sleep(25)
        }
        // A 12 s start plus 3 s of played clock gives 15, the lowest value accepted.
        assertTrue("saved $watched s", watched!!.toInt() >= 15)
    }

    @Test
    fun unboughtClassVideoPastSixMinutesShowsOneUpgradePrompt() {
        Route(RouterPath(r_id = "3001", detailId = "7301"), "class_video_details").to()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(PlayVideoActivity::class.java, intent).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ReflectionHelpers.getField<Any?>(activity, "mVideoView")?.let { ReflectionHelpers.getField<Any?>(it, "mUrl") } != null) break
            Thread.sleep(25)
        }
        // the course is not bought: each player tick past 6 minutes asks for the upgrade prompt
        // (the first tick only applies the pending seek to the saved position)
        val player = activity.findViewById<PlayVideoView>(R.id.playVideoView)
        // setProgress takes duration, then position in ms: a 1200 s video at 361, 362 and 363 s.
        // Two of these ticks ask for the prompt, yet only one dialog may result.
        for (position in 361_000..363_000 step 1000) {
            player.setProgress(1200_000, position)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val prompts = activity.supportFragmentManager.fragments.filterIsInstance<PlayVideoActivity.VideoUpgradeDialog>()
        assertEquals(1, prompts.size)
        assertTrue(prompts[0].dialog!!.isShowing)
    }

    /** A lesson detail that comes without its teacher still has a teacher to show. */
    @Test
    fun classVideoDetailWithoutTeacherDecodesAnEmptyTeacher() {
        // The JSON has no teacher key, so the empty name has to come from how the bean handles
        // that absence.
        val bean = Gson().fromJson("""{"detail":{"video_id":"9201"},"is_buy":1}""", VideoContentBean::class.java)
        assertEquals("", bean.teacher.teacherName)
    }
}
