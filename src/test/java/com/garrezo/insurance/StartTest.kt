/*
 * Walks the first launch one hop at a time. SplashActivity must start GuideActivity, and the guide
 * shows AppProtocolsDialog. Confirming the dialog writes both consent flags to SPUtils and starts
 * whatever activity ARouter resolves for /main/home. Each hop reads the next started intent from
 * the shadow application and builds the next activity from it, and the main looper is idled after
 * steps that post work.
 */
package com.garrezo.insurance

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.garrezo.common.proto.AppProtocolsDialog
import com.garrezo.lib.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** First run: splash → guide with the privacy consent → consent → /main/home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Empty activity bound to /main/home when the router has no route for that path, so the final
     * assertion still has a class name to compare.
     */
    class HomeStandIn : Activity()

    @Before
    fun server() {
        stubserver.StubServer.start()
        // ARouter starts activities from the application it was first set up with; each test has its own
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    @Test
    fun firstRunShowsGuideAndConsentLeadsHome() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The home screen belongs to another part; if it is not in the build, its path leads here.
        val home = try {
            // completion() fills in the destination class, or throws NoRouteFoundException when no
            // group holds the path.
            ARouter.getInstance().build("/main/home").also { LogisticsCenter.completion(it) }.destination
        } catch (e: NoRouteFoundException) {
            // Registers a "main" group at runtime; from then on, /main/home resolves to
            // HomeStandIn for the rest of the run.
            LogisticsCenter.addRouteGroupDynamic("main", IRouteGroup {
                it["/main/home"] = RouteMeta.build(RouteType.ACTIVITY, HomeStandIn::class.java, "/main/home", "main", -1, 0)
            })
            HomeStandIn::class.java
        }

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val guideIntent = app.nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component?.className)

        Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AppProtocolsDialog
        assertTrue(dialog.isShowing)

        // Scrolls far down before the confirm click, as a reader reaching the end of the protocol
        // text would.
        dialog.binding!!.dsvProtocol.scrollTo(0, 100000)
        dialog.binding!!.mBtnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Both reads default to false, so each assertion needs the flag to have been written as
        // true.
        assertTrue(SPUtils.get("user_privacy_protocol", false))
        assertTrue(SPUtils.get("guideShow", false))
        // Compares with the class resolved before the walk, whichever branch produced it.
        assertEquals(home.name, app.nextStartedActivity.component?.className)
    }
}
