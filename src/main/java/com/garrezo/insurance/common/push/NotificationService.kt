/*
 * Receives pass-through messages from the GeTui push SDK, parses their UTF-8 JSON payload into a
 * PushMsgModel, and posts a local notification. Tapping that notification broadcasts the model as
 * JSON to LcsNotificationReceiver. When the SDK delivers a client id, it is saved under "pushId"
 * and uploaded through PushApi with a bounded retry. Two instance fields carry state between
 * calls: child_relation_id numbers the PendingIntents and notifications, and repeatCount counts
 * upload retries. Sensors Analytics push helpers are called alongside the SDK callbacks and the
 * notification posting.
 */
package com.garrezo.insurance.common.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.router.goWithParams
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.SPUtils

import java.io.StringReader

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * Used both to create the channel and to build notifications on API 26+. Both uses must keep the
 * same value, because a different id makes the system create a separate channel.
 */
const val CHANAL_ID = "com.garrezo.cjuniversity.channal_id"

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执<br>
 */
class NotificationService : GTIntentService() {
    /**
     * Counts failed cid uploads in noticeService. Every chain started from this instance shares
     * it, and it goes back to 0 after a success or after the last retry.
     */
    private var repeatCount = 0

    /**
     * In a vibration pattern the values alternate between off and on in milliseconds, so this
     * waits 1000 ms and then vibrates for 100 ms.
     */
    private val vibrate = longArrayOf(1000, 100)
    /**
     * The lenient reader also accepts JSON that strict parsing rejects. Any failure is printed and
     * returned as null instead of thrown.
     */
    private fun parserJson2Object(content: String): PushMsgModel? {
        var pushMsgModel: PushMsgModel?
        try {
            val reader = JsonReader(StringReader(content))
            reader.isLenient = true
            pushMsgModel = Gson().fromJson(reader, PushMsgModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pushMsgModel = null
        }
        return pushMsgModel
    }

    /**
     * 透传
     */
    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg)
        val appid = msg?.appid
        val taskid = msg?.taskId
        val messageid = msg?.messageId
        val pkg = msg?.pkgName
        val cid = msg?.clientId
        val payload = msg?.payload
        // A missing payload decodes from a single zero byte into a one-character string. data is
        // used only in the log line below.
        val data = String(payload?: ByteArray(1), Charsets.UTF_8)
        Log.d(TAG, "onReceiveMessageData -> appid = $appid\ntaskid = $taskid\nmessageid = $messageid\npkg = $pkg\ncid = $cid\npayload = $payload$data")
        // 厂商通道的消息不在这里处理
        if (messageid == null || messageid.startsWith("HW_") || messageid.startsWith("XM_") || messageid.startsWith("MZ_")) {
            // A null messageId also ends processing here, so messages without an id are never
            // shown.
            return
        }
        payload?.let {
            var pushMsgModel: PushMsgModel?
            val dataStr = String(it, Charsets.UTF_8)
            Log.i("push", "onReceiveMessageData:" + dataStr + " ")
            try {
                // Malformed JSON yields null here rather than an exception, and touchuanCommon
                // then returns without posting anything.
                pushMsgModel = parserJson2Object(dataStr)
                Log.i("push", "onReceiveMessageData:" + pushMsgModel + " ")
                touchuanCommon(pushMsgModel, context)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null model is dropped. Both branches post a notification. When
     * Injector.currentResumeClass() is true, /main/home is also opened in a new task with the push flag
     * set.
     */
    private fun touchuanCommon(pushMsgModel: PushMsgModel?, context: Context?){
        if (pushMsgModel == null) {
            return
        }
        if (Injector.currentResumeClass()) {
            val bundle = Bundle()
            bundle.putBoolean("push", true)
            // Navigation starts before the notification is posted, so the home screen opens even
            // if posting later throws.
            goWithParams("/main/home",bundle,Intent.FLAG_ACTIVITY_NEW_TASK)
            createNewNotification(pushMsgModel, context)
        } else {
            val intent = Intent("syl.qijian.action.notificationservice")
            intent.putExtra("msgmodel", pushMsgModel)
            createNewNotification(pushMsgModel, context)
        }
    }

    /**
     * NotificationChannel is only touched inside the SDK_INT check below, so the NewApi lint
     * warning is suppressed for the whole method.
     */
    @SuppressLint("NewApi")
    private fun createNewNotification(pushMsgModel: PushMsgModel?, context: Context?) {
        //获取系统的Notification
        val manager = context?.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //8.0新增渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id on every call keeps the settings the
            // channel already has. Its name and vibration/light flags only take effect the first
            // time.
            val notificationChannel =
                NotificationChannel(CHANAL_ID, "默认通知", NotificationManager.IMPORTANCE_DEFAULT)
            //设置可以震动
            notificationChannel.enableVibration(true)
            //设置闪灯
            notificationChannel.enableLights(true)

            manager.createNotificationChannel(notificationChannel)
        }
        val title: String = pushMsgModel?.title?:""
        val content: String =pushMsgModel?.content?:""
        val contentStr = "$content"

        // The count added here is cleared by LcsNotificationReceiver when the notification is
        // tapped.
        if ("imChat/push" == pushMsgModel?.route?.params?.scene){
            UserSystem.addImNotice()
        }

        // The request code is this notification's id, so each notification gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT only overwrites extras of the one with the same id.
        val intent = Intent(context, LcsNotificationReceiver::class.java)
        // The model is serialized to JSON so the receiver can rebuild it with Gson. The title is
        // also passed as a separate extra.
        val msg = Gson().toJson(pushMsgModel)
        intent.action = "android.intent.action.oppopush"
        intent.putExtra("msgmodel", msg)
        intent.putExtra("title", title)
        Log.e("Notification", "发送")
        // The analytics hooks before and after getBroadcast receive the same request code, intent
        // and flags, so the tracked PendingIntent matches the real one.
        PushAutoTrackHelper.hookIntentGetBroadcast(context,child_relation_id,intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // On Android 12 and later an explicit mutability flag is required. The receiver only reads
        // extras, so an immutable intent is enough.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            child_relation_id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,context,child_relation_id,intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The two builders differ only in the channel id. Before API 26 the channel-less
        // constructor is used because channels do not exist there.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationCompat.Builder(context!!, CHANAL_ID)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(contentStr)
                .setTicker(contentStr)
                .setWhen(System.currentTimeMillis())
                .setNumber(0)
                .setContentIntent(pendingIntent)
                .setVibrate(vibrate)
                .setLargeIcon(
                    NBSBitmapFactoryInstrumentation.decodeResource(
                        this.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setSmallIcon(R.mipmap.ic_launcher)
        }else{
            NotificationCompat.Builder(context!!)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(contentStr)
                .setTicker(contentStr)
                .setWhen(System.currentTimeMillis())
                .setNumber(0)
                .setContentIntent(pendingIntent)
                .setVibrate(vibrate)
                .setLargeIcon(
                    NBSBitmapFactoryInstrumentation.decodeResource(
                        this.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setSmallIcon(R.mipmap.ic_launcher)
        }
        // BigTextStyle lets long content expand past the single collapsed line set by
        // setContentText.
        val inboxStyle: NotificationCompat.Style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(contentStr)
        builder.setStyle(inboxStyle)
        // The post-increment below means the id equals the request code used above. For example,
        // the first call uses 1 for both, and the next call uses 2.
        val notification = builder.build()
        Log.e("Notification", "发送")
        //刷新通知
        val notifyId = child_relation_id++
        manager.notify(notifyId, notification)
        // Reports the posted notification to analytics with the same id passed to notify.
        PushAutoTrackHelper.onNotify(manager,notifyId,notification)
    }

    /**
     * Shared by createNewNotification as request code and notification id. It lives only in this
     * service instance and is not persisted, so a new instance starts again from 1.
     */
    var child_relation_id = 1

    /**
     * 个推通知到达回调
     */
    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        // Notifications displayed by the SDK itself are only logged on arrival. No local
        // notification is built for them.
        Log.i("notixx", "onNotificationMessageArrived:" + msg?.title + " ")
        Log.i("notixx", "onNotificationMessageArrived:" + msg?.content + " ")
    }

    /**
     * 个推通知点击回调
     */
    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        // Taps on SDK-displayed notifications are only tracked and logged. No routing happens
        // here, unlike LcsNotificationReceiver.
        PushAutoTrackHelper.onGeTuiNotificationClicked(msg)
        Log.i("notixx", "onNotificationMessageClicked:" + msg?.title + " ")
        Log.i("notixx", "onNotificationMessageClicked:" + msg?.content + " ")
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        Log.i("notixx", "onReceiveCommandResult:  ")
    }

    /**
     * The id is stored before the upload, and noticeService sends the value read back from
     * "pushId". A null id is stored but never uploaded.
     */
    override fun onReceiveClientId(context: Context?, clientid: String?) {
        Log.i("clientId", clientid ?: "")
        SPUtils.put("pushId",clientid)
        clientid?.let {
            noticeService(it)
        }
    }

    // 上报 cid，失败时最多重试 3 次
    private fun noticeService(cid: String) {
        // Each retry launches a fresh coroutine in GlobalScope instead of looping in this one.
        GlobalScope.launch(Dispatchers.IO){
            val response = invokeIOSafety2 {
                getApiServer(PushApi::class.java).pushChannelUser(SPUtils.get("pushId",""))
            }
            if (response.isSuccessful()){
                repeatCount=0
            }else{
                // Worked trace: the first attempt fails with count 0, so the count becomes 1 and a
                // retry runs. Failures at 1 and 2 retry again. A failure at 3 resets the count and
                // stops. That makes at most 4 requests per chain.
                if (repeatCount<3){
                    repeatCount++
                    noticeService(cid)
                }else{
                    repeatCount=0
                }
            }

        }
    }

    /**
     * Online state changes, the service pid and task removal get no extra handling beyond the
     * superclass.
     */
    override fun onReceiveOnlineState(context: Context?, online: Boolean) {

    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    companion object {
        /**
         * Used only as the tag of the debug log in onReceiveMessageData.
         */
        val TAG = "NotificationService"
    }
}
