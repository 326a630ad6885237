/*
 * Shows a live detail page for one contract taken from the launching intent, with a chart, an
 * order-book panel, a watchlist button and links. parseIntent copies the TDStock into the view
 * model and builds its CategoryInfo and a local Stock, which later steps read. The chart fragment
 * is created in onCreate and added after the first layout pass, and the order-book fragment is
 * created on the first resume. Quote pushes are taken only between onResume and onPause, and each
 * push re-reads the global cache to redraw both fragments. EventBus events trigger a signal reload
 * or a chart period change.
 */
package com.sina.lcs.quotation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.model.LineType;
import com.mvvm.DataBindingConfig;
import com.mvvm.MvvmBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsEventVisit;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.fragment.FloatAdvertiesementManager;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.interfaces.VMOnQuoMsgListener;
import com.sina.lcs.lcs_quote_service.astock.model.AQuote;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.lcs_quote_service.socket.QuoListenerManager;
import com.sina.lcs.newchart.QuoteChartFrag;
import com.sina.lcs.quotation.fragment.PankouFragment;
import com.sina.lcs.quotation.fragment.PankouTopFragment;
import com.sina.lcs.quotation.fragment.PankouTopFragmentKt;
import com.sina.lcs.quotation.optional.SPUtil;
import com.sina.lcs.quotation.util.FragmentUtils;
import com.sina.lcs.quotation.util.LpHttpUtil;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel;
import com.sina.lcs.stock_chart.LandscapeQuotationDetailActivity;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.db.ConvertDataHelper;
import com.sina.lcs.stock_chart.events.ChangeChartPeriod;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.utils.TextEqualsIgnoreCases;
import com.sina.lcs.viewmodels.VMDyna;
import com.sina.licaishi.commonuilib.utils.StatusBarUtil;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * TD合约行情详情页：展示图表、盘口，并可加入自选。
 */
public class TDQuotationDetailActivity extends MvvmBaseActivity {

    /**
     * Intent extra holding the TDStock; if it is missing, parseIntent finishes the activity and
     * onCreate stops early.
     */
    public final static String KEY_TD_STOCK = "key_td_stock";
    public NBSTraceUnit _nbs_trace;
    /**
     * Added to QuoListenerManager by the runnable posted in onResume and removed in onPause. Only
     * market and code are passed on; the pushed VMDyna is not read, because the private onRtnDyna
     * takes the figures from GlobalCommonStockCache.
     */
    private VMOnQuoMsgListener onQuoMsgListener = new VMOnQuoMsgListener() {
        @Override
        protected void onRtnDyna(long tid, String market, String code, VMDyna inData) {
            // The socket calls this on its reading thread; the page reads the cache and updates its views on
            // the main thread.
            runOnUiThread(() -> TDQuotationDetailActivity.this.onRtnDyna(market, code));
        }
    };
    /**
     * Created in initChartFrag, which runs before initData; the private onRtnDyna calls it without
     * a null check, so that order must hold.
     */
    private QuoteChartFrag tdChartFragment;
    /**
     * Set only by showPupilTip, and only when the tip stub inflates.
     */
    View dkPopRootView;
    /**
     * Built once by initPankouData; until then onRtnDyna updates only the chart.
     */
    private PankouFragment handicapFragment;
    /**
     * Built on the first tap of the order-book top background, or at start when the "pankou"
     * preference is on.
     */
    private PankouTopFragment pankouTopFragment;
    /**
     * Latest quote converted in onRtnDyna, with quoteId set to market + code; the top-panel click
     * pushes it into pankouTopFragment.
     */
    private AQuote aquote;
    /**
     * Holds market and symbol from parseIntent, and ConvertDataHelper.setValuesForStock fills in
     * the rest; it is passed to both order-book fragments and read for their updates.
     */
    private Stock stock = new Stock();

    private QuotationDetailViewModel mQuoDetailViewModel;
    private View v_frame;
    private TextView tvSubTittle;
    private RelativeLayout rlAddToCollectionsList;
    private NestedScrollView scrollView;

    @Override
    protected void initViewModel() {
        mQuoDetailViewModel = getActivityScopeViewModel(QuotationDetailViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_tdquotation_detail, BR.vm, mQuoDetailViewModel);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the whole creation is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setCommonUI(this, true);
        // parseIntent may call finish(); the early return stops the steps below, which all read
        // tdStock or categoryInfo.
        parseIntent();
        if (isFinishing()) {
            return;
        }
        // The observers touch v_frame and rlAddToCollectionsList, which initView sets later;
        // LiveData delivers values only once the lifecycle is started, which is after onCreate
        // returns.
        initModelData();
        // Must come before initView, whose layout listener adds tdChartFragment, and before
        // initData, whose first onRtnDyna calls it.
        initChartFrag();
        initView();
        initData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * categoryInfo is set by parseIntent, so it is not null here. The line type falls back to
     * LineType.avg when the view model has none, and the indicator settings come from the view
     * model as they are.
     */
    private void initChartFrag() {
        tdChartFragment = new QuoteChartFrag();
        CategoryInfo categoryInfo = mQuoDetailViewModel.categoryInfo.getValue();
        tdChartFragment.setArguments(
                NavHelper.obtainArg("",
                        "CONTRACT_MARKET", categoryInfo.getMarketOfInstrument(),
                        "CONTRACT_CODE", categoryInfo.getInstrument(),
                        "CONTRACT_LINE_TYPE", mQuoDetailViewModel.lineType == null ? LineType.avg.value : mQuoDetailViewModel.lineType.value,
                        "INDEX_MAIN_KLINE", mQuoDetailViewModel.mainIndicatorName,
                        "INDEX_SUB_KLINE1", mQuoDetailViewModel.secondIndicatorType,
                        "INDEX_SUB_KLINE2", mQuoDetailViewModel.thirdIndicatorType)
        );
        // Copies the chart's current state (line type, indicator indices, signal message count)
        // and the day-K signal model into the intent, so the landscape page opens in the same
        // state.
        tdChartFragment.setOnRequestLandscapeListener((quoteData, lineType, mainKlineIndex, subKlineIndex1) -> {
            LcsReporter.report(new LcsEventClick().eventName("个股详情页_竖屏_切换横屏按钮"));
            Intent intent = new Intent(TDQuotationDetailActivity.this, LandscapeQuotationDetailActivity.class);
            intent.putExtra("key_market_of_instrument", mQuoDetailViewModel.tdStock.getMarket());
            intent.putExtra("key_instrument", mQuoDetailViewModel.tdStock.getInstrument());
            intent.putExtra("dayKSignalModel", (Parcelable) mQuoDetailViewModel.dayKSignalModel.getValue());
            intent.putExtra("dayKTabMsgNum", tdChartFragment.curSignalMsg());
            // A local Stock that shadows the field; it carries only market, symbol and name to the
            // landscape page.
            Stock stock = new Stock();
            stock.market = mQuoDetailViewModel.tdStock.getMarket();
            stock.symbol = mQuoDetailViewModel.tdStock.getSymbol();
            stock.name = mQuoDetailViewModel.tdStock.getName();
            intent.putExtra("quoteData", quoteData);
            intent.putExtra("lineType", (Parcelable) tdChartFragment.lineType);
            intent.putExtra("mainIndicatorType", tdChartFragment.mainKlineIndex);
            intent.putExtra("secondIndicatorType", tdChartFragment.subKlineIndex1);
            intent.putExtra("thirdIndicatorType", tdChartFragment.subKlineIndex2);
            intent.putExtra("name", getRealName());
            intent.putExtra("stock", stock);
            startActivity(intent);
            overridePendingTransition(R.anim.trans_in, 0);
        });
    }


    private void initModelData() {
        mQuoDetailViewModel.showVFrame.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer isShow) {
                // The Integer is passed straight to setVisibility, so the view model must emit
                // View.VISIBLE, INVISIBLE or GONE.
                v_frame.setVisibility(isShow);
            }
        });
        mQuoDetailViewModel.isAdded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAdded) {
                initAddView(isAdded);
            }
        });
        mQuoDetailViewModel.dayKSignalModel.observe(this, new Observer<DayKSignalModel>() {
            @Override
            public void onChanged(DayKSignalModel dayKSignalModel) {
                if (dayKSignalModel != null) {
                    // A null model is ignored, so the banner keeps its last state.
                    showOrHideJumpPosition(dayKSignalModel.source_banner);
                }
            }
        });
        // The signal request is keyed by categoryInfo.code, which parseIntent set to the contract
        // symbol.
        if (mQuoDetailViewModel.categoryInfo.getValue() != null) {
            mQuoDetailViewModel.reqStockInfoSignal(this, mQuoDetailViewModel.categoryInfo.getValue().getCode());
        }
    }

    /**
     * Runs on the main thread and repeats the signal request from initModelData when a refresh
     * notice arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event != null && event.getEventType() == MessageEvent.EVENT_NOTIFY_REFRESH) {
            if (mQuoDetailViewModel.categoryInfo.getValue() != null) {
                mQuoDetailViewModel.reqStockInfoSignal(this, mQuoDetailViewModel.categoryInfo.getValue().getCode());
            }
        }
    }

    /**
     * Builds the view model's CategoryInfo from the TDStock. Its id is market and instrument
     * joined with no separator, so market "ab" and instrument "c" give "abc".
     */
    private void parseIntent() {
        Intent intent = getIntent();
        TDStock tdStock = intent.getParcelableExtra(KEY_TD_STOCK);
        if (tdStock == null) {
            finish();
            return;
        }
        this.mQuoDetailViewModel.tdStock = tdStock;
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.code = tdStock.getSymbol();
        categoryInfo.type = 5;
        categoryInfo.setQuotationType(QuotationType.INDIVIDUAL);
        categoryInfo.setInstrument(tdStock.getInstrument());
        categoryInfo.setMarketOfInstrument(tdStock.getMarket());
        categoryInfo.id = tdStock.getMarket() + tdStock.getInstrument();
        mQuoDetailViewModel.categoryInfo.setValue(categoryInfo);
        // initPankouData looks up the global cache by this market and symbol.
        stock.market = tdStock.getMarket();
        stock.symbol = tdStock.getSymbol();
    }

    /**
     * Hides the banner when the model is null, its text is empty or its route is null. Otherwise
     * it shows the text and, on tap, hands the route as a JSON string to the navigator and reports
     * the tap with the model's title.
     */
    private void showOrHideJumpPosition(DayKSignalModel.SourceBannerModel sourceBannerModel) {
        TextView jumpRoute = findViewById(R.id.tv_jump_route);
        if (jumpRoute == null) {
            return;
        }
        if (sourceBannerModel == null ||
                TextUtils.isEmpty(sourceBannerModel.text) ||
                sourceBannerModel.route == null) {
            jumpRoute.setVisibility(View.GONE);
        } else {
            jumpRoute.setText(sourceBannerModel.text);
            jumpRoute.setVisibility(View.VISIBLE);
            jumpRoute.setOnClickListener(view -> {
                QuotationHelper.getInstance().getNavigator().setBannerClickListener(this, view, sourceBannerModel.route.toJSONString());
                new LcsEventClick().eventName("个股详情页_文字资源位").messageTitle(sourceBannerModel.title).report();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            jumpRoute.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Draws from the cache at once, so the page has figures before the first push. It uses
        // getCode, the same key that onRtnDyna filters on.
        onRtnDyna(mQuoDetailViewModel.tdStock.getMarket(), mQuoDetailViewModel.tdStock.getCode());
        // The watchlist button changes only through the isAdded observer set up in initModelData.
        mQuoDetailViewModel.getUserStockInGroups(this, mQuoDetailViewModel.tdStock.
                getSymbol());

        FloatAdvertiesementManager floatAdvertiesementManager = new FloatAdvertiesementManager(this, findViewById(R.id.root_view), "2");
        floatAdvertiesementManager.loadFloatAdvData();
    }

    /**
     * Shows the tip overlay while the "Pupil_Dialog_First" preference is false. The flag is
     * written only after a view was obtained, so a failed inflation is simply retried on the next
     * call. Tapping the overlay hides it.
     */
    private void showPupilTip() {
        boolean isFirst = (Boolean) SPUtil.getParam(this, "Pupil_Dialog_First", false);
        if (!isFirst) {
            ViewStub stub = findViewById(R.id.vs_duokong_tips);
            try {
                dkPopRootView = stub.inflate();
            } catch (Exception e) {
            }
            if (dkPopRootView != null) {
                dkPopRootView.setOnClickListener(view -> {
                    dkPopRootView.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                SPUtil.setParam(this, "Pupil_Dialog_First", true);
            }
        }
    }


    /**
     * True shows the delete icon, "已添加" and grey #808080; false shows the add icon, "自选" and
     * #4D4D4D.
     */
    private void initAddView(boolean isAdded) {
        float density = this.rlAddToCollectionsList.getResources().getDisplayMetrics().density;
        if (isAdded) {
            TextView textView = this.rlAddToCollectionsList.findViewById(R.id.tv_add);
            Drawable icTxt = this.getResources().getDrawable(R.drawable.icon_bottom_delete_stock);
            // setCompoundDrawables draws a drawable only within bounds it already has, so the
            // bounds are set to its minimum size first.
            icTxt.setBounds(0, 0, icTxt.getMinimumWidth(), icTxt.getMinimumHeight());
            textView.setCompoundDrawables(null, icTxt, null, null);
            textView.setText("已添加");
            textView.setTextColor(Color.parseColor("#808080"));
        } else {
            TextView textView = this.rlAddToCollectionsList.findViewById(R.id.tv_add);
            Drawable icTxt = this.getResources().getDrawable(R.drawable.icon_bottom_add_stock);
            icTxt.setBounds(0, 0, icTxt.getMinimumWidth(), icTxt.getMinimumHeight());
            textView.setCompoundDrawables(null, icTxt, null, null);
            textView.setText("自选");
            textView.setTextColor(Color.parseColor("#4D4D4D"));
        }
    }

    /**
     * Prefers the name cached under the stock key and falls back to the TDStock name when the
     * cached one is null or empty.
     */
    private String getRealName() {
        String realName = GlobalCommonStockCache.getInstance().getRealName(mQuoDetailViewModel.tdStock.getStockKey());
        if (TextUtils.isEmpty(realName)) {
            realName = mQuoDetailViewModel.tdStock.getName();
        }
        return realName;
    }

    private void initView() {
        v_frame = findViewById(R.id.v_frame);
        tvSubTittle = findViewById(R.id.tv_sub_title);
        scrollView = findViewById(R.id.sv);
        TextView textView = findViewById(R.id.tv_title_name);
        tvSubTittle.setText(mQuoDetailViewModel.tdStock.getCode());
        textView.setText(getRealName());

        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener((view) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        FrameLayout frameLayoutView = findViewById(R.id.fl_td_chart_fragment_container);
        // The chart fragment is added only once the container has been laid out. The listener
        // removes itself first so the add happens once, and commitAllowingStateLoss keeps the
        // commit from throwing if state was already saved.
        frameLayoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fm = fragmentManager.beginTransaction();
                fm.add(R.id.fl_td_chart_fragment_container, tdChartFragment);
                fm.commitAllowingStateLoss();
            }
        });

        rlAddToCollectionsList = findViewById(R.id.rl_add_to_collections_list);
        // Acts only when the contract is not yet in the watchlist, so the add flag passed is
        // always true. On success isAdded is toggled, and its observer redraws the button. A tap
        // while already added only records the click.
        rlAddToCollectionsList.setOnClickListener(view -> {
            if (!mQuoDetailViewModel.isAdded.getValue()) {
                String realName = GlobalCommonStockCache.getInstance().getRealName(mQuoDetailViewModel.tdStock.getStockKey());
                if (TextUtils.isEmpty(realName)) {
                    realName = mQuoDetailViewModel.tdStock.getName();
                }
                MyStockHelper.INSTANCE.turntoAddCustomChooseActivity(view.getContext(),
                        mQuoDetailViewModel.tdStock.getSymbol()
                        , realName,
                        !mQuoDetailViewModel.isAdded.getValue(),
                        (isSuccess, msg) -> {
                            if (isSuccess) {
                                mQuoDetailViewModel.isAdded.setValue(!mQuoDetailViewModel.isAdded.getValue());
                            }
                        });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        findViewById(R.id.rl_duokong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LcsReporter.report(new LcsEventClick()
                        .eventName("合约详情页_多空罗盘")
                        .stockName(getRealName())
                        .symbo(mQuoDetailViewModel.tdStock.getCode()));

                // Opens the web page whose address LpHttpUtil.getPupilAddress returns.
                QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(
                        TDQuotationDetailActivity.this,
                        LpHttpUtil.getPupilAddress());
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.rl_open_account).setOnClickListener(view -> {
            LcsReporter.report(new LcsEventClick()
                    .eventName("合约详情页_开户"));
            // Opens a fixed account-opening web page through the navigator.
            QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(view.getContext(),
                    "http://account-open.example/td/index.html#/middleJump");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });
        findViewById(R.id.iv_search).setOnClickListener(view -> {
            Event event = new Event("SXTNativeClick", new JSONObject());
            EventKt.content(event, "行情_搜索");
            EventKt.report(event);
            StockDetailNavHelper.startStockSearchActivity(view.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // Posting to the root view defers the work until the current main-thread message, the
        // resume, has finished. initPankouData builds only when handicapFragment is null, so later
        // resumes only re-register and re-subscribe.
        findViewById(R.id.root_view).post(new Runnable() {
            @Override
            public void run() {
                TDQuotationDetailActivity.this.initPankouData();
                QuoListenerManager.getInstance().addListener(onQuoMsgListener);
                // Paired with the unsubscribe in onPause, so a subscription is held only while the
                // page is resumed.
                QuotationApi.getInstance().subscribeDyna(mQuoDetailViewModel.tdStock.getMarket(), mQuoDetailViewModel.tdStock.getCode());
                LcsReporter.reportVisit(new LcsEventVisit()
                        .eventName("TD合约详情页")
                        .stockName(getRealName())
                        .symbo(mQuoDetailViewModel.tdStock.getCode()));
            }
        });

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        // With the listener gone and the feed unsubscribed, no pushes reach the fragments while
        // paused; the next onResume restores both.
        QuoListenerManager.getInstance().removeListener(onQuoMsgListener);
        QuotationApi.getInstance().unsubscribeDyna(mQuoDetailViewModel.tdStock.getMarket(), mQuoDetailViewModel.
                tdStock.getCode());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a threadMode it runs on whatever thread posts the event. It is skipped if the chart
     * has not been created yet, and otherwise maps the event's period value to a LineType.
     */
    @Subscribe
    public void onChangeChartPeriod(ChangeChartPeriod messageEvent) {
        if (tdChartFragment == null)
            return;

        tdChartFragment.setDisplayPeriodAndIndexName(LineType.getByValue(messageEvent.period), messageEvent.mainIndicatorType);
    }

    /**
     * Drops pushes for other contracts by comparing market and code with TextEqualsIgnoreCases. If
     * the global cache has no entry under the combined key, it logs and returns, so neither
     * fragment changes.
     */
    private void onRtnDyna(String market, String code) {
        if (TextEqualsIgnoreCases.equals(market, mQuoDetailViewModel.tdStock.getMarket()) &&
                TextEqualsIgnoreCases.equals(code, mQuoDetailViewModel.tdStock.getCode())) {

            MCommonStockInfo mCommonStockInfo = GlobalCommonStockCache.getInstance().getInfo(MCommonStockInfo.CombineKey(market, code));
            if (mCommonStockInfo == null) {
                Log.e(getClass().getSimpleName(), "key：" + MCommonStockInfo.CombineKey(market, code) + "，全局缓存数据为null");
                return;
            }
            tdChartFragment.onRtnDyna(mCommonStockInfo);
            aquote = ConvertDataHelper.convertToAQuote(mCommonStockInfo);
            if (aquote != null) {
                aquote.quoteId = market + code;
            }
            ConvertDataHelper.setValuesForStock(stock, mCommonStockInfo);

            if (aquote != null && stock != null && handicapFragment != null) {
                // The order-book colour compares the last price with the previous close: LsPri
                // 10.5 against PreClPri 10.0 gives COLOR_RISE, 9.8 gives COLOR_FALL, and 10.0
                // gives COLOR_EQUAL.
                if (aquote.LsPri > aquote.PreClPri) {
                    handicapFragment.onChange(ColorValue.COLOR_RISE);
                } else if (aquote.LsPri < aquote.PreClPri) {
                    handicapFragment.onChange(ColorValue.COLOR_FALL);
                } else {
                    handicapFragment.onChange(ColorValue.COLOR_EQUAL);
                }
                handicapFragment.onRtnDynaQuotation(aquote, stock.dynaQuotation, stock.statistics);
            }
        }
    }


    /**
     * Builds the order-book fragment once, after refreshing the local stock from the cache when an
     * entry exists. The listener supplies the display name and reports no AI score.
     */
    private void initPankouData() {
        if (handicapFragment == null) {
            MCommonStockInfo mCommonStockInfo = GlobalCommonStockCache.getInstance().getInfo(this.stock.market, this.stock.symbol);
            if (mCommonStockInfo != null) {
                ConvertDataHelper.setValuesForStock(this.stock, mCommonStockInfo);
            }
            handicapFragment = PankouFragment.Companion.buildFragment(stock, CategoryInfo.buildCategoryByStock(stock), ConvertDataHelper.convertToAQuote(mCommonStockInfo));
            handicapFragment.setPankouFragmentListener(new PankouFragment.PankouFragmentListener() {
                @Override
                public String getStockName() {
                    return getRealName();
                }

                @Override
                public boolean hasAiScore() {
                    return false;
                }
            });

            FragmentUtils.pushFragment(getSupportFragmentManager(),
                    R.id.pankou_container,
                    handicapFragment,
                    "TDQuotationDetailActivity",
                    false, true);

            // The top panel is created on the first tap and committed with commitNow, so it is
            // attached before setData is called. It gets data only once onRtnDyna has produced a
            // quote.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (pankouTopFragment == null) {
                        pankouTopFragment = PankouTopFragmentKt.buildPankouTopFragment(stock, stock.getMarket() + stock.getCode());
                        try {
                            getSupportFragmentManager().beginTransaction().add(R.id.fl_pankouTopBg_lcs_quotation_fragment, pankouTopFragment)
                                    .commitNowAllowingStateLoss();
                        } catch (Exception e) {

                        }
                    }
                    if (aquote != null) {
                        pankouTopFragment.setData(aquote);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            handicapFragment.setOnPankouTopBgListener(onClickListener);
            // When the "pankou" preference is true, the click handler runs at once with a null
            // view to show the top panel, and the detail opens expanded; otherwise it opens
            // collapsed.
            boolean showPankou = (Boolean) SharedPreferencesUtil.getParam(this, "pankou", false);
            if (showPankou) {
                onClickListener.onClick(null);
                handicapFragment.openPankouDetail(true);
            } else {
                handicapFragment.openPankouDetail(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation and leaves handling to super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, start and stop overrides below wrap the super calls with instrumentation
        // hooks and add no page logic.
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
