package com.garrezo.insurance.common.injector

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.garrezo.insurance.common.eventtrack.initReporter
import com.garrezo.insurance.common.feedback.initFeedback
import com.garrezo.insurance.common.user.QJConfig
import com.garrezo.lib.utils.device.SylDeviceId
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide handles: the application, its market channel, the activity on top and the global
 * config; also the SDK start that waits for the privacy consent.
 */
object Injector {

    private lateinit var application: Application

    private var channel: String = ""

    private var resumedActivity: WeakReference<Activity>? = null

    /**
     * The message of the last "logged in elsewhere" notice, shown by handleEjectionDialog.
     */
    var ejectionMsg: String? = null

    var qjConfig: QJConfig? = null
        private set

    @get:JvmName("currentActivityValue")
    var currentActivity: WeakReference<Activity>? = null
        private set

    @get:JvmName("applicationContextValue")
    val applicationContext: Context
        get() = application.applicationContext

    fun init(app: Application, channel: String) {
        application = app
        this.channel = channel
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumedActivity?.get() == activity) resumedActivity = null
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity?.get() == activity) currentActivity = null
            }
        })
    }

    fun getApplicationContext(): Context = applicationContext

    fun getApplication(): Application = application

    fun getCurrentActivity(): WeakReference<Activity>? = currentActivity

    /**
     * Whether one of the app's activities is in the foreground.
     */
    fun currentResumeClass(): Boolean = resumedActivity?.get() != null

    fun getDeviceId(): String = SylDeviceId.getDeviceId(applicationContext)

    /**
     * Starts the one-key login pre-fetch of the phone number in the background.
     */
    fun getPhoneInfo() {
        GlobalScope.launch { getPhoneInfoSuspend() }
    }

    /**
     * Whether the carrier knows the phone number, so one-key login can be offered.
     */
    suspend fun getPhoneInfoSuspend(): Boolean = withContext(Dispatchers.IO) {
        OneKeyLoginManager.getInstance().preIntStatus
    }

    fun initQJConfig(config: QJConfig) {
        qjConfig = config
    }

    /**
     * Tells the user that the account was logged in on another device.
     */
    fun handleEjectionDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("下线通知")
            .setMessage(ejectionMsg ?: "您的账号已在其他设备登录")
            .setPositiveButton("知道了") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The SDKs that may only start once the user has accepted the privacy protocols.
     */
    fun initSDK() {
        application.initReporter(channel)
        initFeedback(application)
    }
}
