/*
 * Sets up the feedback SDK once per application. It registers a hook that restyles each feedback
 * screen, then tags submissions with the current user's nickname and an extension JSON of phone,
 * name, device id and user id.
 */
package com.garrezo.insurance.common.feedback

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.jaeger.library.StatusBarUtil
import com.garrezo.insurance.common.R
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.scope
import com.garrezo.lib.utils.device.SylDeviceId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

fun initFeedback(application: Application) {
    FeedbackAPI.init(application, "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET")

    // Runs for each feedback activity: it turns off translucency and switches the status bar to
    // light mode before the delayed recolouring below.
    FeedbackAPI.setActivityCallback { activity: Activity ->
        FeedbackAPI.setTranslucent(false)
        StatusBarUtil.setLightMode(activity)
        activity.findViewById<View>(R.id.title).scope.launch {
            delay(4000)
            // Four seconds after the screen opens, the title button and title text are set to
            // black, which reads on the light status bar.
            activity.findViewById<TextView>(R.id.title_button).setTextColor(Color.BLACK)
            activity.findViewById<TextView>(R.id.title_text).setTextColor(Color.BLACK)
        }
    }

    // Read only once here, so a later login does not update the nickname or extension data; with
    // no user the nickname is the guest label.
    val userInfo = UserSystem.getUserInfo()
    val user = userInfo?.name ?: "游客"
    FeedbackAPI.setUserNick(user)
    //扩展信息
    FeedbackAPI.setAppExtInfo(JSONObject().apply {
        // Missing fields fall back to "无" for phone and an empty string for id, so every key is
        // always present in the JSON.
        put("phone", userInfo?.phone ?: "无")
        put("name", user)
        put("device_id", SylDeviceId.getDeviceId(application))
        put("u_id", userInfo?.id ?: "")
    })
}
