/*
 * Shows the mock-trading rules page and, when allowed, lets the user open a trade account from it.
 * The "isOpen" extra, which startTradeRuleActivity writes and onCreate reads with a default of
 * true, decides whether the confirm button and the divider view are shown. Tapping confirm runs
 * onSure, which calls StockApi.queryGetTrade. A non-null account has its id stored in the mock
 * trade service. Every outcome closes the page: a stored account, a null account after an error
 * toast, or a failure after showing the server message. The back icon goes through onBackPressed,
 * and the lifecycle overrides wrap the superclass calls in tracing hooks.
 */
package com.sina.licaishi.mock_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.MockTradeInitHelper;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseActivity;
import com.sina.licaishi.mock_trade.api.StockApi;
import com.sina.licaishi.mock_trade.model.MInitTradeAccount;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.ToastUtil;

public class MockTradeRuleActivity extends TradeBaseActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Boxed, but always assigned from the primitive getBooleanExtra result, so it is non-null
     * after onCreate and unboxes safely in the if.
     */
    private Boolean isOpen;
    private Button btnSure;
    private ImageView ivBack;
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.mock_trade_activity_trade_newrule);
        btnSure = findViewById(R.id.btn_sure);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        // A launch without the extra behaves as isOpen = true and shows the confirm button.
        isOpen = getIntent().getBooleanExtra("isOpen",true);
        // The button and the view with id "view" are always shown or hidden together.
        if(isOpen){
            btnSure.setVisibility(View.VISIBLE);
            findViewById(R.id.view).setVisibility(View.VISIBLE);
        }else{
            btnSure.setVisibility(View.GONE);
            findViewById(R.id.view).setVisibility(View.GONE);
        }
        // White status bar. The setCommonUI call with true is made after the color is set.
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setCommonUI(this, true);
        btnSure.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        onSure();
                    }
                });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each tap issues a new request. The account id is written only on a non-null account, but
     * finish runs on all three paths.
     */
    public void onSure() {
        StockApi.queryGetTrade(this, new UIDataListener<MInitTradeAccount>() {
            @Override
            public void onSuccess(MInitTradeAccount account) {
                if (account != null) {
                    MockTradeInitHelper.getInstance().getMockTradeService().setMockTradeAccountId(account.getId());
                    finish();
                }else{
                    // A success callback with no account shows this fixed error text instead of a
                    // server message.
                    ToastUtil.showMessage("系统错误!");
                    finish();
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
     * The boolean written here is the one onCreate reads back under the same "isOpen" key.
     */
    public static void startTradeRuleActivity(Context mContext, boolean isOpen) {
        Intent intent = new Intent(mContext, MockTradeRuleActivity.class);
        intent.putExtra("isOpen",isOpen);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before delegating, and the superclass result is returned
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Notifies the application state monitor before super.onStart, then fires the start-end
        // hook.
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
