/*
 * Hosts one fragment chosen by the "flag" intent extra and passes all intent extras to it as
 * arguments. A missing or unknown flag shows a toast and finishes the activity. The other
 * lifecycle callbacks only wrap their superclass calls in performance-monitoring calls.
 */
package com.sina.lcs.quotation;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.lcs.quotation.fragment.ProductF10DividendDistributionFragment;
import com.sina.lcs.quotation.fragment.ProductF10StockerStockFragment;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.pelrezo.framework.util.ToastUtil;

public class CommonFragmentActivity extends AppCompatActivity {
    /**
     * Values a caller puts in the "flag" extra to pick which fragment is shown.
     */
    public static final String STOCKER_FLAG = "stocker_flag";
    public static final String DIVIDEND_FLAG = "dividend_flag";
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_quotation_list_detail_activity);
        StatusBarUtil.setStatusBarColor(this, 0xffffffff);
        StatusBarUtil.setCommonUI(this, true);
        String flag = getIntent().getStringExtra("flag");
        Fragment fragment = null;
        // A null flag becomes the empty string, because switching on a null String throws
        // NullPointerException; the empty string matches no case and leaves fragment null.
        switch (flag == null ? "" : flag) {
            case STOCKER_FLAG:
                fragment = new ProductF10StockerStockFragment();
                break;
            case DIVIDEND_FLAG:
                fragment = new ProductF10DividendDistributionFragment();
                break;
            default:
        }
        // The create trace is also closed on this early-exit path, so its start and end calls stay
        // paired.
        if (fragment == null) {
            ToastUtil.showMessage("目标页面不能为空");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // When the activity is recreated, savedInstanceState is non-null and the fragment manager
        // restores the fragment it added earlier, so this new instance is not added and no
        // duplicate appears.
        fragment.setArguments(getIntent().getExtras());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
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
