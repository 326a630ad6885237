/*
 * Follows the system notices route as a signed-in user and waits until the list holds the server's
 * notices plus one footer row; after the test every screen is closed and the user is signed out.
 */
package com.garrezo.business.main

import com.garrezo.business.main.setting.NoticeActivity
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** System notices, paged. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    @get:Rule val server = Servers()

    @After
    fun stop() {
        closeAll()
        UserSystem.loginOut(false)
    }

    @Test
    fun noticesPageShowsTheServersNotices() {
        // The router is bound to this test's application first, so the route below starts its
        // screen from this application.
        routerOnThisApp()
        signIn("13600000006")
        Route(null, "cs_system_informs").to()
        val notices = open(NoticeActivity::class.java, nextStarted())
        // three notices, a short page: the no-more footer follows
        waitUntil("notices") { notices.binding.mRecyclerView.adapter?.itemCount == 4 }
    }
}
