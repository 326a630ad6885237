// Stand-in for the Aliyun feedback SDK (com.alibaba.sdk.android.feedback), which no registry serves. A plain feedback
// page: what the user writes is logged with the user nick and extra info the app gives; nothing is sent to a cloud service.
package com.alibaba.sdk.android.feedback.callback;

import android.app.Activity;

/** Called when the feedback page is created, so the app can style it. */
public interface IActivityCallback {
    void onCreate(Activity activity);
}
