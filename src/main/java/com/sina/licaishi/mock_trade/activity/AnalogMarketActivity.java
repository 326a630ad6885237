/*
 * Shows the mock-trade market screen by hosting an AnalogMarketFragment in frame_analog_market,
 * but only once a trade account exists. onCreate sets a translucent status bar with light content
 * and loads the layout. It then either adds the fragment directly or first calls
 * StockApi.queryGetTrade. A returned account's id is stored in the mock trade service before the
 * fragment is added, so the id is always set before the fragment is created on that path. onResume
 * and onPause share visitTime to report a visit event and a leave event with the time spent, and
 * the other lifecycle overrides wrap the superclass calls in tracing hooks.
 */
package com.sina.licaishi.mock_trade.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventLeave;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.MockTradeInitHelper;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseActivity;
import com.sina.licaishi.mock_trade.api.StockApi;
import com.sina.licaishi.mock_trade.fragment.AnalogMarketFragment;
import com.sina.licaishi.mock_trade.model.MInitTradeAccount;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.ToastUtil;

public class AnalogMarketActivity extends TradeBaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Start of the current visit in epoch milliseconds. onResume sets it and onPause reads it, so
     * it stays 0 only until the first resume.
     */
    private long visitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        setContentView(R.layout.mock_trade_activity_analog_market);
        // Without a trade account, one is requested first and the fragment is added only once that
        // request returns a non-null account. Otherwise the fragment is added at once, unless one
        // was already restored into the container.
        if (!MockTradeInitHelper.getInstance().getMockTradeService().getIsTrade(AnalogMarketActivity.this)) {
            openSimulationTrade();
        } else if (getSupportFragmentManager().findFragmentById(R.id.frame_analog_market) == null) {
            initFragment();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Taken after super.onResume so the span covers only the time the screen is resumed.
        visitTime = System.currentTimeMillis();
        LcsReporter.report(
                new LcsEventVisit().eventName("模拟交易详情页访问").isFirst());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();

        LcsReporter.report(
                new LcsEventLeave().eventName("模拟交易详情页离开").remain(Long.toString((System.currentTimeMillis() - visitTime) / 1000)));
    }

    /**
     * 开通模拟交易
     */
    private void openSimulationTrade() {
        // Until one of these callbacks runs, the container has no fragment and the screen shows
        // only the layout.
        StockApi.queryGetTrade(this, new UIDataListener<MInitTradeAccount>() {
            @Override
            public void onSuccess(MInitTradeAccount mObject) {
                // On a null account no account id is stored and no fragment is added. A failure
                // shows its message and closes the screen, as the rules screen does.
                if (mObject != null) {
                    MockTradeInitHelper.getInstance().getMockTradeService().setMockTradeAccountId(mObject.getId());
                    initFragment();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ToastUtil.showMessage(errMsg);
                finish();
            }
        });
    }

    /**
     * Each call adds a fresh AnalogMarketFragment. Only the onCreate path checks whether the
     * container already holds one.
     */
    private void initFragment() {
        AnalogMarketFragment analogMarketFragment = new AnalogMarketFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_analog_market, analogMarketFragment);
        // commit schedules the transaction on the main thread rather than running it immediately,
        // so the fragment is attached shortly after this returns.
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then returns the superclass result, so key handling itself is
        // unchanged.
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
    public void onStart() {
        // The state monitor is told about the start before super.onStart runs, and the start-end
        // hook fires after it.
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
