/*
 * Shows a paged list of stocks ranked by five-day strength, with a header toggle that re-sorts the
 * loaded rows by five-day turnover rate. Requests go through StrongStockRankVm.queryStrongStock,
 * and results, refresh completion and errors come back through three observers registered in
 * initData, which move the progress widget between loading, content, empty and error states. The
 * page counter is shared between loadData and the data observer: loadData advances it after each
 * request, so the observer treats page 2 as a first-page result and replaces the list, and appends
 * otherwise. Pull-to-refresh and the error retry button both reset the counter to 1.
 */
package com.sina.lcs.aquote.quote;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.sina.lcs.aquote.utils.DensityUtil;
import com.sina.lcs.aquote.viewmodel.StrongStockRankVm;
import com.sina.lcs.baseui.dx_recyclerview.adapter.LoadMoreCombinationFcAdapter;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.adapter.StrongStockAdapter;
import com.sina.lcs.quotation.databinding.QuoteActivityStockRankBinding;
import com.sina.lcs.quotation.model.NPageStockModel;
import com.sina.lcs.quotation.model.NStockModel;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * onRefresh restarts from page 1 and onLoadMore requests the next page, but initView switches
 * load-more off on the swipe container.
 */
public class StrongStockRankActivity extends MvvmBaseActivity implements LoadMoreCombinationFcAdapter.OnLoadMoreListener,OnRefreshListener {

    public static final String RANK_TYPE = "rank_type";

    /**
     * Sort directions stored in currentRank; onRateClicked flips between them with (currentRank +
     * 1) % 2, which works only because the two values are 0 and 1. LOSS_RANK sorts ascending and
     * shows the down arrow, PROFIT_RANK sorts descending and shows the up arrow.
     */
    private static final int LOSS_RANK = 1;
    private static final int PROFIT_RANK = 0;
    private static final String TAG = "StrongStockRankActivity";
    public NBSTraceUnit _nbs_trace;
    private StrongStockRankVm strongStockRankVm;
    private QuoteActivityStockRankBinding binding;
    private StrongStockAdapter adapter;
    private LoadMoreCombinationFcAdapter loadMoreCombinationFcAdapter;
    /**
     * 排序方向
     */
    private int currentRank = PROFIT_RANK;
    /**
     * 翻页
     */
    private int page = 1;
    /**
     * 每页数量
     */
    private int page_num = 20;
    /**
     * Holds the re-sorted copy that onRateClicked hands to the adapter; data loads skip it and
     * write straight to the adapter.
     */
    private List<NStockModel> mDataList = new ArrayList<>();

    @Override
    protected void initViewModel() {
        strongStockRankVm = getActivityScopeViewModel(StrongStockRankVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.quote_activity_stock_rank,
                BR.vm,
                strongStockRankVm);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class work falls inside the traced
        // span, which activityCreateEndIns closes after initView and initData.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setCommonUI(this, true);
        StatusBarUtil.setStatusBarColor(this, 0xFFFFFFFF);

        // initView sends the first request before initData registers the observers; a value
        // already set by then is still delivered, because LiveData passes its latest value to an
        // observer when it becomes active.
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onRateClicked() {
        // Toggle between up and down rankings
        currentRank = (currentRank + 1) % 2;

        // The arrow changes before the emptiness check, so it flips even when there is nothing to
        // sort. Starting from PROFIT_RANK, the first click moves to LOSS_RANK: down arrow,
        // ascending order.
        setupDrawable(false);
        if (null != adapter.getDataList() && adapter.getDataList().size() > 0) {
            // Sorts a copy rather than the adapter's own list; the sorted copy goes back through
            // setDataList.
            List<NStockModel> stockModelList = new ArrayList<>(adapter.getDataList());

            // Ascending by five-day turnover rate, e.g. 1.2%, 3.25%, 8%; the else branch swaps the
            // arguments to Float.compare for descending order. A rate that fails to parse counts
            // as 0, so it sorts before all positive rates in ascending order and after them in
            // descending order.
            if (currentRank == LOSS_RANK) {
                Collections.sort(stockModelList, new Comparator<NStockModel>() {
                    @Override
                    public int compare(NStockModel leftModel, NStockModel rightModel) {
                        Log.d("setupDrawable", "compare");
                        float leftRate = 0, rightRate = 0;
                        try {
                            // The percent sign is stripped before parsing, so "3.25%" compares as
                            // 3.25. Each value is parsed on its own and a value that fails to
                            // parse stays 0.
                            leftRate = Float.parseFloat(leftModel.getFive_turnover_rate().replace("%", ""));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            rightRate = Float.parseFloat(rightModel.getFive_turnover_rate().replace("%", ""));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return Float.compare(leftRate, rightRate);
                    }
                });
            } else {
                Collections.sort(stockModelList, new Comparator<NStockModel>() {
                    @Override
                    public int compare(NStockModel leftModel, NStockModel rightModel) {
                        Log.d("setupDrawable", "compare");
                        float leftRate = 0, rightRate = 0;
                        try {
                            leftRate = Float.parseFloat(leftModel.getFive_turnover_rate().replace("%", ""));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            rightRate = Float.parseFloat(rightModel.getFive_turnover_rate().replace("%", ""));

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return Float.compare(rightRate, leftRate);
                    }
                });
            }
            // Cleared before refilling so repeated clicks do not pile up rows.
            mDataList.clear();
            mDataList.addAll(stockModelList);
            adapter.setDataList(mDataList);
        }
    }

    private void initView() {
        // Cast to the binding generated for quote_activity_stock_rank, the layout named in
        // getDataBindingConfig.
        binding = (QuoteActivityStockRankBinding) getBinding();
        TextView titleTv = findViewById(R.id.common_toolbar_title);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        titleTv.setText("近五日强势榜");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The loading state stays until showContent or showError replaces it.
        binding.progressWidget.showProgress();
        // Load-more on the swipe container is off, so pulling up does not fetch further pages.
        binding.swipeContainerView.setEnableLoadMore(false);
        binding.tvRateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(adapter.getDataList()!=null){
                    adapter.getDataList().size();
                }
                onRateClicked();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Created before initData registers the data observer, which writes every result into it.
        adapter = new StrongStockAdapter(StrongStockRankActivity.this,StrongStockAdapter.five_strong_page);
        binding.recyclerView.setAdapter(adapter);


        binding.swipeContainerView.setOnRefreshListener(this);



        initProgressWidget();

        // The neutral arrow marks that no client-side sort has been applied yet.
        setupDrawable(true);
        // First request: page 1 is sent and page becomes 2, so the observer replaces the list with
        // this result.
        loadData(false);

    }

    private void initData() {
        strongStockRankVm.isFinishRefresh().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                // Passes the view model's flag to finishRefresh, which ends the pull-to-refresh
                // animation.
                setRefreshing(isRefresh);
            }
        });
        strongStockRankVm.getErrorData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isError) {
                // Only true shows the error state; false does nothing.
                if (isError){
                    showError();
                }
            }
        });
        strongStockRankVm.getStockRankModel().observe(this, new Observer<NPageStockModel>() {
            @Override
            public void onChanged(NPageStockModel nPageStockModel) {
                if(StrongStockRankActivity.this == null){
                    return;
                }
                // page has already been advanced by loadData, so page == 2 means this result
                // answers a page-1 request and replaces the rows; later pages are appended.
                // Example: refresh sets page to 1, page 1 is requested, page becomes 2, and the
                // result replaces the list.
                if(page == 2) {
                    adapter.setDataList(nPageStockModel.getData());
                }else{
                    adapter.add(nPageStockModel.getData());
                }
                // Runs after every result so that an empty first page shows the empty view.
                showContent();
            }
        });

    }

    private void loadData(boolean isRefresh){
            // Post-increment: the current page is requested and page then holds the next page
            // number.
            strongStockRankVm.queryStrongStock(page_num,page++);
    }

    private void initProgressWidget() {
        binding.progressWidget.findViewById(R.id.tv_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Retry from the error view: the spinner returns and loading restarts from
                        // page 1, so the result replaces any rows.
                        binding.progressWidget.showProgress();
                        page = 1;
                        loadData(true);
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    private void showContent() {
        // No rows after a result shows the empty view with its text; otherwise the list is shown.
        if (adapter.getItemCount() == 0) {
            binding.progressWidget.showEmpty();
            binding.progressWidget.setEmptyText("暂无数据");
        } else {
            binding.progressWidget.showContent();
        }
    }

    private void showError() {
        // With no rows the full error view is shown; with rows already loaded they stay visible
        // and only a failure toast appears.
        if (adapter.getItemCount() == 0) {
            binding.progressWidget.showError();
        } else {
            binding.progressWidget.showContent();
            ToastUtil.showFailMsg();
        }
    }

    private void setRefreshing(boolean isRefresh) {
        if(binding.swipeContainerView!=null){
            binding.swipeContainerView.finishRefresh(isRefresh);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLoadMore() {

        // Requests the next page; by the time it answers, page is past 2, so the observer appends
        // it.
        loadData(false);
    }

    private void setupDrawable(boolean isInit) {
        Drawable drawable;
        int size = 12;
        int heightPx = DensityUtil.convertDpToPx(this, size);
        int widthPx = DensityUtil.convertDpToPx(this, size);
        // isInit selects the neutral arrow, used on first display and after a refresh; otherwise
        // the arrow follows currentRank, up for PROFIT_RANK and down for LOSS_RANK.
        if (isInit) {
            drawable = getResources().getDrawable(R.mipmap.quote_list_arrow_unselected);
        } else {
            drawable = (currentRank == PROFIT_RANK) ?
                    getResources().getDrawable(R.mipmap.quote_list_arrow_up) :
                    getResources().getDrawable(R.mipmap.quote_list_arrow_down);
        }

        binding.tvRateIv.setImageDrawable(drawable);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Resets to page 1 and the neutral arrow but leaves currentRank as it was, so the next
        // click toggles from the last direction instead of always starting with ascending order.
        page = 1;
        setupDrawable(true);
        loadData(true);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reports a page-visit event on every resume, including returns from other screens.
        Event event = new Event("SXTNativeVisit",new JSONObject());
        EventKt.content(event, "市场机会_页面访问");
        EventKt.report(event);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        //监听手机硬件事件
        NBSActionInstrumentation.onKeyDownAction(keycode,this.getClass().getName());
        return super.onKeyDown(keycode,event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onStart() {

        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
