/*
 * Exercises ReserveVM directly against the servers: replay history paging per room, and posting a
 * reservation with and without a signed-in user. Answers arrive through LiveData, so each step
 * clears the LiveData first and await drains the main looper until a fresh value appears.
 */
package com.garrezo.insurance.video

import android.os.Looper
import com.garrezo.business.main.Servers
import com.garrezo.insurance.common.user.UserInfo
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.live.vm.ReserveVM
import com.garrezo.lib.ext.SpecialStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.VideoEndpoints

/** A room's replays page by page, and a notice's reservation kept by the server. */
@RunWith(RobolectricTestRunner::class)
class ReserveVMTest {
    @get:Rule val server = Servers()
    private val vm = ReserveVM()

    /**
     * Returns the first non-null read, polling up to 200 times 25 ms apart, and throws on timeout.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun replaysComePageByPageAndAnEmptyRoomSaysSo() {
        vm.refreshHistories("1001")
        assertEquals(listOf("9101", "9102", "9103"), await { vm.history.value }.map { it.videoId })
        assertEquals(SpecialStatus.NORMAL, vm.specialState.value)

        vm.history.value = null
        vm.loadMoreHistories("1001")
        // Room 1001's second page is empty but still comes back as a list with NORMAL status.
        assertTrue(await { vm.history.value }.isEmpty())
        assertEquals(SpecialStatus.NORMAL, vm.specialState.value)

        vm.refreshHistories("1002")
        // Room 1002 has no replays: await passes only when history is set and the status is
        // NO_CONTENT.
        await { vm.history.value?.takeIf { vm.specialState.value == SpecialStatus.NO_CONTENT } }
    }

    @Test
    fun aReservationNeedsTheUsersPhone() {
        UserSystem.loginOut(false) // the user system is one object for the whole run; an earlier test may have signed in
        val reserved = vm.isReserved()
        reserved.value = null
        vm.postReserve("5002")
        // With nobody signed in, the answer is false.
        assertFalse(await { reserved.value })

        val user = server.store.newUser()
        server.store.signIn(user)
        UserSystem.loginAppUserInfo(UserModel(accessToken = user.token, userInfo = UserInfo(id = user.id(), phone = "13800138000")))
        // Cleared again so the wait reads the answer to the second post and not the earlier false.
        reserved.value = null
        vm.postReserve("5002")
        assertTrue(await { reserved.value })
        assertEquals(setOf("13800138000"), VideoEndpoints.last.reservations["5002"])
    }
}
