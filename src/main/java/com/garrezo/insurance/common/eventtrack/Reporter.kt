/*
 * Sets up the analytics SDK. initReporter stores the context used by Event.report() and creates
 * the SDK instance with the server URL and debug mode. It then records the install with channel
 * attribution, sets FirstUseTime once, registers the common properties and turns on auto-tracking
 * and the heat map. It has to run before any event is reported, because the later sharedInstance()
 * calls and report() depend on it.
 */
package com.garrezo.insurance.common.eventtrack

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.utils.LogUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import org.json.JSONObject

private const val SA_SERVER_URL = "https://sensors.example/sa?project=your_project&token=YOUR_TOKEN"//神策地址

private val SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF


fun Context.initReporter(channel: String) {
    // Assigned before the try block, so the context is kept even if SDK setup throws.
    reporterContext = this
    try {
        val properties = JSONObject()
        properties.put("\$utm_source", channel)
        properties.put("\$utm_campaign", channel)
        properties.put("channel", channel)
        //初始化SDK
        SensorsDataAPI.sharedInstance(this, SA_SERVER_URL, SA_DEBUG_MODE)
            .trackInstallation("AppInstall", properties)
        // Formats the current local time to millisecond precision. profileSetOnce keeps the first
        // value ever stored.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        SensorsDataAPI.sharedInstance().profileSetOnce("FirstUseTime", simpleDateFormat.format(Date()))
        //初始化全局属性
        sensorEventInitPubParams(channel)
        //开启自动埋点(神策)
        val list: ArrayList<SensorsDataAPI.AutoTrackEventType> =
            ArrayList<SensorsDataAPI.AutoTrackEventType>()
        list.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK)
        list.add(SensorsDataAPI.AutoTrackEventType.APP_START)
        list.add(SensorsDataAPI.AutoTrackEventType.APP_END)
        list.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
        SensorsDataAPI.sharedInstance().enableAutoTrack(list)
       SensorsDataAPI.sharedInstance().enableHeatMap()//开启点击图功能
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//设置公共属性
fun sensorEventInitPubParams(channel: String) {
    // Super properties are attached to every later event. The device and user IDs are read when
    // this runs, so a change of user shows up only if it is called again.
    val properties = JSONObject()
    properties.put("\$utm_source", channel)
    properties.put("\$utm_campaign", channel)
    properties.put("channel", channel)
    properties.put("deviceId", Injector.getDeviceId())
    properties.put("userID",UserSystem.getUserId())
    LogUtils.i("sensorEventInitPubParams  ${channel} ${Injector.getDeviceId()} ${UserSystem.getUserId()}")
    SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    SensorsDataAPI.sharedInstance().profileSet(properties)
}
