/*
 * Drives a live room's reservation from routing through to the calendar write. A user with a phone
 * is signed in on the server and in UserSystem, the room is opened through the router, and the
 * recorded intent is built into a LiveActivity. Once the reserve button can be pressed, the test
 * clicks it. It then checks the button text, the phone kept for notice 5002 and the rows
 * DeviceCalendar recorded.
 */
package com.garrezo.insurance.video

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.widget.TextView
import com.garrezo.business.main.Servers
import com.garrezo.business.main.routerOnThisApp
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserInfo
import com.garrezo.insurance.common.user.UserModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.live.ui.LiveActivity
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
import stubserver.VideoEndpoints

/** A room's coming live shows its reservation page; reserving keeps the user's phone and adds a calendar entry. */
@RunWith(RobolectricTestRunner::class)
class ReservationTest {
    @get:Rule val server = Servers()

    @Before
    fun start() = routerOnThisApp()

    /**
     * Polls at most 200 times, draining the main looper and sleeping 25 ms between tries; on
     * timeout it returns quietly and the assertion after it reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun reservingAComingLiveKeepsThePhoneAndAddsACalendarEntry() {
        val user = server.store.newUser()
        user.info.addProperty("phone", "13800138000")
        server.store.signIn(user)
        // The server store and UserSystem are signed in separately, and both get the same token,
        // id and phone.
        UserSystem.loginAppUserInfo(UserModel(accessToken = user.token, userInfo = UserInfo(id = user.id(), phone = "13800138000")))
        val app = RuntimeEnvironment.getApplication()
        // The instance is kept so the rows inserted under the calendar authority can be read back
        // after the click.
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        Route(RouterPath(r_id = "1002"), "live_broadcast").to()
        // Robolectric records activity starts without launching them, so the intent is read back
        // here and built by hand.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
        val reserve = activity.findViewById<TextView>(R.id.tvReserve)
        idleUntil { reserve.isShown && reserve.isEnabled }
        assertEquals("立即预约", reserve.text.toString())

        reserve.performClick()
        idleUntil { reserve.text.toString() == "已预约" }
        assertEquals("已预约", reserve.text.toString())
        // Reservations are kept per notice id as a set of phones.
        assertEquals(setOf("13800138000"), VideoEndpoints.last.reservations["5002"])
        // single fails if there are zero event rows or more than one.
        val event = calendar.rows.single { it.first == CalendarContract.Events.CONTENT_URI.path }.second
        assertEquals("读懂财报第三讲（预告）", event.getAsString(CalendarContract.Events.DESCRIPTION))
        assertTrue(calendar.rows.any { it.first == CalendarContract.Reminders.CONTENT_URI.path })
    }
}

/** The device's calendar, as far as a reservation writes to it: the rows inserted, by table, numbered in order. */
class DeviceCalendar : ContentProvider() {
    val rows = mutableListOf<Pair<String?, ContentValues>>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows.add(uri.path to ContentValues(values))
        // Returns the uri without its query, with the row's 1-based position as the id: the first
        // insert gets 1 and the next gets 2.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size.toLong())
    }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
