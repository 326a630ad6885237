/*
 * Shows the stocks of one plate as a ranked list, using the plate code, name and type that
 * initIntent reads from the launching intent. Loads go through PlateRankVm, and two LiveData
 * values drive the screen. One closes the pull-to-refresh. The other fills StockRankAdapter and
 * moves the progress layout from loading to content or to the empty view. Four things call
 * loadData: a resume with an empty adapter, pull-to-refresh, the retry button and a tap on the
 * profit header. The header tap flips currentRank, and both the request order and the arrow icon
 * follow that field.
 */
package com.sina.lcs.aquote.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.data.quote.PlateComData;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.adapter.RecyclerViewDivider;
import com.sina.lcs.aquote.quote.adapter.StockRankAdapter;
import com.sina.lcs.aquote.quote.enums.HSRankType;
import com.nortevio.chart.util.BusProvider;
import com.sina.lcs.aquote.utils.DensityUtil;
import com.sina.lcs.aquote.viewmodel.PlateRankVm;
import com.sina.lcs.lcs_quote_service.params.Parameter;
import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.util.ToastUtil;

import org.json.JSONObject;

/**
 * Implements OnRefreshListener itself, so the refresh layout calls onRefresh on this activity,
 * which reloads the list in the current order.
 */
public class InPlateRankActivity extends MvvmBaseActivity implements OnRefreshListener {

    TextView mTvProfit;
    AppCompatImageView ivProfit;
    RecyclerView mRecyclerView;
    LcsRefreshLayout smartRefreshLayouts;
    ProgressLayout mProgressWidget;
    public Toolbar commonToolbar;
    TextView tvTitle;

    /**
     * Intent extra keys; initIntent reads the code, name and type with these constants, so a
     * caller must use the same ones.
     */
    public static final String PLATE_CODE = "plate_key";
    public static final String PLATE_NAME = "plate_name_key";
    public static final String PLATE_FROM = "plate_from";
    public static final String PLATE_TYPE = "plate_type";
    private static final String TAG = InPlateRankActivity.class.getSimpleName();
    private static final int PROFIT_RANK = 0;
    public NBSTraceUnit _nbs_trace;
    private AnimationDrawable animationDrawable;
    private String mPlateKey;
    private String mPlateName;
    private int mPlateType;



    /**
     * Sort state: only PROFIT_RANK (0) or 1. The header tap flips it with (x + 1) % 2, and
     * loadData and setupDrawable both read it, so icon and request order stay in step.
     */
    private int currentRank = PROFIT_RANK;

    private StockRankAdapter adapter;

    private int page = 1;
    private boolean isRefresh = false;

    private PlateRankVm plateRankVm;

    @Override
    protected void initViewModel() {
        // The layout is bound to this same instance through getDataBindingConfig as BR.vm.
        plateRankVm = getActivityScopeViewModel(PlateRankVm.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.quote_activity_in_plate_rank, BR.vm, plateRankVm);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before initToolBar because the toolbar title is taken from mPlateName.
        initIntent();
        StatusBarUtil.setCommonUI(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        mTvProfit = (TextView) findViewById(R.id.tv_profit);
        ivProfit = (AppCompatImageView) findViewById(R.id.ivProfit);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        smartRefreshLayouts = (LcsRefreshLayout) findViewById(R.id.swipe_container_view);
        mProgressWidget = (ProgressLayout) findViewById(R.id.progress_widget);
        commonToolbar= (Toolbar) findViewById(R.id.common_toolbar);
        tvTitle= (TextView) findViewById(R.id.common_toolbar_title);
        initToolBar();
        // Keeps the loading state until a plate response arrives and showContent replaces it with
        // the content or the empty view.
        mProgressWidget.showProgress();

        plateRankVm.
                isRefreshFinish()
                .observe(this, isRefreshFinish -> {
                    // Only a true value closes the pull-to-refresh animation; false leaves it
                    // running.
                    if (isRefreshFinish) smartRefreshLayouts.finishRefresh();
                });

        // These observers are registered before initView creates the adapter. That works because
        // LiveData only delivers values once the activity is at least started, which is after
        // onCreate returns.
        plateRankVm.
                getPlateRankModel().
                observe(this, new Observer<PlateComData>() {
                    @Override
                    public void onChanged(PlateComData plateComData) {
                        if (InPlateRankActivity.this == null) return;
                        // A null response still leaves the loading state, showing whatever rows
                        // the adapter already holds or the empty view.
                        if (plateComData == null) {
                            showContent();
                            return;
                        }
                        adapter.refresh(plateComData.getItems());
                        if (adapter.getItemCount() == plateComData.getItems().size()) {
                            Rect frame = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                            int containerHeight = (int) (adapter.getItemCount() * DensityUtil.dp2px(getResources(), 50));
                            int screenHeight = getResources().getDisplayMetrics().heightPixels;
                            if (containerHeight < screenHeight - frame.top - DensityUtil.dp2px(getResources(), 44) - DensityUtil.dp2px(getResources(), 56)) {
                                showContent();
                            } else {
                                showContent();
                            }
                        } else {
                            showContent();
                        }
                    }
                });
        findViewById(R.id.tv_profit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Example: 0 becomes 1 and 1 becomes 0 again, so repeated taps alternate between
                // the two orders.
                currentRank = (currentRank + 1) % 2;
                setupDrawable();
                // Requests the list again in the new order rather than re-sorting the rows already
                // shown.
                loadData(true);
                new LcsEventClick()
                        .eventName("行业板块详情页_涨跌幅")
                        .report();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
        initView();
        showSearchView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initToolBar() {
        tvTitle.setText(mPlateName);
        ImageView ivBack = commonToolbar.findViewById(R.id.common_toolbar_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setSupportActionBar(commonToolbar);
        // The custom title TextView shows the plate name, so the action bar's own title is hidden
        // to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void showSearchView() {
        // 搜索
        if (commonToolbar != null) {
            LinearLayout llRightContainer = commonToolbar.findViewById(R.id.common_toolbar_right_action_container);
            ImageView imageView = commonToolbar.findViewById(R.id.iv_circle_toolbar_search);
            // Only when the layout provides the round search icon is the right action container
            // hidden and the icon shown; otherwise the toolbar is left as it is.
            if (imageView != null) {
                llRightContainer.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Reports the click event first, then opens the stock search screen.
                        onSearchClicked();
                        StockDetailNavHelper.startStockSearchActivity(InPlateRankActivity.this);
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    public void onSearchClicked() {
        Event event = new Event("SXTNativeClick", new JSONObject());
        EventKt.content(event, "行情_搜索");
        EventKt.report(event);
    }

    private void initIntent() {
        if (getIntent() != null) {
            mPlateKey = getIntent().getStringExtra(PLATE_CODE);
            mPlateName = getIntent().getStringExtra(PLATE_NAME);
            // A missing type extra falls back to 1. A missing code or name stays null and is
            // passed on unchanged to the request and the title.
            mPlateType = getIntent().getIntExtra(PLATE_TYPE, 1);
        } else {
            Log.w(TAG, "initIntent: Intent is NULL!");
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 0, 1, getResources().getColor(R.color.common_divider_line)));
        adapter = new StockRankAdapter(this, HSRankType.RISE);
        adapter.setOnItemClickListener((view, position) ->
                StockDetailNavHelper.startStockDetailActivity(this, ((PlateComData.ItemsBean) adapter.getDatas().get(position)).getMarket() + ((PlateComData.ItemsBean) adapter.getDatas().get(position)).getCode()));
        mRecyclerView.setAdapter(adapter);
        // Load-more is off, so pull-to-refresh, handled by onRefresh, is the only gesture wired to
        // this layout.
        smartRefreshLayouts.setEnableLoadMore(false);
        smartRefreshLayouts.setOnRefreshListener(this);
        initProgressWidget();
        setupDrawable();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Loads on the first resume and whenever the user returns while the list is still empty; a
        // filled list is kept as it is.
        if (adapter.isEmpty()) {
            loadData(true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadData(boolean isRefresh) {
        // PROFIT_RANK maps to order 1 and the other state to order 2.
        int order = currentRank == PROFIT_RANK ? 1 : 2;
        // Only the last argument depends on state; type and key come from the intent and the other
        // arguments are fixed.
        Parameter.PlateParameterRequestBody parameter = PostParamBuilder.buildPlateParameterRequestBody(mPlateType, mPlateKey, 1, 200, 2, order);

        plateRankVm.queryPlateRankData(parameter);
    }


    /**
     * 绘制错误页面
     */
    private void initProgressWidget() {
        mProgressWidget.findViewById(R.id.tv_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Puts the widget back into its loading state before asking again, so the
                        // next response can switch it to content or empty.
                        mProgressWidget.showProgress();
                        loadData(true);
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * 设置右侧图片
     */
    private void setupDrawable() {
        // PROFIT_RANK shows the down arrow and the other state shows the up arrow, matching the
        // order chosen in loadData.
        int id = currentRank == PROFIT_RANK ? R.mipmap.quote_list_arrow_down : R.mipmap.quote_list_arrow_up;
        ivProfit.setImageResource(id);
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Finishes the pull-to-refresh as successful, then shows the empty view with its text when
        // the adapter has no rows and the content otherwise.
        setRefreshing(true);
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showEmpty();
            mProgressWidget.setEmptyText("暂无数据");
        } else {
            mProgressWidget.showContent();
        }
    }

    /**
     * 显示错误
     */
    private void showError() {
        setRefreshing(false);
        // With no rows the full error view is shown. With rows already on screen they stay visible
        // and only a failure toast appears.
        if (adapter.getItemCount() == 0) {
            mProgressWidget.showError();
        } else {
            mProgressWidget.showContent();
            ToastUtil.showFailMsg();
        }
    }



    /**
     * 结束下拉刷新
     *
     * @param isRefreshing 刷新是否成功
     */
    private void setRefreshing(boolean isRefreshing) {
        // Guards against being called before onCreate has found the refresh layout.
        if (null != smartRefreshLayouts) {
            smartRefreshLayouts.finishRefresh(isRefreshing);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity once it is destroyed.
        BusProvider.getInstance().unregister(this);
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every pull-to-refresh requests the whole list again in the current order.
        loadData(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each remaining lifecycle and key override only wraps the super call with tracing hooks.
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
