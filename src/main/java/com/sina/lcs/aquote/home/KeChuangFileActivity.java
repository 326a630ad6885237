/*
 * Shows a paged list of declaration files for the id and dclr_state passed in the intent, ten
 * items per request through KeChuangFileVm. The field page is the next page to ask for.
 * Pull-to-refresh resets it to 1, and load-more on the RecyclerView requests it as it stands. The
 * data observer replaces the adapter contents on page 1 and appends on later pages. It advances
 * page only after a non-empty response. An empty response, or an error reported by the view model,
 * puts the list into its loaded-all state.
 */
package com.sina.lcs.aquote.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.adapter.QuotationKeChuangDynamicListAdapter;
import com.sina.lcs.aquote.viewmodel.KeChuangFileVm;
import com.sina.lcs.baseui.recycleview.OnLoadMoreListener;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.ActivityKeChuangFileBinding;
import com.sina.lcs.quotation.model.NKCAtalasProgressDataStockModel;

/**
 * 科创板 - 材料预披露
 */
public class KeChuangFileActivity extends MvvmBaseActivity {

    public NBSTraceUnit _nbs_trace;
    private ActivityKeChuangFileBinding layoutbind;
    private KeChuangFileVm keChuangFileVm;
    private int page = 1;
    private QuotationKeChuangDynamicListAdapter mAdapter;
    private String mTitle;
    private String mId;
    private String dclr_state;

    /**
     * The extra keys here must match the ones initView reads; a missing extra arrives as null.
     */
    public static void startFileActivity(Context mContext, String title, String id, String dclr_state) {
        Intent intent = new Intent(mContext, KeChuangFileActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("dclr_state", dclr_state);
        mContext.startActivity(intent);
    }

    @Override
    protected void initViewModel() {
        keChuangFileVm = getActivityScopeViewModel(KeChuangFileVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_ke_chuang_file, BR.vm, keChuangFileVm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        initData();
        requestData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // Reads the binding and the intent extras before initData and requestData, since the
        // observers and the request both use them.
        layoutbind = (ActivityKeChuangFileBinding) getBinding();
        mTitle = getIntent().getStringExtra("title");
        mId = getIntent().getStringExtra("id");
        dclr_state = getIntent().getStringExtra("dclr_state");
        if (!TextUtils.isEmpty(mTitle)) {
            layoutbind.title.setText(mTitle);
        }
        layoutbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 so the next response replaces the list instead of appending to
                // it.
                page = 1;
                requestData();
            }
        });
        // Paging comes from the RecyclerView's own load-more listener below, not from the refresh
        // layout.
        layoutbind.refreshLayout.setEnableLoadMore(false);

        mAdapter = new QuotationKeChuangDynamicListAdapter(this);
        layoutbind.fileRecycler.setLayoutManager(new LinearLayoutManager(this));
        layoutbind.fileRecycler.setAdapter(mAdapter);
        layoutbind.fileRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page number that the last non-empty response advanced to.
                requestData();
            }
        });

        layoutbind.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {

        keChuangFileVm.getErrorData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true value makes the list stop offering more pages.
                if (aBoolean) {
                    layoutbind.fileRecycler.notifyLoadedAll();
                }
            }
        });
        keChuangFileVm.getProgressStockModel().observe(this, new Observer<NKCAtalasProgressDataStockModel>() {
            @Override
            public void onChanged(NKCAtalasProgressDataStockModel data) {
                // Finishes the refresh on every response, including empty or null ones.
                layoutbind.refreshLayout.finishRefresh();
                if (data == null || data.getDeclare_file() == null || data.getDeclare_file().size() == 0) {
                    // An empty first page replaces the list with the empty layout. An empty later
                    // page keeps the loaded rows and only marks the list as fully loaded.
                    if (page == 1) {
                        layoutbind.emptyLl.setVisibility(View.VISIBLE);
                        layoutbind.fileRecycler.setVisibility(View.GONE);
                        layoutbind.fileRecycler.notifyLoadedAll();
                    } else {
                        layoutbind.fileRecycler.notifyLoadedAll();
                    }

                    return;
                }
                layoutbind.fileRecycler.setVisibility(View.VISIBLE);
                layoutbind.emptyLl.setVisibility(View.GONE);
                // Page 1 replaces the adapter data and later pages append to it.
                if (page == 1) {
                    mAdapter.setmData(data.getDeclare_file());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                } else {

                    mAdapter.addData(data.getDeclare_file());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());

                }
                layoutbind.fileRecycler.notifyNormal();
                // Example: a first page of 10 items moves page to 2, so the next load-more asks
                // for page 2. An empty page 2 leaves it at 2.
                page++;
            }
        });
    }

    private void requestData() {
        // Page size is fixed at 10; dclr_state and mId come from the intent.
        keChuangFileVm.requestListData(dclr_state, mId, page, 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override only wraps the super call with tracing hooks.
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
