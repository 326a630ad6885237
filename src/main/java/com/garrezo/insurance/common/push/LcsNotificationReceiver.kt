/*
 * Handles the broadcast that fires when a notification posted by NotificationService is tapped. It
 * parses the "msgmodel" JSON extra back into a PushMsgModel, clears the IM notice for imChat/push
 * scenes, reports the click twice, and follows the model's route.
 */
package com.garrezo.insurance.common.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem

class LcsNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent ) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val msgModel = intent.getStringExtra("msgmodel")
        val title = intent.getStringExtra("title")
        Log.i("push", "onReceive: $msgModel")

        try{
            // Gson returns null for a null string, and the let block below then skips everything.
            // Any exception from parsing, reporting or routing is swallowed by the empty catch, so
            // a bad extra does nothing.
            val pushMsgModel = Gson().fromJson(msgModel , PushMsgModel::class.java)
            pushMsgModel?.let {
                if ("imChat/push" == it.route?.params?.scene){
                    // This undoes the UserSystem.addImNotice call made when the notification was
                    // posted.
                    UserSystem.clearImNotice()
                }
                // Both events carry the same title and fall back to a fixed placeholder when the
                // model has none. Only their content label differs.
                clickEvent().title(it.title?:"无推送标题").content("系统通知_推送点击").report()
                clickEvent().content("push推送_点击").title(it.title?:"无推送标题").report()
                it.route?.to()
            }
        }catch (e : Exception){

        }

    }


}
