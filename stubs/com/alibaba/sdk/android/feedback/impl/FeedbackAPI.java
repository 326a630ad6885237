// Stand-in for the Aliyun feedback SDK (com.alibaba.sdk.android.feedback), which no registry serves. A plain feedback
// page: what the user writes is logged with the user nick and extra info the app gives; nothing is sent to a cloud service.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.callback.IActivityCallback;

import org.json.JSONObject;

public class FeedbackAPI {
    /** The feedback page while it is open. */
    public static Activity activity;

    static Application application;
    static String appKey;
    static IActivityCallback activityCallback;
    static boolean translucent;
    static String userNick;
    static JSONObject appExtInfo;

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
    }

    public static void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public static void setTranslucent(boolean isTranslucent) {
        translucent = isTranslucent;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void openFeedbackActivity() {
        application.startActivity(new Intent(application, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
