/*
 * Drives OkSocketManager against the Servers rule's socket endpoint for circle 1001. Each test
 * ties an observer to a LifecycleOwner whose state it sets by hand and collects every delivered
 * WebSocketMessageBody in got. waitFor then looks for a route while idling the main looper,
 * because deliveries are posted there. The first popularity push marks a finished join, so later
 * steps wait for it before pulling, posting or reopening. shutDown() in @After closes the socket,
 * so every test opens its own.
 */
package com.garrezo.insurance.video

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garrezo.business.main.Servers
import com.garrezo.insurance.common.socket.OkSocketManager
import com.garrezo.insurance.common.socket.beans.WebSocketMessageBody
import com.garrezo.insurance.common.user.UserInfo
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Chat: the socket whose address getCometServersNew gives, the room's circle, pulls and pushes. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    @get:Rule val server = Servers()
    /**
     * Owner whose lifecycle state the tests set directly; observe() ties the circle subscription
     * to it.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle() = registry
    }
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private val got = mutableListOf<WebSocketMessageBody?>()

    @After
    fun stop() = OkSocketManager.shutDown()

    /**
     * Polls up to 200 rounds with 25 ms sleeps, about five seconds, and returns the first
     * collected message with the route. Earlier messages count too, so got.clear() is needed to
     * wait for a fresh one.
     */
    private fun waitFor(route: String): WebSocketMessageBody {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            got.firstOrNull { it?.route == route }?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no $route in ${got.map { it?.route }}")
    }

    @Test
    fun joinsTheRoomCircleThenPullsItsNotices() {
        owner.registry.currentState = Lifecycle.State.CREATED
        OkSocketManager.observe("1001", owner.lifecycle) { got.add(it) }

        // the join is answered by the room's popularity, pushed to its members
        assertEquals("1", waitFor("chat/livePolularity").data!!.get("popular").asString)

        // Sent only after the popularity push has shown the join is done.
        OkSocketManager.sendPullMsg("1001", "chat/liveNoticeList")
        val notices = waitFor("chat/liveNoticeList").datas!!
        assertEquals("直播期间请文明发言", notices[0].asJsonObject["notice"].asJsonObject["word"].asString)
    }

    @Test
    fun aMessageNeedsAUserAndComesBackToTheRoom() {
        UserSystem.loginOut(false) // the user system is one object for the whole run; an earlier test may have signed in
        owner.registry.currentState = Lifecycle.State.CREATED
        OkSocketManager.observe("1001", owner.lifecycle) { got.add(it) }
        waitFor("chat/livePolularity")
        val results = mutableListOf<Boolean>()
        val message = """{"circle_id":"1001","msg":"老师好"}"""
        // With no user signed in, the callback runs at once with false; the assertion right after
        // it relies on that.
        OkSocketManager.postMessage(message, owner.lifecycle, "5001") { ok, _ -> results.add(ok) }
        assertEquals(listOf(false), results)

        val user = server.store.newUser()
        server.store.signIn(user)
        UserSystem.loginAppUserInfo(UserModel(accessToken = user.token, userInfo = UserInfo(id = user.id())))
        OkSocketManager.postMessage(message, owner.lifecycle, "5001") { ok, _ -> results.add(ok) }
        val sent = waitFor("chat/liveMsg").data!!
        assertEquals("老师好", sent.get("content").asString)
        assertEquals(user.id(), sent.get("from_id").asString)
        // By the time the echo with the user's id has arrived, the second callback has added true.
        assertEquals(listOf(false, true), results)
    }

    @Test
    fun aRoomReopenedRightAfterItClosedIsJoinedAgain() {
        owner.registry.currentState = Lifecycle.State.CREATED
        OkSocketManager.observe("1001", owner.lifecycle) { got.add(it) }
        waitFor("chat/livePolularity")
        owner.registry.currentState = Lifecycle.State.DESTROYED // the room closes: the app leaves its circle
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing makes the next waitFor need a popularity push sent after the reopen, not the
        // one from the first join.
        got.clear()

        val reopened = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        reopened.registry.currentState = Lifecycle.State.CREATED // opened again within the 5 s the circle is kept
        OkSocketManager.observe("1001", reopened.lifecycle) { got.add(it) }
        // A popularity of "1" means the reopened owner joined the circle again.
        assertEquals("1", waitFor("chat/livePolularity").data!!.get("popular").asString)
    }

    @Test
    fun aRoomOpenedRightAfterTheSocketWasShutDownConnectsAgain() {
        owner.registry.currentState = Lifecycle.State.CREATED
        OkSocketManager.observe("1001", owner.lifecycle) { got.add(it) }
        waitFor("chat/livePolularity")
        OkSocketManager.shutDown() // as a change of environment does; the old socket's close comes later
        got.clear()

        val reopened = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        reopened.registry.currentState = Lifecycle.State.CREATED
        OkSocketManager.observe("1001", reopened.lifecycle) { got.add(it) }
        assertEquals("1", waitFor("chat/livePolularity").data!!.get("popular").asString)
    }

    @Test
    fun pullsBeforeTheAuthReplyAreDropped() {
        OkSocketManager.sendPullMsg("1001", "chat/liveNoticeList")
        // About half a second of idling, for any delivery to arrive.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertTrue(got.isEmpty())
    }
}
