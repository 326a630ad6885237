/*
 * Shows one news-flash item. onCreate builds the views and shows a loading dialog, then initData
 * reads the "id" extra and requests that item's detail through DiscoverApis. On success the dialog
 * is dismissed and renderView fills in the time and content, makes URLs in the content clickable,
 * and reports a visit both to the server and to LcsReporter; on failure only the dialog is
 * dismissed. onNewIntent swaps in the new intent and reruns initData, so a running instance can
 * load another item.
 */
package com.sina.lcs.aquote.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.model.SevenTwentyfourModel;
import com.sina.lcs.aquote.utils.CircleUtils;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.DiscoverApis;
import com.sina.lcs.utils.LcsTimeUtils;
import com.sina.lcs.quotation.webview.util.ProgressDialogUtil;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.util.DateUtils;

/**
 * 快讯详情
 */
public class FlashDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private String flashId;
    /**
     * The last item rendered; it is assigned only in renderView.
     */
    private SevenTwentyfourModel model;
    private TextView tvTime, tvDynamicContent, tvFlash;
    private String code_url = "http://link.example/share";
    private LinearLayout ll_share_all;
    private ImageView imgBack;
    private String title = "";
    private Context mContext;
    /**
     * A visit timer, started again on each onResume.
     */
    private LcsTimeUtils lcsTimeUtils = new LcsTimeUtils();
    private LinearLayout ll_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_quotation_activity_seven_twentyfour);
        StatusBarUtil.setStatusBarColor(FlashDetailActivity.this, Color.WHITE);
        StatusBarUtil.setCommonUI(FlashDetailActivity.this,true);
        mContext = this;
        // Shown before the request starts; the success callback and the failure callback both
        // dismiss it.
        ProgressDialogUtil.showLoading(this);
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        Intent intent = getIntent();
        // flashId comes only from the intent, so it is null when the extra is absent.
        flashId = intent.getStringExtra("id");
        intent.getBooleanExtra("isPush", false);


        // renderView runs only from onSuccess, so the views and the model field stay untouched
        // until a request succeeds.
        DiscoverApis.get_7_24_detail(getClass().getSimpleName(), this, flashId, new UIDataListener<SevenTwentyfourModel>() {
            @Override
            public void onSuccess(SevenTwentyfourModel model) {
                ProgressDialogUtil.dismiss(FlashDetailActivity.this);
                renderView(model);
            }

            @Override
            public void onFailure(int failedCode, String message) {
                // On failure the views keep what they showed before: empty on the first load, or
                // the previous item after onNewIntent.
                ProgressDialogUtil.dismiss(FlashDetailActivity.this);
            }
        });
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);

        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDynamicContent = (TextView) findViewById(R.id.tv_dynamic_content);
        tvFlash = (TextView) findViewById(R.id.tv_flash);
        ll_text = (LinearLayout) findViewById(R.id.ll_text);

        imgBack.setOnClickListener(this);
        tvFlash.setOnClickListener(this);
    }

    private void renderView(SevenTwentyfourModel model) {
        this.model = model;
        tvTime.setText(DateUtils.newformatOtherTime(model.created_time));
        tvDynamicContent.setText(model.content);
        CircleUtils.setURLClickEvent(tvDynamicContent,ll_text);

        // Both reports run on every successful load, so an item opened again through onNewIntent
        // counts as another visit.
        DiscoverApis.dynamicReport(this, this, model.id, "", "快讯详情页访问");

        LcsReporter.report(new LcsEventVisit()
                .eventName("快讯详情页访问")
                .messageId(model.id)
                .messageTitle(model.content));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        /**
         * 在新intent传递数据
         */
        super.onNewIntent(intent);
        // setIntent is needed because initData reads getIntent(); without it the previous id would
        // be requested again.
        setIntent(intent);
        // Unlike onCreate, no loading dialog is shown for this reload, although both callbacks
        // still call dismiss.
        initData();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back icon acts here; tvFlash is also registered with this listener, but its
        // clicks reach only the tracking calls.
        if (v.getId() == R.id.img_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Restarted each time the screen returns to the foreground, not only on first show.
        lcsTimeUtils.startVisiting();
        NBSAppInstrumentation.activityResumeEndIns();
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
