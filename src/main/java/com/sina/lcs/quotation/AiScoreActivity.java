/*
 * Shows the inherited web-page detail screen with two changes: its web view is forced to software
 * rendering, and the page reloads each time the activity comes back after being stopped. Each
 * lifecycle callback wraps the superclass call in performance-monitoring calls that mark when the
 * callback starts and ends.
 */
package com.sina.lcs.quotation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.quotation.webview.activity.LinkDetailActivity;

public class AiScoreActivity extends LinkDetailActivity {
    public NBSTraceUnit _nbs_trace;
    private String url;
    private String stockName;
    private DialogFragment loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the inherited webView is used here and must already be
        // set; the software layer type turns off hardware acceleration for this one view.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Reloads the page each time the user returns to a stopped activity, so the content is
        // fetched again rather than shown as it was left.
        webView.reload();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
