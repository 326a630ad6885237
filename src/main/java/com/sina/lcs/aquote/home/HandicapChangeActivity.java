/*
 * Shows a market-overview screen for the quote "sh000001": a chart with plate-change markers, a
 * live price and change header, and four tabbed pages. The chart first draws data passed in the
 * launching Intent. The view model then reloads through loadData, and its LiveData observers push
 * the new chart data, plate list and previous close into the chart view and the plate fragment. A
 * realtime subscription, active between onResume and onPause, feeds a listener that formats the
 * header. onCreate must create the news fragment before initData, because initData builds the
 * pager list from it.
 */
package com.sina.lcs.aquote.home;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsEventVisit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.bean.MultiQuotationHsModel;
import com.sina.lcs.aquote.home.fragment.NewsFlashFragment;
import com.sina.lcs.aquote.home.fragment.PlateStockChangeFragment;
import com.sina.lcs.aquote.home.fragment.SingleStockChangeFragment;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.logic.QuoteLogic;
import com.sina.lcs.aquote.viewmodel.HandicapChangeVm;
import com.sina.lcs.ctj_chart.shape.KPlate;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.databinding.ActivityHandicapChangeBinding;
import com.sina.lcs.quotation.fragment.BaseWebViewFragmentCreator;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.db.ConvertDataHelper;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.network.httpserver.LcsReporterObserver;
import com.pelrezo.framework.network.httpserver.TimerLoaderObserver;
import com.pelrezo.framework.util.OptionObserver;
import com.pelrezo.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class HandicapChangeActivity extends MvvmBaseActivity {

    /**
     * Intent extra key read in initData to pick the first selected tab. It defaults to 0, the
     * plate tab.
     */
    public static final String TAB_POSITION = "tab_position";
    /**
     * These constants equal tab and pager indexes, so the order of titles and fragments in
     * initData must stay plate, single stock, distribution, news.
     */
    public static final int PLATE_CHANGE = 0;
    public static final int SINGLE_CHANGE = 1;
    public static final int RISE_FALL_DIST = 2;
    public static final int FLASH_NEWS = 3;

    public NBSTraceUnit _nbs_trace;

    private HandicapChangeVm handicapChangeVm;
    private QuoteLogic logic;
    /**
     * Holds the Intent's plate list at first, then is cleared and refilled by the model observer.
     * It stays unchanged when the model carries no plate list.
     */
    private List<NHSStockModel.PlateChangesBean> plateChangesBeans;
    private int[] locationOnScreen = new int[]{1000, 1000};
    private Fragment mNewsFlashFragment;
    private PlateStockChangeFragment plateStockChangeFragment;
    /**
     * Set only by pull-to-refresh and consumed by the refresh-state observer. Loads started
     * another way update data without ending the refresh animation or showing a toast.
     */
    private AtomicBoolean isToast = new AtomicBoolean(false);

    /**
     * Page order here must match the titles list and the tab index constants.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Subscribes to realtime updates for market "sh", code "000001". The shared listener only
     * reacts to that key.
     */
    private void subscribeQuote() {
        //订阅上证指数
        QuotationApi.getInstance().subscribeDyna("sh", "000001", onUpdateCommonStockInfoListener);
    }

    /**
     * Paired with subscribeQuote in onPause, so updates only arrive while the screen is resumed.
     */
    private void unSubscribeQuote() {
        QuotationApi.getInstance().unsubscribeDyna("sh", "000001");
    }

    @Override
    protected void initViewModel() {
        handicapChangeVm = getActivityScopeViewModel(HandicapChangeVm.class);
    }

    /**
     * Binds the layout's vm variable to handicapChangeVm, so initViewModel must already have
     * assigned it.
     */
    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_handicap_change, BR.vm, handicapChangeVm);
    }

    /**
     * Ties two observers to this screen: one reports a page-visit event, and the other is built
     * from loadData and the value 60000 so that reloads are driven through the view model.
     */
    public void initDataViewModel() {
        LcsReporterObserver lcsReporterObserver = new LcsReporterObserver(new LcsEventVisit().eventName("行情_大盘异动列表页").isFirst(), null);

        OptionObserver.setOptionObserver(this, new TimerLoaderObserver(this::loadData, 60000), lcsReporterObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Fetched after super.onCreate, and every later view access in this class goes through
        // this field.
        binding = (ActivityHandicapChangeBinding) getBinding();
        binding.refreshLayout.setEnableLoadMore(false);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        setSupportActionBar(binding.toolbar);
        // Back navigation calls the superclass onBackPressed directly, skipping any override in
        // this class.
        binding.toolbar.setNavigationOnClickListener(v -> {
            HandicapChangeActivity.super.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Posted so the position is read after layout, when the view has real screen coordinates.
        binding.refreshLayout.post(() -> binding.refreshLayout.getLocationOnScreen(locationOnScreen));
        binding.refreshLayout.setOnRefreshListener((refreshLayout) -> {
            isToast.set(true);
            loadData();
        });
        logic = new QuoteLogic();
        plateChangesBeans = new ArrayList<>();
        Intent intent = getIntent();
        // The plate list is optional in the Intent, and without it the chart starts with an empty
        // list.
        if (intent != null && intent.getParcelableArrayListExtra("plateChangesBeans") != null) {
            plateChangesBeans.addAll(intent.getParcelableArrayListExtra("plateChangesBeans"));
        }
        NHSStockModel.ChartsBean chartsBean = getIntent().getParcelableExtra("chartsBean");
        binding.chart.setChartsBeans(chartsBean);
        binding.chart.setPlateChangesBeans(plateChangesBeans);
        // A tap hit-tests the stored touch point against plate markers. A miss only records the
        // click. A hit highlights that plate, redraws, and switches to the plate tab.
        binding.chart.setOnClickListener(v -> {
            if (originChartHeight == 0) {
                originChartHeight = v.getHeight();
            }

            KPlate kPlate = binding.chart.getPlateShapeIn(binding.chart.getTouchX(), binding.chart.getTouchY());
            if (kPlate == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            binding.chart.focusOnPlateShape(kPlate);
            binding.chart.invalidate();
            Objects.requireNonNull(binding.tabLayout.getTabAt(PLATE_CHANGE)).select();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initDataViewModel();

        GlobalCommonStockCache.getInstance().addOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener);

        // Must come before initData, or the pager's fourth page would be null.
        initNewsFlashFragment();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shared by pull-to-refresh and the 60000-valued observer. Results arrive through the LiveData
     * observed in initData, not as a return value.
     */
    private void loadData() {
        handicapChangeVm.getHSStockQuotation();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        Event event = new Event("SXTNativeVisit", new JSONObject());
        EventKt.content(event, "市场纵览_页面访问");
        EventKt.report(event);
        // Re-adds the listener removed in onPause so header updates resume along with the
        // subscription.
        GlobalCommonStockCache.getInstance().addOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener);
        subscribeQuote();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        GlobalCommonStockCache.getInstance().removeOnUpdateCommonStockInfoListener(onUpdateCommonStockInfoListener);
        unSubscribeQuote();
    }

    private ActivityHandicapChangeBinding binding;

    /**
     * Opens the detail screen for "sh000001" and reports a click event.
     */
    public void toStockDetail(View v) {
        StockDetailNavHelper.startStockDetailActivity(this, "sh000001", "上证指数");
        new LcsEventClick().eventName("大盘异动详情页_上证指数").report();
    }

    private void initNewsFlashFragment() {
        mNewsFlashFragment = new NewsFlashFragment();
    }

    private void initData() {
        handicapChangeVm.getHandicapModel().observe(this, new Observer<MultiQuotationHsModel>() {
            @Override
            public void onChanged(MultiQuotationHsModel handicapModel) {
                // A null model is ignored. A null chart or plate list keeps what the chart already
                // shows, while a non-null plate list replaces the activity's copy.
                if (handicapModel != null) {

                    NHSStockModel.ChartsBean chartsBean = handicapModel.charts;
                    List<NHSStockModel.PlateChangesBean> plateChangesBeans = handicapModel.plate_changes;
                    if (chartsBean != null) {
                        binding.chart.setChartsBeans(chartsBean);
                    }
                    if (plateChangesBeans != null) {
                        HandicapChangeActivity.this.plateChangesBeans.clear();
                        HandicapChangeActivity.this.plateChangesBeans.addAll(plateChangesBeans);
                        binding.chart.setPlateChangesBeans(plateChangesBeans);
                    }
                    binding.chart.invalidate();

                    // Passes the previous close to the plate fragment as its comparison price.
                    if (chartsBean != null && HandicapChangeActivity.this.plateStockChangeFragment != null) {
                        HandicapChangeActivity.this.plateStockChangeFragment.setComparePriceAndData(
                                chartsBean.getPre_close_price()
                        );
                    }
                }
            }
        });
        handicapChangeVm.getRefreshNoticeState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only user-started refreshes end the refresh animation and show a success or
                // failure toast based on the posted Boolean.
                if (isToast.get()) {
                    isToast.set(false);
                    binding.refreshLayout.finishRefresh();
                    if (aBoolean) {
                        ToastUtil.showSuccessMsg(HandicapChangeActivity.this);
                    } else {
                        ToastUtil.showFailMsg(HandicapChangeActivity.this);
                    }
                }
            }
        });

        titles.add("板块异动");
        titles.add("个股异动");
        titles.add("涨跌分布");
        titles.add("快讯");

        // The plate fragment also gets the Intent chart data as arguments, so it has a baseline
        // before the first reload.
        plateStockChangeFragment = new PlateStockChangeFragment();
        Bundle args = new Bundle();
        NHSStockModel.ChartsBean chartsBean = getIntent().getParcelableExtra("chartsBean");
        args.putParcelable("chartsBean", chartsBean);
        plateStockChangeFragment.setArguments(args);
        fragments = new ArrayList<>();
        fragments.add(plateStockChangeFragment);
        fragments.add(new SingleStockChangeFragment());
        fragments.add(BaseWebViewFragmentCreator.create("http://market.example/lcs/wap/marketSituation.html#/marketSituation/priceContrast", true));
        // Swiping is off, so pages change only through the tab listener below, which switches
        // without animation.
        binding.viewPager.setCanSroll(false);
        // A limit of 4 with four pages keeps every fragment alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        fragments.add(mNewsFlashFragment);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition(), false);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Color 0 is fully transparent, which hides the tab ripple.
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(0));
        for (String title : titles) {
            addTab(binding.tabLayout, title);
        }
        // Values 0 to 3 select the matching tab. A value of 4 or more leaves the first tab
        // selected by default.
        int position = getIntent().getIntExtra(TAB_POSITION, 0);
        if (position < 4) {
            Objects.requireNonNull(binding.tabLayout.getTabAt(position)).select();
        }

    }

    private void addTab(TabLayout bottomIndicator, String name) {
        TabLayout.Tab tab = bottomIndicator.newTab().setText(name);
        bottomIndicator.addTab(tab);
    }

    private int originChartHeight;

    /**
     * Reacts only to keys that match "sh000001" ignoring case, so market "SH" with code "000001"
     * also matches. The quote is converted and handled by QuoteLogic. The change text is formatted
     * into tvUdr first, and the price then copies tvUdr's resulting color. Nothing is drawn until
     * plateStockChangeFragment exists, which initData sets during onCreate.
     */
    private GlobalCommonStockCache.OnUpdateCommonStockInfoListener onUpdateCommonStockInfoListener = new GlobalCommonStockCache.OnUpdateCommonStockInfoListener() {
        @Override
        public void onUpdate(String market, String code, MCommonStockInfo mCommonStockInfo) {
            String nowKey = market + code;
            if (nowKey.equalsIgnoreCase("sh000001")) {
                QuoteLogic.Result result = logic.handle(ConvertDataHelper.convertToAQuote(mCommonStockInfo));
                if (plateStockChangeFragment != null) {
                    plateStockChangeFragment.formatUDR(result.getUdr(), binding.tvUdr, false);
                    binding.tvPrice.setText(result.getPrice());
                    binding.tvPrice.setTextColor(binding.tvUdr.getCurrentTextColor());
                }
            }
        }
    };

    /**
     * These lifecycle overrides only wrap the superclass calls with tracing begin and end hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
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
