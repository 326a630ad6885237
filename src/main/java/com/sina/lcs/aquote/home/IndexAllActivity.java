/*
 * Hosts IndexFragment in fragment_container under the title "全部指数", while the lifecycle overrides
 * only add tracing hooks around the super calls.
 */
package com.sina.lcs.aquote.home;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.home.fragment.IndexFragment;
import com.sina.lcs.quotation.R;

public class IndexAllActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_all);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the FragmentManager restores fragments it already added.
        // Looking up the tag first keeps a second IndexFragment from being stacked on the restored
        // one.
        if (fragmentManager.findFragmentByTag("IndexFragment") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container,new IndexFragment(),"IndexFragment")
                    .commit();
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // Set after super.onInitToolBar so this title is applied after the base toolbar setup.
        setTitle("全部指数");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes the key through unchanged; only the tracing hook is added.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
