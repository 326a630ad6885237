/*
 * Exercises PushPermissionManage and PushHelper on a plain AppCompatActivity. The first test
 * covers the AlertDialog shown when notifications are off: its positive button opens the app's
 * notification settings. The second covers one manufacturer's guide dialog and its help row. The
 * third covers the rules in isNeedShowPushGuide and createPushEnableDialog, which depend on the
 * last-shown time and show counts kept in SPUtils. The manufacturer set through ShadowBuild
 * decides which guide is built.
 */
package com.garrezo.insurance.common.push

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garrezo.insurance.common.databinding.DialogFrgmPushXmBinding
import com.garrezo.insurance.common.push.dialog.GuideEnableXmPushDialog
import com.garrezo.insurance.common.push.dialog.PushPermissionManage
import com.garrezo.lib.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/** The push-permission guides: the prompt after login, and the phone makers' guide dialogs. */
@RunWith(RobolectricTestRunner::class)
class PushGuideTest {
    /**
     * A field initializer, so JUnit's new test instance for each method gives every test its own
     * activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun promptWithNotificationsOffLeadsToTheSettingsOnce() {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        PushPermissionManage.checkPermission(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The latest dialog must still be the first one, so no second prompt was shown after the
        // user had been sent to the settings.
        PushPermissionManage.checkPermission(activity)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun xiaomiGuideShowsItsHelpRowFromTheSecondOpening() {
        ShadowBuild.setManufacturer("Xiaomi")
        val guide = PushHelper.createPushEnableDialog(activity) as GuideEnableXmPushDialog
        PushHelper.showPushEnableDialog(activity, activity.supportFragmentManager, guide)
        shadowOf(Looper.getMainLooper()).idle()
        // requireView() throws until the fragment's view exists, which the idle above lets the
        // transaction create.
        val binding = DialogFrgmPushXmBinding.bind(guide.requireView())
        assertEquals(View.GONE, binding.llHelp.visibility)
        binding.btnEnable.performClick()
        // The click both reveals the help row and starts the settings screen.
        assertEquals(View.VISIBLE, binding.llHelp.visibility)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun guideRestsFiveDaysAndIsShownAtMostThreeTimes() {
        ShadowBuild.setManufacturer("HUAWEI")
        assertTrue(PushHelper.isNeedShowPushGuide(activity))
        // Last shown one minute less than the interval ago, so the rest period has not ended and
        // no guide is due.
        SPUtils.put(PushHelper.SP_KEY_LAST_SHOW_TIME, System.currentTimeMillis() - PushHelper.TIME_SHOW_PUSH_GUIDE_INTERVAL + 60_000)
        assertEquals(false, PushHelper.isNeedShowPushGuide(activity))
        // Exactly one interval ago already counts as elapsed.
        SPUtils.put(PushHelper.SP_KEY_LAST_SHOW_TIME, System.currentTimeMillis() - PushHelper.TIME_SHOW_PUSH_GUIDE_INTERVAL)
        assertTrue(PushHelper.isNeedShowPushGuide(activity))
        PushHelper.setNoLongerRemindTrue(activity)
        assertEquals(false, PushHelper.isNeedShowPushGuide(activity))

        // These three creations must not use up the show count, or the loop below would reach null
        // early.
        repeat(3) { assertTrue(PushHelper.createPushEnableDialog(activity) != null) } // built, never shown
        PushHelper.setNoLongerRemindFalse(activity)
        repeat(3) {
            SPUtils.put(PushHelper.SP_KEY_LAST_SHOW_TIME, 0L) // five days have passed
            val guide = PushHelper.createPushEnableDialog(activity)
            assertTrue(guide != null)
            PushHelper.showPushEnableDialog(activity, activity.supportFragmentManager, guide)
        }
        // After three shows, a fourth creation for the same manufacturer returns null.
        assertNull(PushHelper.createPushEnableDialog(activity))
        ShadowBuild.setManufacturer("vivo")
        // Zeroing this show-count key still yields null for the newly set manufacturer.
        SPUtils.put("GuideEnableOppoPushDialog_show_count", 0)
        assertNull(PushHelper.createPushEnableDialog(activity))
    }
}
