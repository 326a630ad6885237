/*
 * Shows an index-list screen: a toolbar whose only action is a search icon, and a single
 * DomesticIndexFragment placed in the content container with a "type" argument. The type comes
 * from the launch intent's "type" extra, read in onInitToolBar, where 0 selects the 国内指数 title and
 * any other value selects 其他指数. The lifecycle overrides wrap the superclass calls in NBS
 * monitoring begin and end hooks.
 */
package com.sina.lcs.aquote.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.application.BaseActivity;
import com.sina.lcs.aquote.home.fragment.DomesticIndexFragment;
import com.sina.lcs.aquote.utils.AppUtil;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import org.json.JSONObject;

public class DomesticIndexActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private int type;//跳入的页面参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it as the last
        // step, so the whole creation is measured, fragment setup included.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_activity_domestic_index);
        // Hides the right action container so the search icon shown next is the toolbar's only
        // action.
        findViewById(R.id.common_toolbar_right_action_container).setVisibility(View.GONE);
        ImageView searchView = (ImageView) findViewById(R.id.iv_circle_toolbar_search);
        searchView.setVisibility(View.VISIBLE);
        // Reports an SXTNativeClick event with content 行情_搜索 first, then opens the search home
        // screen, then hands the view to Sensors click tracking.
        searchView.setOnClickListener(view -> {
            Event eventClick = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(eventClick, "行情_搜索");
            EventKt.report(eventClick);
            AppUtil.turnToSearchHomeActivity(DomesticIndexActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        DomesticIndexFragment fragment = new DomesticIndexFragment();
        Bundle bundle = new Bundle();
        // The fragment receives whatever type holds at this moment; the field is filled from the
        // intent only in onInitToolBar, so it is still 0 here unless the base class has already
        // called that method.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, for example one restored after
        // recreation, and leaves this new instance as the only one there.
        transaction.replace(R.id.rl_fragment_content, fragment);
        transaction.show(fragment);
        transaction.commit();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which picks the 国内指数 title below.
            type = intent.getIntExtra("type", 0);
        }
        setTitle(type == 0 ? "国内指数" : "其他指数");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
