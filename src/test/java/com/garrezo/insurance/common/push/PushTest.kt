/*
 * Feeds transmitted push messages to NotificationService and follows the notification that
 * results. The payload's title becomes the content title. The content intent, handed to
 * LcsNotificationReceiver, starts what the payload's route names. The first test goes through the
 * intent service's handleIntent with an ACTION_TRANSMIT intent. The second calls
 * onReceiveMessageData twice on one service to show that each notification keeps its own route.
 */
package com.garrezo.insurance.common.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTTransmitMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A pushed message becomes a notification; its click routes through the message's route. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushMessageNotifiesAndClickRoutes() {
        val app = RuntimeEnvironment.getApplication()
        val payload = """{"title":"开课提醒","content":"今晚八点","route":{"rname":"system_browser_link","params":{"r_id":"https://web.portal-a.example/a"}}}"""
        // The JSON payload travels as the message's byte array, which the service has to turn back
        // into text.
        val message = GTTransmitMessage("app", "task", "GT_1", app.packageName, "cid", payload.toByteArray())
        val push = Intent(GTIntentService.ACTION_TRANSMIT).putExtra(GTIntentService.EXTRA_MESSAGE, message)
        Robolectric.buildIntentService(NotificationService::class.java, push).create().handleIntent()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("开课提醒", shadowOf(notification).contentTitle)

        // savedIntent is the intent inside the PendingIntent; it is given to the receiver directly
        // instead of being broadcast.
        val click = shadowOf(notification.contentIntent).savedIntent
        LcsNotificationReceiver().onReceive(app, click)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        // The system_browser_link route ends in an ACTION_VIEW intent whose data is the route's
        // r_id.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://web.portal-a.example/a", opened.dataString)
    }

    @Test
    fun eachNotificationRoutesItsOwnMessage() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildIntentService(NotificationService::class.java).create().get()
        listOf("a", "b").forEach { page -> // two messages, one after the other
            val payload = """{"title":"开课提醒$page","content":"今晚八点","route":{"rname":"system_browser_link","params":{"r_id":"https://web.portal-a.example/$page"}}}"""
            service.onReceiveMessageData(service, GTTransmitMessage("app", "task", "GT_$page", app.packageName, "cid", payload.toByteArray()))
        }

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification carries this title.
        val first = shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle == "开课提醒a" }
        LcsNotificationReceiver().onReceive(app, shadowOf(first.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // If the second message had overwritten the first one's route, this would be page b
        // instead.
        assertEquals("https://web.portal-a.example/a", shadowOf(app).nextStartedActivity.dataString)
    }
}
