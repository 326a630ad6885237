/*
 * Drives one quote detail chart screen: a one-day and a five-day intraday price chart, each with a
 * volume chart; a k-line main chart with up to two sub charts and a cyq side view; an order-book
 * grade view; trade detail and trade statistics lists; and, in landscape, a scrollable contract
 * list. Data reaches the views through overridden hooks (updateChart, updateTicksData,
 * updateDynaData, updateStaticData, updateStatisticsData), and lineType decides which chart group
 * is visible and fed. Every main or sub index change, whether from tab containers, popups,
 * onResume or line-type rules, is routed through chartListener, which saves the choice and
 * redraws. Two gesture listeners hold the visible data window shared by the registered charts and
 * post crosshair and sub-index messages to mHandler. stepAllViews must bind views before
 * parseArgument initialises them, and static land* fields carry line type and index choices from a
 * landscape instance to the next portrait one.
 */
package com.sina.lcs.newchart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.base.adpater.VipStrategyAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.listener.AbsRecyclerViewItemClickListener;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.InterceptParentRecyclerView;
import com.nortevio.base.widget.PercentView;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.chart.adapter.QuoteListAdp;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.renderer.YAxisRenderer;
import com.nortevio.chart.config.ChartConstants;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.InstStatusDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteGradeData;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.chart.formatter.VolumeYAxisValueFormatter;
import com.nortevio.chart.fragment.AbsQuoteChartFrag;
import com.nortevio.chart.fragment.QuoteTradeFrag;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.interfaces.IChartListener;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.listener.AvgChartGestureListener;
import com.nortevio.chart.listener.ICrossListener;
import com.nortevio.chart.listener.ICyqListener;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.listener.MainKlineBottomClickListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.presenter.QuoteTradePresenter;
import com.nortevio.chart.renderer.MainKlineBottomRender;
import com.nortevio.chart.util.BusProvider;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.CyqView;
import com.nortevio.chart.view.IndexBannerView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.view.QuoteGradeView;
import com.nortevio.chart.view.SubKlineChartView;
import com.nortevio.chart.widget.AvgTopInfoView;
import com.nortevio.chart.widget.KlineTopInfoView;
import com.nortevio.chart.widget.indexTab.KlineDataTypeContainer;
import com.nortevio.chart.widget.indexTab.MainKlineIndexContainer;
import com.nortevio.chart.widget.indexTab.SubKlineIndexContainer;
import com.nortevio.chart.widget.lineType.LineTypeTabContainer;
import com.nortevio.chart.widget.popup.MainKlineIndexListPopup;
import com.nortevio.chart.widget.popup.SubKlineIndexListPopup;
import com.nortevio.data.AppEvent;
import com.nortevio.tools.RecyclerViewQuoteProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.adapter.RecyclerViewDivider;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.interfaces.OnDrawListener;
import com.sina.lcs.interfaces.OnRequestLandscapeListener;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.model.QuotationType;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.TDQuotationDetailActivity;
import com.sina.lcs.quotation.WebViewActivity;
import com.sina.lcs.quotation.render.MainKlineBottomRenderImp;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.stock_chart.renderer.NewKLineLeftYAxisRenderer;
import com.sina.lcs.stock_chart.util.QuoteUtil;
import com.sina.lcs.view.FakeChartView;
import com.sina.licaishi.commonuilib.view.IndicatorLineTabLayout;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;
import com.pelrezo.framework.util.DensityUtil;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.pageConfig.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements paging, presenter-view, cyq, drawing and bottom-click callbacks so the chart views,
 * gesture listeners and the trade statistics presenter can call back into this fragment directly.
 * NewKLineLeftYAxisRenderer also uses it to read the current line type and index name through
 * getLineType and getIndexName.
 */
public class QuoteChartFrag extends AbsQuoteChartFrag implements IPagingListener, IView<TradeStatisticsData>
        , ICyqListener,
        OnDrawListener, MainKlineBottomClickListener,
        NewKLineLeftYAxisRenderer.OnLineTypeAndIndexCallback {

    /**
     * Tab containers for the data type, main index and sub index. They may be absent from the
     * layout; most callers null-check them and fall back to calling chartListener directly when
     * one is missing.
     */
    private KlineDataTypeContainer klineDataTypeContainer;
    private MainKlineIndexContainer mainKlineIndexContainer;
    private SubKlineIndexContainer subKlineIndexContainer;

    private LineTypeTabContainer lineTypeTabContainer;
    private AvgTopInfoView avgTopInfoView;
    private KlineTopInfoView klineTopInfoView;

    /**
     * One-day intraday pair and its container; updateLineTypeView shows vgAvgContainer only for
     * LineType.avg.
     */
    private AvgChartView avgChartView;
    private AvgVolumeChartView avgVolumeChartView;
    private ViewGroup vgAvgContainer;

    /**
     * Five-day intraday pair and its container, shown only for LineType.avg5d. The price and
     * volume views are fed by buildAvg5dChartData and build5dVolumeChartData.
     */
    private AvgChartView avgChartView5;
    private AvgVolumeChartView avgVolumeChartView5;
    private ViewGroup vgAvgContainer5;

    private ViewGroup vgKlineContainer;
    /**
     * Overlay that draws the breathing marker; the OnDrawListener callbacks below move it to the
     * point reported by the chart and set its text from getBreathNum.
     */
    private FakeChartView fake_view;
    private View colourBlurBlockView;
    private View ivColourBlurView;

    private PercentView pvQuoteTradeStatistics;
    private ImageView ivDialog;
    private QuoteGradeView quoteGradeView;
    private InterceptParentRecyclerView rvQuoteTradeDetail;
    private AppCompatTextView tvTabWudang;
    private AppCompatTextView tvTabTradeDetail;
    private AppCompatTextView tvTabTradeStatistics;
    private CyqView cyqView;
    private AppCompatImageView ivCyq;

    private MainKlineChartView mainKlineChartView;
    private LinearLayout llKlineIndexSetting;
    private AppCompatTextView tvMainKlineIndex;
    private AppCompatTextView tvKlineIndexSetting;
    private AppCompatImageView ivMainKlineIndex;
    private LinearLayout llMainKlineIndex;

    private SubKlineChartView subKlineChartView1;
    private AppCompatTextView tvSubKlineIndex1;
    private AppCompatImageView ivSubKlineIndex1;
    private LinearLayout llSubKlineIndex1;

    private SubKlineChartView subKlineChartView2;
    private AppCompatTextView tvSubKlineIndex2;
    private AppCompatImageView ivSubKlineIndex2;
    private LinearLayout llSubKlineIndex2;

    private AppCompatTextView tvContractOptionalLand;
    protected RelativeLayout rlVipStrategyLand;
    private AppCompatTextView tvContractPreLand;
    private AppCompatTextView tvContractNextLand;
    private RecyclerView rvContractListLand;
    protected AppCompatImageView ivVipStrategyTagLand;
    private AppCompatImageView ivVipStrategyTag;
    private AppCompatImageView ivVipStrategyArrow;
    private IndexBannerView indexBannerView;

    private RelativeLayout llQuoteTrade;
    /**
     * Grid with two columns when the contract is TD and the screen is portrait, otherwise a
     * vertical list stacked from the end; updateTicksData and the scroll listener read visible
     * positions from it.
     */
    private RecyclerView.LayoutManager tradeLinearLayoutManager;
    private QuoteTradeAdp quoteTradeDetailAdp;
    private ViewAnimator vaQuoteTrade;

    private QuoteTradeAdp quoteTradeStatisticsAdp;
    private ICrossListener crossListener;
    private InterceptParentRecyclerView rvQuoteTradeStatistics;
    private AppCompatTextView tvQuoteTradeStatisticsInnerDisk;
    private AppCompatTextView tvQuoteTradeStatisticsOuterDisk;

    public ViewGroup dayKTab;
    private AvgChartGestureListener avgGestureListener;
    private KlineChartGestureListener klineGestureListener;
    /**
     * Filled only by initLandContractList when the landscape list holds two or more contracts;
     * otherwise it stays empty and subscribeNameListener finds no row to fill.
     */
    private final ArrayMap<String, Integer> contractIndexMap = new ArrayMap<>();
    /**
     * Rows subscribed only to learn their name. Entries are added when a nameless row scrolls in
     * and removed when it scrolls out; onDestroyView unsubscribes whatever remains, so every
     * subscription here has a matching unSubscribe.
     */
    private final List<Stock> subscribedNameStocks = new ArrayList<>();
    /**
     * Receives the messages both gesture listeners post through setHandler; see WeakHandler for
     * what each message does.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    /**
     * Static, so shared by every instance of this fragment. onDestroyView writes them when the
     * view being destroyed is landscape and clears them otherwise; onResume in portrait applies
     * each one that differs and sets it back to null.
     */
    public static String landLineType;
    public static String landMainklineIndex;
    public static String landSubKlineIndex1;
    private MainKlineIndexListPopup mainKlineIndexListPopup;
    private SubKlineIndexListPopup subKlineIndexListPopup;
    /**
     * True while the detail or statistics lists hold placeholder rows; the first real tick batch
     * in updateTicksData clears the detail adapter before adding data.
     */
    private boolean showTempQuoteTradeData;

    private OnRequestLandscapeListener onRequestLandscapeListener;
    private QuotationDetailViewModel quotationDetailViewModel;

    /**
     * Stays null unless initLandContractList runs in landscape with two or more contracts, so
     * every user must null-check it.
     */
    private QuoteListAdp quoteListAdp = null;

    /**
     * Single path for index and data-type changes. Each method does nothing when mContext is null;
     * otherwise it stores the new name, updates the label and tells the affected chart to switch.
     */
    private final IChartListener chartListener = new IChartListener() {
        private boolean isContextNull() {
            return mContext == null;
        }

        @Override
        public void onMainKLineDataTypeSwitched(String oldIndexName, String newIndexName) {
            if (isContextNull()) return;
            swtichKlineDataType(newIndexName);
        }

        @Override
        public void onMainKLineIndexSwitched(String oldIndexName, String newIndexName) {
            if (isContextNull()) return;
            mainKlineIndex = newIndexName;
            // The last argument picks the slot the default is saved for: 1 for the main chart
            // here, and the klineType 2 or 3 for the sub charts below.
            IndexFactory.saveDefaultIndexName(mContext, newIndexName, 1);
            // Two of the main index names also send a click event with their own content text
            // before the chart switches.
            if (TextUtils.equals("黄金通道-趋势版", mainKlineIndex)) {
                Event event = new Event("SXTNativeClick", new JSONObject());
                EventKt.content(event, "个股详情页_K线图_日K_黄金通道趋势版");
                EventKt.report(event);
            } else if (TextUtils.equals("黄金通道-加速版", mainKlineIndex)) {
                Event event = new Event("SXTNativeClick", new JSONObject());
                EventKt.content(event, "个股详情页_K线图_日K_黄金通道加速版");
                EventKt.report(event);
            }
            // For one index name the label shows shorter text, while mainKlineIndex keeps the full
            // name for every comparison.
            DataHelper.setText(tvMainKlineIndex, TextUtils.equals("黄金BS点", mainKlineIndex) ? "BS点" : mainKlineIndex);
            updateIndexLabelWidth();
            updateIndexSettingStatus();
            // Redraws the main chart with the new index for the current contract, line type and
            // service type, before the banner and setting-row visibility are refreshed for the
            // same name.
            mainKlineChartView.switchIndex(newIndexName, contractMarket, contractCode, lineType, klineServiceType);
            indexBannerView.setOnIndexChanged(contractMarket, contractCode, lineType.value, mainKlineIndex);
            // hideKlineSetting depends on mainKlineIndex, so the setting row and data-type tabs
            // are recomputed after every main index change.
            ViewUtils.setVisibility(llKlineIndexSetting, QuoteChartFrag.this.hideKlineSetting() ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(klineDataTypeContainer, QuoteChartFrag.this.hideKlineSetting() ? View.GONE : View.VISIBLE);
            if (mainKlineChartView != null) {
                mainKlineChartView.canShowAndDrawMagicData(QuoteChartFrag.this.canShowAndDrawMagicData(mainKlineIndex,
                        lineType, contractMarket, contractCode));
            }
        }

        @Override
        public void onSubKLineIndexSwitched(int klineType, String oldIndexName, String newIndexName) {
            if (isContextNull()) return;
            IndexFactory.saveDefaultIndexName(mContext, newIndexName, klineType);
            // klineType 2 drives the first sub chart and 3 the second; any other value only saves
            // the default and redraws nothing.
            if (klineType == 2) {
                subKlineIndex1 = newIndexName;
                DataHelper.setText(tvSubKlineIndex1, subKlineIndex1);
                updateIndexLabelWidth();
                updateIndexSettingStatus();
                if (subKlineChartView1 != null) {
                    subKlineChartView1.switchIndex(newIndexName, contractMarket, contractCode, lineType, klineServiceType);
                }
            } else if (klineType == 3) {
                subKlineIndex2 = newIndexName;
                DataHelper.setText(tvSubKlineIndex2, subKlineIndex2);
                updateIndexLabelWidth();
                updateIndexSettingStatus();
                if (subKlineChartView2 != null) {
                    subKlineChartView2.switchIndex(newIndexName, contractMarket, contractCode, lineType, klineServiceType);
                }
            }
        }

        @Override
        public void onMainKLineDataTypeChanged(String indexName) {
            if (isContextNull()) return;
            swtichKlineDataType(indexName);
        }

        @Override
        public void onMainKLineIndexSettingChanged(String indexName) {
            if (isContextNull()) return;
            mainKlineChartView.notifyIndexSettingChanged(indexName);
        }

        @Override
        public void onSubKLineIndexSettingChanged(int klineType, LineType type, String indexName) {
            if (isContextNull()) return;
            if (klineType == 2) {
                subKlineChartView1.notifyIndexSettingChanged(indexName);
            } else if (klineType == 3) {
                subKlineChartView2.notifyIndexSettingChanged(indexName);
            }
        }
    };

    /**
     * Shared by the index banner, cyqView, the main index popup and the VIP strategy adapter, so
     * each of them can request permission, open detail pages or switch to a VIP index through the
     * same methods.
     */
    protected final IIndexListener indexListener = new IIndexListener() {
        @Override
        public void onApplyPermission(int indexId, String title, String index) {
            applyPermission(indexId, index);
        }

        @Override
        public void onShowMainKlineIndexList() {
            showMainKlineIndexList();
        }

        @Override
        public void onShowArrowDown() {
            ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_down);
            if (ViewUtils.isVisible(indexBannerView)) {
                indexBannerView.showArrowDown();
            }
        }

        @Override
        public void onSwitchIndexBannerVisibility(int indexId, boolean visible) {
            statisticalAnalysisListener.onSwitchIndexBannerVisibility(indexId, visible);
        }

        @Override
        public void onJumpVipIndexDetail(int indexId, String index, String title) {
            jumpVipIndexDetail(indexId, index, title);
        }

        @Override
        public void onJumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
            jumpVipIndexDescriptionPage(pageDomainType);
        }

        @Override
        public boolean onJumpVipIndex(int indexId, String index, String title) {
            // Passes false for isInKlineContainer, so a permitted VIP index is also switched to
            // through switchIndex.
            return jumpVipIndex(indexId, index, title, false);
        }
    };

    // 补齐横屏合约列表中缺失的名称
    private final AbstractQuoteListener subscribeNameListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap wrap) {
            // Quote callbacks are posted to the UI thread before the list is touched. The
            // currently shown contract is skipped; for others the row is looked up by the
            // upper-case "EXCHANGE.INSTRUMENT" key and only a row whose name is still empty is
            // filled and redrawn.
            post(() -> {
                if (wrap.staticData != null && !TextUtils.equals(contractMarket + contractCode,
                        wrap.getExchangeID() + wrap.getInstrumentID())) {
                    Integer position = contractIndexMap.get((wrap.getExchangeID() + "." + wrap.getInstrumentID()).toUpperCase());
                    if (position != null && quoteListAdp != null) {
                        Stock item = quoteListAdp.getItem(position);
                        if (item != null && TextUtils.isEmpty(item.name)) {
                            item.name = wrap.getInstrumentName();
                            quoteListAdp.notifyItemChanged(position.intValue());
                        }
                    }
                }
            });
        }
    };

    /**
     * 放开遮挡，如果是蓝粉彩带，处理一下被block
     */
    private void showColourLockBlurIfNeed() {
        if (lineType == LineType.dkk1d && mainKlineIndex == "蓝粉彩带") {
            if (quotationDetailViewModel == null) {
                quotationDetailViewModel = new ViewModelProvider(getActivity()).get(QuotationDetailViewModel.class);
            }
            colourBlurBlockView.setVisibility(View.GONE);
        } else {
            colourBlurBlockView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onProgressHide() {
        if (mainKlineChartView == null) return;
        mainKlineChartView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showColourLockBlurIfNeed();
            }
        },100);
    }

    /**
     * Packs the contract into fragment arguments; a null lineType is stored as the one-day
     * intraday value, so the screen opens on the one-day chart.
     */
    public static QuoteChartFrag buildFragment(String contractMarket, String contractCode, LineType lineType) {
        QuoteChartFrag quoteChartFrag = new QuoteChartFrag();
        Bundle bundle = NavHelper.obtainArg("", "CONTRACT_MARKET", contractMarket,
                "CONTRACT_CODE", contractCode,
                "CONTRACT_LINE_TYPE", lineType == null ? LineType.avg.value : lineType.value);
        quoteChartFrag.setArguments(bundle);
        return quoteChartFrag;
    }

    public void setOnRequestLandscapeListener(OnRequestLandscapeListener onRequestLandscapeListener) {
        this.onRequestLandscapeListener = onRequestLandscapeListener;
    }

    /**
     * Posted so it runs after the pending layout pass; it hands the current label views to each
     * chart that still exists so they can size themselves against the labels.
     */
    protected void updateIndexLabelWidth() {
        post(() -> {
            ViewUtils.setVisibility(ivDialog, IndexHelper.isVipIndex(mainKlineIndex) ? View.GONE : View.GONE);
            if (mainKlineChartView != null) {
                mainKlineChartView.setMainLabelView(llMainKlineIndex, ivDialog, llKlineIndexSetting);
            }
            if (subKlineChartView1 != null) {
                subKlineChartView1.setSubLabelView(llSubKlineIndex1);
            }
            if (subKlineChartView2 != null) {
                subKlineChartView2.setSubLabelView(llSubKlineIndex2);
            }
        });
    }

    /**
     * Event-bus subscriber; this fragment is registered in parseArgument and unregistered in
     * onDestroy, so bus events only arrive between those two calls.
     */
    @Subscribe
    public void refreshKlineIndexContainer(AppEvent.RefreshKlineIndexContainerEvent renewEvent) {
        refreshKlineIndexContainer();
    }

    @Subscribe
    public void onLoginChangeEvent(AppEvent.LoginEvent event) {
        refreshUserPermission(true);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSignalClick(MotionEvent event) {
        //蓝粉彩带 信号线 范围线拦截
        if (event == null || !canShowAndDrawMagicData(mainKlineIndex, lineType, contractMarket, contractCode))
            return;
        if (mainKlineChartView == null) return;
        MainKlineBottomRender klineBottomRender = mainKlineChartView.getKlineBottomRender();
        if (klineBottomRender == null) return;
        if (innerSignal(klineBottomRender, event)) return;
        if (innerDK(mainKlineChartView.getRendererLeftYAxis(), event)) return;
        innerBand(klineBottomRender, event);
    }

    //信号线 命中的时候拦截
    private boolean innerSignal(MainKlineBottomRender klineBottomRender, MotionEvent event) {
        if (klineBottomRender.getSignalPosition() == null || klineBottomRender.getSignalPosition().length != 2)
            return false;
        int[] signalPosition = klineBottomRender.getSignalPosition();
        if (signalPosition[0] < 0 || signalPosition[1] < 0) return false;
        int downX = (int) event.getX();
        int downY = (int) event.getY();
        int left = signalPosition[0] - MainKlineBottomRenderImp.SignalCircleRadius * 2;
        int top = signalPosition[1] - MainKlineBottomRenderImp.SignalCircleRadius * 2;
        int right = signalPosition[0] + MainKlineBottomRenderImp.SignalCircleRadius * 2;
        int bottom = signalPosition[1] + MainKlineBottomRenderImp.SignalCircleRadius * 2;
        if (downX >= left && downX <= right && downY >= top && downY <= bottom) {
            return true;
        }
        return false;
    }

    /**
     * Only NewKLineLeftYAxisRenderer exposes a clickable rectangle, so any other renderer, or a
     * null rectangle, means no hit.
     */
    private boolean innerDK(YAxisRenderer rendererLeftYAxis, MotionEvent event) {
        if (rendererLeftYAxis == null) return false;
        if (!(rendererLeftYAxis instanceof NewKLineLeftYAxisRenderer)) return false;
        Rect responseClickRect = ((NewKLineLeftYAxisRenderer) rendererLeftYAxis).getResponseClickRect();
        if (responseClickRect == null) return false;
        if (responseClickRect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        return false;
    }

    /**
     * Each band rectangle is widened by half its width on each side and half its height above and
     * below; a 20 by 10 rectangle at left 100, top 50 accepts x 90 to 130 and y 45 to 65.
     */
    private boolean innerBand(MainKlineBottomRender klineBottomRender, MotionEvent event) {
        for (Rect bandPosition : klineBottomRender.getBandPositions()) {
            int detX = bandPosition.width() / 2;
            int detY = bandPosition.height() / 2;
            if (event.getX() >= bandPosition.left - detX
                    && event.getX() <= bandPosition.right + detX
                    && event.getY() >= bandPosition.top - detY
                    && event.getY() <= bandPosition.bottom + detY) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LineType getLineType() {
        // Valid only while the view exists; onDestroyView sets mainKlineChartView to null.
        return mainKlineChartView.getLineType();
    }

    @Override
    public String getIndexName() {
        return mainKlineChartView.getIndexName();
    }

    public void setCrossListener(ICrossListener crossListener) {
        this.crossListener = crossListener;
    }

    public void setDisplayPeriodAndIndexName(LineType line, String indexName) {

    }

    public void onRspSignal(DayKSignalModel model) {

    }

    public void onRspMiracleBandData(DayKSignalModel.MagicalRangeBean bean) {

    }

    public void onRtnDyna(MCommonStockInfo info) {

    }

    @Override
    public void onFirstDraw(int x, int y) {
        if (fake_view == null) return;
        if (x >= 0 && y >= 0) {
            fake_view.setText(getBreathNum());
            fake_view.setBaseLocation(x, y);
            fake_view.getBreatheAnim().start();
        }
    }

    @Override
    public void onCustomDraw(int x, int y) {
        if (fake_view == null) return;
        fake_view.setText(getBreathNum());
        fake_view.setBaseLocation(x, y);
        fake_view.invalidate();
    }

    private String sBreathNum;

    /**
     * Caches the count of the first signal entry as text. While the model has no usable signal the
     * result stays null and the next call tries again; once set, the cached text is returned
     * without reading the model again.
     */
    private String getBreathNum() {
        if (TextUtils.isEmpty(sBreathNum)){
            if (quotationDetailViewModel == null) {
                // The host context must be a FragmentActivity, since the view model is scoped to
                // the activity and shared with it.
                quotationDetailViewModel = new ViewModelProvider((FragmentActivity) getContext())
                        .get(QuotationDetailViewModel.class);
            }
            if (quotationDetailViewModel.dayKSignalModel.getValue() != null) {
                DayKSignalModel dayKSignalModel = quotationDetailViewModel.dayKSignalModel.getValue();
                if (dayKSignalModel.getSignal() != null && !dayKSignalModel.getSignal().isEmpty()
                        && dayKSignalModel.getSignal().get(0) != null) {
                    sBreathNum = dayKSignalModel.getSignal().get(0).getCount() + "";
                }
            }
        }

        return sBreathNum;
    }


    @Override
    public void onOutDraw() {
        if (fake_view == null) return;
        fake_view.setBaseLocation(-1, -1);
        fake_view.invalidate();
    }

    /**
     * True only when the line type is k1d and the contract is an HS exchange contract that is not
     * an index.
     */
    private boolean canShowAndDrawMagicData(String mainIndex, LineType type, String market, String code) {
        return type == LineType.k1d && isHS && !isIndex;
    }

    private boolean canShowDk(LineType type) {
        return type == LineType.dkk1d && isHS && !isIndex;
    }

    /**
     * Needs a non-empty market beginning with sh or sz, then rejects index prefixes. For example
     * market sh with code 600000 gives sh600000 and true, while sz with 399001 starts with sz399
     * and gives false.
     */
    private boolean isHsNormalStock(String contractMarket, String contractCode) {
        if (TextUtils.isEmpty(contractMarket) || TextUtils.isEmpty(contractCode)) return false;
        if (!(contractMarket.startsWith("sh") || contractMarket.startsWith("sz"))) return false;
        String marketCode = contractMarket + contractCode;
        if (marketCode.startsWith("shash000")
                || marketCode.startsWith("sh000")
                || marketCode.startsWith("sz399")
                || marketCode.startsWith("szasz399")) return false;
        return true;
    }

    public int getTabYInWindow() {
        // Reports the tab row's top in window coordinates, or 0 when the container is missing.
        int[] local = new int[2];
        if (lineTypeTabContainer != null)
            lineTypeTabContainer.getLocationInWindow(local);
        return local[1];
    }

    @Override
    public void onQueryFuture() {
    }

    protected void applyPermission(int indexId, String index) {
    }

    protected void jumpVipIndexDetail(int indexId, String index, String title) {
    }

    protected void showComplianceDialog(Context context) {
    }

    protected void switchOptionalStatus() {
    }

    /**
     * Returns whether the index was handled. The cyq index only toggles its view; a non-VIP name
     * returns true without switching here. A VIP index with a marketing image or permission is
     * reported and, unless the caller is the k-line container, switched to; otherwise only the
     * permission report is made and the result is false.
     */
    protected boolean jumpVipIndex(int indexId, String index, String title, boolean isInKlineContainer) {
        ViewUtils.popDismiss(vipStrategyPopup);
        if (R.id.index_cmfb == indexId) {
            switchCmfbIndex(index);
            return true;
        }

        if (!IndexHelper.isVipIndex(index)) return true;

        boolean hasMarketingImage = IndexHelper.hasMarketingImage(index);
        // Permission is checked by the given title, or by the function name mapped from the index
        // id when the title is empty.
        boolean applied = UserPermissionHelper.hasPermission(mContext, TextUtils.isEmpty(title) ?
        IndexHelper.getFuncNameByIndexId(indexId) : title);
        if (hasMarketingImage || applied) {
            statisticalAnalysisListener.onApplyPermission(index, applied);
            if (!isInKlineContainer) {
                switchIndex(index);
            }
        } else {
            jumpMiniProgram(indexId, index);
        }
        return hasMarketingImage || applied;
    }

    protected void jumpVipIndexDescriptionPage(PageDomainType pageDomainType) {
        ViewUtils.popDismiss(vipStrategyPopup);
        // For the hjbs page type on a contract that is not a common stock, market and code are
        // sent as empty strings instead of the current contract.
        boolean hjbs = !isCommonStock && IndexHelper.isHjbsPageDomainType(pageDomainType);
        String url = buildVipUrl(hjbs ? "" : contractMarket, hjbs ? "" : contractCode, pageDomainType);
        if (mContext == null || TextUtils.isEmpty(url)) return;
        mContext.startActivity(WebViewActivity.build(mContext, url, ""));
    }

    /**
     * Appends market and stockCode query parameters to the page address for the given domain type;
     * Uri.Builder encodes the values, and empty strings still produce the parameters with empty
     * values.
     */
    public String buildVipUrl(String market, String stockCode, PageDomainType pageDomainType) {
        Uri uri = Uri.parse(PageDomain.get(pageDomainType));
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("market", market);
        builder.appendQueryParameter("stockCode", stockCode);
        return builder.build().toString();
    }

    private void jumpMiniProgram(int indexId, String index) {
        statisticalAnalysisListener.onApplyPermission(index, false);
    }

    protected void refreshIndexBannerView() {
        // Tells the banner which index is shown for this contract and line type, then recomputes
        // the setting row's visibility from hideKlineSetting.
        if (indexBannerView != null) {
            indexBannerView.setOnIndexChanged(contractMarket, contractCode, lineType.value, mainKlineIndex);
        }
        ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);
    }


    protected void refreshCyqBannerView() {
        // cyqView is not null-checked, so this must only run after stepAllViews has bound it.
        cyqView.setOnIndexChanged();
    }


    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_chart;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        super.stepAllViews(rootView, savedInstanceState);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_chart);
        stubNetReminder = (ViewStub) rootView.findViewById(R.id.stub_net_reminder);
        klineDataTypeContainer = (KlineDataTypeContainer) rootView.findViewById(R.id.klineDataTypeContainer);
        mainKlineIndexContainer = (MainKlineIndexContainer) rootView.findViewById(R.id.mainKlineIndexContainer);
        subKlineIndexContainer = (SubKlineIndexContainer) rootView.findViewById(R.id.subKlineIndexContainer);
        lineTypeTabContainer = (LineTypeTabContainer) rootView.findViewById(R.id.lineTypeTabContainer);
        avgTopInfoView = (AvgTopInfoView) rootView.findViewById(R.id.avgTopInfoView);
        avgChartView = (AvgChartView) rootView.findViewById(R.id.avgChartView);
        avgVolumeChartView = (AvgVolumeChartView) rootView.findViewById(R.id.avgVolumeChartView);
        vgAvgContainer = (ViewGroup) rootView.findViewById(R.id.vg_avg_container);

        avgChartView5 = (AvgChartView) rootView.findViewById(R.id.avgChartView5);
        avgVolumeChartView5 = (AvgVolumeChartView) rootView.findViewById(R.id.avgVolumeChartView5);
        vgAvgContainer5 = (ViewGroup) rootView.findViewById(R.id.vg_avg_container5);

        llQuoteTrade = (RelativeLayout) rootView.findViewById(R.id.ll_quote_trade);
        vaQuoteTrade = (ViewAnimator) rootView.findViewById(R.id.va_quote_trade);
        tvTabWudang = (AppCompatTextView) rootView.findViewById(R.id.tv_tab_trade_wudang);
        tvTabTradeDetail = (AppCompatTextView) rootView.findViewById(R.id.tv_tab_trade_detail);
        tvTabTradeStatistics = (AppCompatTextView) rootView.findViewById(R.id.tv_tab_trade_statistics);
        cyqView = (CyqView) rootView.findViewById(R.id.cyqView);
        ivCyq = (AppCompatImageView) rootView.findViewById(R.id.iv_cyq);
        klineTopInfoView = (KlineTopInfoView) rootView.findViewById(R.id.klineTopInfoView);
        llKlineIndexSetting = (LinearLayout) rootView.findViewById(R.id.ll_kline_index_setting);
        tvMainKlineIndex = (AppCompatTextView) rootView.findViewById(R.id.tv_main_kline_index);
        tvKlineIndexSetting = (AppCompatTextView) rootView.findViewById(R.id.tv_kline_index_setting);
        ivMainKlineIndex = (AppCompatImageView) rootView.findViewById(R.id.iv_main_kline_index);
        llMainKlineIndex = (LinearLayout) rootView.findViewById(R.id.ll_main_kline_index);
        mainKlineChartView = (MainKlineChartView) rootView.findViewById(R.id.mainKlineChartView);
        vgKlineContainer = (ViewGroup) rootView.findViewById(R.id.vg_kline_container);
        fake_view = (FakeChartView) this.rootView.findViewById(R.id.fake_view);

        colourBlurBlockView = this.rootView.findViewById(R.id.rl_blur_colour_block);
        ivColourBlurView = this.rootView.findViewById(R.id.ll_bluer_colour);

        tvSubKlineIndex1 = (AppCompatTextView) rootView.findViewById(R.id.tv_sub_kline_index_1);
        ivSubKlineIndex1 = (AppCompatImageView) rootView.findViewById(R.id.iv_sub_kline_index_1);
        llSubKlineIndex1 = (LinearLayout) rootView.findViewById(R.id.ll_sub_kline_index_1);
        subKlineChartView1 = (SubKlineChartView) rootView.findViewById(R.id.subKlineChartView1);
        tvSubKlineIndex2 = (AppCompatTextView) rootView.findViewById(R.id.tv_sub_kline_index_2);
        ivSubKlineIndex2 = (AppCompatImageView) rootView.findViewById(R.id.iv_sub_kline_index_2);
        llSubKlineIndex2 = (LinearLayout) rootView.findViewById(R.id.ll_sub_kline_index_2);
        subKlineChartView2 = (SubKlineChartView) rootView.findViewById(R.id.subKlineChartView2);

        tvContractOptionalLand = (AppCompatTextView) rootView.findViewById(R.id.tv_contract_optional_land);
        rlVipStrategyLand = (RelativeLayout) rootView.findViewById(R.id.rl_vip_strategy_land);
        tvContractPreLand = (AppCompatTextView) rootView.findViewById(R.id.tv_contract_pre_land);
        tvContractNextLand = (AppCompatTextView) rootView.findViewById(R.id.tv_contract_next_land);
        rvContractListLand = (RecyclerView) rootView.findViewById(R.id.rv_contract_list_land);
        ivVipStrategyTagLand = (AppCompatImageView) rootView.findViewById(R.id.iv_vip_strategy_tag_land);
        indexBannerView = (IndexBannerView) rootView.findViewById(R.id.indexBannerView);

        pvQuoteTradeStatistics = (PercentView) rootView.findViewById(R.id.pv_quote_trade_statistics);
        ivDialog = rootView.findViewById(R.id.iv_dialog);
        quoteGradeView = (QuoteGradeView) rootView.findViewById(R.id.quote_grade_view);
        rvQuoteTradeDetail = (InterceptParentRecyclerView) rootView.findViewById(R.id.rv_quote_trade_detail);
        rvQuoteTradeStatistics = (InterceptParentRecyclerView) rootView.findViewById(R.id.rv_quote_trade_statistics);
        tvQuoteTradeStatisticsInnerDisk = (AppCompatTextView) rootView.findViewById(R.id.tv_quote_trade_statistics_inner_disk);
        tvQuoteTradeStatisticsOuterDisk = (AppCompatTextView) rootView.findViewById(R.id.tv_quote_trade_statistics_outer_disk);
    }

    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        // Registering with the bus here pairs with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
        super.parseArgument(savedInstanceState);
        // The order below matters: initListener creates the gesture listeners the chart init
        // methods register with, initQuoteTradeTab creates the adapters that resetTempData fills,
        // and initTdTradeContainer moves views whose adapters were set just before it.
        initData();
        initListener();
        initLineTypeTabContainer();
        initAvgTopInfoView();
        initAvgChartView(avgChartView);
        initAvgChartView(avgChartView5);
        initAvgVolumeChartView(avgVolumeChartView);
        initAvgVolumeChartView(avgVolumeChartView5);
        indexBannerView.setComplianceDialogListener(v -> {
            showComplianceDialog(v.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        indexBannerView.setIndexListener(indexListener);
        cyqView.setIndexListener(indexListener);
        initMainKLineChartView();
        initSubKlineChartView();
        updateLandView();
        initLandContractList();
        initQuoteTradeTab();
        initTdTradeContainer();
        refreshUserPermission(false);
        resetTempData();
        requestByContract();
        initVolumeUnit();
    }

    private void initAvgTopInfoView() {
        if (avgTopInfoView != null) {
            avgTopInfoView.setMarketAndCode(contractMarket, contractCode);
        }
    }

    private void initVolumeUnit() {
        if (klineTopInfoView != null) {
            // Both info views format volume according to whether the contract is on an HS
            // exchange.
            klineTopInfoView.setVolumeUnit(isHS);
        }
        if (avgTopInfoView != null) {
            avgTopInfoView.setVolumeUnit(isHS);
        }
    }

    /**
     * 初始化TD五档明细部分
     */
    private void initTdTradeContainer() {
        // Runs only inside TDQuotationDetailActivity. For a non-TD contract or in landscape the
        // activity's TD container is hidden; for TD in portrait the grade view and trade list are
        // moved into a two-page ViewPager inside it.
        if (getActivity() == null || !(getActivity() instanceof TDQuotationDetailActivity)) return;
        final LinearLayout tdTradeContainer = (LinearLayout) getActivity().findViewById(R.id.ll_td_trade_container);
        if (!isTD || isLandscape) {
            if (tdTradeContainer != null) {
                ViewUtils.setVisibility(tdTradeContainer, View.GONE);
            }
            return;
        }
        if (tdTradeContainer == null) return;
        // Passing the container as root with attach true returns the container itself, so the
        // lookups below search the container.
        View inflate = LayoutInflater.from(tdTradeContainer.getContext()).inflate(R.layout.view_holder_td_grades_details, tdTradeContainer, true);
        ViewPager vp = (ViewPager) inflate.findViewById(R.id.vp);
        IndicatorLineTabLayout tabLayout = (IndicatorLineTabLayout) inflate.findViewById(R.id.tab_layout);
        tabLayout.reinitIndicator("#FF2929", 18f, (int) DensityUtil.convertDpToPixels(getContext(), 2.5f));//重新指定指示器
        tabLayout.hideNativeIndicator();//隐藏默认的指示器
        tabLayout.getAnimIndicator().setPaddingBottom((int) DensityUtil.convertDpToPixels(getContext(), 1.5f));
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        tabLayout.addTab(tabLayout.newTab().setText("五档"));
        tabLayout.addTab(tabLayout.newTab().setText("明细"));

        final List<View> views = new ArrayList<>();
        // Android lets a view have only one parent, so each view is removed from its layout before
        // it can become a ViewPager page.
        if (quoteGradeView != null) {
            if (quoteGradeView.getParent() != null)
                ((ViewGroup) quoteGradeView.getParent()).removeView(quoteGradeView);
            views.add(quoteGradeView);
        }
        if (rvQuoteTradeDetail != null) {
            if (rvQuoteTradeDetail.getParent() != null)
                ((ViewGroup) rvQuoteTradeDetail.getParent()).removeView(rvQuoteTradeDetail);
            rvQuoteTradeDetail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chart_bg_td_grades));
            rvQuoteTradeDetail.setPadding(0, (int) DensityUtil.convertDpToPixels(getContext(), 10), 0, (int) DensityUtil.convertDpToPixels(getContext(), 10));
            rvQuoteTradeDetail.isDisallow(false);
            rvQuoteTradeDetail.setNestedScrollingEnabled(true);
            // The trade list is wrapped so a 0.5 dp vertical line, with 16 dp top and bottom
            // margins, can sit centred over it between the two grid columns used for TD portrait.
            RelativeLayout layout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(rvQuoteTradeDetail, layoutParams);

            TextView textView = new TextView(getContext());
            textView.setBackgroundColor(Color.parseColor("#EBEDF0"));
            RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams((int) DensityUtil.convertDpToPixels(getContext(), 0.5f), -1);
            lineLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 16);
            lineLayoutParams.bottomMargin = lineLayoutParams.topMargin;
            lineLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(textView, lineLayoutParams);

            views.add(layout);
        }

        vp.setAdapter(new PagerAdapter() {
            // Pages are the prepared views themselves; instantiateItem attaches the stored view
            // and isViewFromObject compares by identity, so each view appears on one page only.
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View pagerView = views.get(position);
                container.addView(pagerView);
                return pagerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "五档" : "明细";
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        tabLayout.setupWithViewPager(vp);
        ViewUtils.setVisibility(tdTradeContainer, View.VISIBLE);
        // Keeps every page attached so neither view is destroyed and rebuilt while the user
        // swipes.
        vp.setOffscreenPageLimit(views.size());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether cyqView is visible at save time.
        outState.putBoolean("VC_CYQ_SHOW", ViewUtils.isVisible(cyqView));
    }

    private void initData() {
        // Shows the current index names from fields set before this call, and selects the first
        // trade tab to match the ViewAnimator's first child.
        DataHelper.setText(tvMainKlineIndex, TextUtils.equals("黄金BS点", mainKlineIndex) ? "BS点" : mainKlineIndex);
        DataHelper.setText(tvSubKlineIndex1, subKlineIndex1);
        DataHelper.setText(tvSubKlineIndex2, subKlineIndex2);
        ViewUtils.setSelected(tvTabWudang, true);
        cyqView.setOnIndexChanged();
        avgChartView.setDrawMagicTdData(true);
        avgChartView.setCommonStock(isCommonStock);
        avgChartView5.setCommonStock(isCommonStock);
        // updateFqType sets the k-line service type from the saved data-type setting before any
        // fetch is made.
        updateFqType();
        updatePortOptional();
        updateLandOptional();
    }

    private void initListener() {
        if (avgTopInfoView != null) {
            avgTopInfoView.setCrossListener(crossListener);
        }
        if (klineTopInfoView != null) {
            klineTopInfoView.setCrossListener(crossListener);
        }
        // Both gesture listeners post messages to mHandler; the k-line listener also calls back
        // here for paging and for taps on the main chart's bottom area.
        klineGestureListener = new KlineChartGestureListener();
        klineGestureListener.setHandler(mHandler);
        klineGestureListener.setPagingListener(this);
        klineGestureListener.setMainKlineBottomListener(this);
        avgGestureListener = new AvgChartGestureListener();
        avgGestureListener.setHandler(mHandler);
        ViewUtils.setOnClickListener(ivDialog, v -> {showComplianceDialog(v.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (klineDataTypeContainer != null) {
            // Each container listener only translates to chartListener; the sub container always
            // uses klineType 2, so it drives the first sub chart only.
            klineDataTypeContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndexName, String newIndexName) {
                    chartListener.onMainKLineDataTypeSwitched(oldIndexName, newIndexName);
                }

                @Override
                public void onIndexSettingChanged(String indexName) {
                    chartListener.onMainKLineDataTypeChanged(indexName);
                }

                @Override
                public boolean onJumpVipIndex(int indexId, String index, String title) {
                    return true;
                }
            });
        }
        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndexName, String newIndexName) {
                    chartListener.onMainKLineIndexSwitched(oldIndexName, newIndexName);
                }

                @Override
                public void onIndexSettingChanged(String indexName) {
                    chartListener.onMainKLineIndexSettingChanged(indexName);
                }

                @Override
                public boolean onJumpVipIndex(int indexId, String index, String title) {
                    return jumpVipIndex(indexId, index, title, true);
                }
            });
        }

        if (subKlineIndexContainer != null) {
            subKlineIndexContainer.setOnIndexChangedListener(new IIndexChangedListener() {
                @Override
                public void onIndexSwitched(String oldIndexName, String newIndexName) {
                    chartListener.onSubKLineIndexSwitched(2, oldIndexName, newIndexName);
                }

                @Override
                public void onIndexSettingChanged(String indexName) {
                    chartListener.onSubKLineIndexSettingChanged(2, lineType, indexName);
                }

                @Override
                public boolean onJumpVipIndex(int indexId, String index, String title) {
                    return true;
                }
            });
        }
        // A row tap opens the trade page on its detail side (STOCK_PAGE 0) except for TD, HK and
        // US contracts, where nothing happens.
        ViewUtils.addOnItemTouchListener(rvQuoteTradeDetail, new AbsRecyclerViewItemClickListener(rvQuoteTradeDetail) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (!isTD && !isHK && !isUS) {
                    statisticalAnalysisListener.onJumpTradeDetail();
                    Bundle bundle = NavHelper.obtainArg("成交明细", "CONTRACT_MARKET", contractMarket,
                            "CONTRACT_CODE", contractCode,
                            "CONTRACT_NAME", contractName,
                            "STOCK_PAGE", 0);
                    NavHelper.launchFrag(mContext, QuoteTradeFrag.class.getName(), bundle);
                }
            }
        });

        // A row tap always opens the same trade page on its statistics side (STOCK_PAGE 1).
        ViewUtils.addOnItemTouchListener(rvQuoteTradeStatistics, new AbsRecyclerViewItemClickListener(rvQuoteTradeStatistics) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                statisticalAnalysisListener.onJumpTradeStatistics();
                Bundle bundle = NavHelper.obtainArg("成交统计", "CONTRACT_MARKET", contractMarket,
                        "CONTRACT_CODE", contractCode,
                        "CONTRACT_NAME", contractName,
                        "STOCK_PAGE", 1);
                NavHelper.launchFrag(mContext, QuoteTradeFrag.class.getName(), bundle);
            }
        });
        ViewUtils.setOnClickListener(rlVipStrategyLand, v-> {
            clickVipStrategy();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(tvContractOptionalLand, v -> {
            switchOptionalStatus();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(ivCyq, v -> {
            // The toggle reads the current visibility, reports only when the view is being opened,
            // then flips it through switchCmfbVisibility.
            boolean isClosed = ViewUtils.isGone(cyqView);
            if (isClosed) {
                // 若打开筹码分布
                statisticalAnalysisListener.onSwitchIndexViewVisibility(R.id.index_cmfb, false);
            }
            switchCmfbVisibility(isClosed);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(tvContractPreLand, v -> {
            showPre();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(tvContractNextLand, v -> {
            showNext();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(llKlineIndexSetting, v-> {
            statisticalAnalysisListener.onJumpIndexSetting();
            Intent intent = new Intent(mContext, DragSortActivity.class);
            intent.putExtra("CONTRACT_MARKET", contractMarket);
            intent.putExtra("CONTRACT_CODE", contractCode);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(llMainKlineIndex, v-> {
            // In landscape the index labels are tracked as clicks but open no popup.
            if (isLandscape) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showMainKlineIndexList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(llSubKlineIndex1, v -> {
            if (isLandscape) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showSubKlineIndexList(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(llSubKlineIndex2, v -> {
            if (isLandscape) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showSubKlineIndexList(3);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Each of these buttons asks for landscape through switchPortToLand with false, so the
        // landscape listener is called.
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_sub_kline_to_land_1), v-> {
            switchPortToLand(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_avg_volume_to_land), v-> {
            switchPortToLand(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(rootView.findViewById(R.id.iv_avg_volume_to_land_5), v-> {
            switchPortToLand(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (lineTypeTabContainer != null) {
            lineTypeTabContainer.setOnLineTypeChangeListener(lineType -> {
                // The DK tab reports an event and, when the navigator sends the user to log in,
                // returns before the line type changes.
                if (lineType == LineType.dkk1d){
                    new LcsEventClick().eventName("个股详情页_dk雷达tab").report();
                    if (QuotationHelper.getInstance().getNavigator().isToLogin(getActivity())) {
                        return;
                    }
                }
                statisticalAnalysisListener.onSwitchLineType(lineType);
                try {
                    // Any exception while switching line type is printed and swallowed, so the tab
                    // stays usable.
                    onChangeLineType(lineType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    protected void initLineTypeTabContainer() {
        // Posted so the container is set up after the current message; the HK flag is also true
        // for the HKIDX market.
        post(() -> {
            lineTypeTabContainer.initView(contractMarket,
                    contractCode,
                    isIndex,
                    isHS,
                    isTD,
                    isHK || "HKIDX".equals(contractMarket),
                    isUS);
            lineTypeTabContainer.show(lineType);
        });
    }

    protected void initAvgChartView(AvgChartView av) {
        // Applies the theme colours and a 0.25 dp inset, then registers the chart with the shared
        // intraday gesture listener and hands it the top info view for crosshair values.
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        av.setBackgroundColor(kline.background);
        av.setBorderColor(kline.border_color);
        av.setGridColor(kline.grid_color);
        av.setHighLightColor(kline.high_light_color);
        av.setHorizontalLinesNumber(5);
        av.setDrawBottomLabels(false);
        av.setDrawCenterDashLine(true);
        av.setDrawLeftOtherCenterLabel(false);
        av.setDrawRightCenterLabel(false);
        av.setDrawRightOtherCenterLabel(false);
        float offset = DensityUtil.convertDpToPixels(getContext(), 0.25f);
        av.setViewPortOffsets(offset, offset, offset, offset);

        avgGestureListener.registerObserver(av);
        av.setChartGestureListener(avgGestureListener);
        av.setAvgTopInfoView(avgTopInfoView);
    }

    protected void initAvgVolumeChartView(AvgVolumeChartView avc) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        avc.setBackgroundColor(kline.background);
        avc.setDrawBottomLabel(true);
        avc.setDrawCenterDashLine(false);
        avc.setDrawHorizontalLine(false);
        avc.setDrawLeftCenterLabel(false);
        avc.setHighLightColor(kline.high_light_color);
        float offset = DensityUtil.convertDpToPixels(getContext(), 0.25f);
        // The top and bottom offsets add the intraday bar heights to the 0.25 dp inset, leaving
        // room for those bars above and below the volume bars.
        avc.setViewPortOffsets(offset, getResources().getDimension(R.dimen.quote_avg_top_bar_height) + offset, offset, getResources().getDimension(R.dimen.quote_avg_bottom_bar_height) + offset);
        avc.setChartGestureListener(avgGestureListener);
        avgGestureListener.registerObserver(avc);
    }

    protected void initMainKLineChartView() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        mainKlineChartView.setDescription("");
        mainKlineChartView.setMaxVisibleValueCount(0);
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.setBorderWidth(0.5f);
        mainKlineChartView.setBorderColor(kline.border_color);
        mainKlineChartView.setGridBackgroundColor(kline.background);

        float offset = DensityUtil.convertDpToPixels(getContext(), 0.25f);
        // The right inset is twice the others while the top inset is the main k-line bar height.
        mainKlineChartView.setViewPortOffsets(offset, getResources().getDimension(R.dimen.quote_main_kline_top_bar_height), offset + offset, offset);
        mainKlineChartView.setClipHighLightToContent(true);

        //禁用图例
        mainKlineChartView.getLegend().setEnabled(false);
        //右轴不显示
        YAxis rightYAxis = mainKlineChartView.getAxisRight();
        rightYAxis.setEnabled(false);

        // The main chart both receives gestures from and is registered as an observer of
        // klineGestureListener, the same listener the sub charts use, so they share one visible
        // data window.
        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(mainKlineChartView);
        mainKlineChartView.setKlineTopInfoView(klineTopInfoView);
        mainKlineChartView.setCyqListener(this);
        //监听mainKlineChartView的变化
        mainKlineChartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // preChartWidth starts at 0, so the first layout with a real width recomputes the
            // window, as does any later width change such as a rotation; equal widths cause no
            // redraw.
            int preChartWidth = 0;

            @Override
            public void onGlobalLayout() {
                // The fragment fields are nulled in onDestroyView while this listener stays
                // attached to the view tree, so both are checked first.
                if (QuoteChartFrag.this.klineGestureListener == null || QuoteChartFrag.this.mainKlineChartView == null) {
                    return;
                }
                if (preChartWidth != QuoteChartFrag.this.mainKlineChartView.getWidth()) {
                    QuoteChartFrag.this.klineGestureListener.onChartWidthChanged(QuoteChartFrag.this.mainKlineChartView);
                    QuoteChartFrag.this.mainKlineChartView.updateChartView(QuoteChartFrag.this.klineGestureListener.getStartIndex(),
                            QuoteChartFrag.this.klineGestureListener.getEndIndex(),
                            mainKlineIndex,
                            lineType, contractMarket, contractCode, klineServiceType);
                    preChartWidth = QuoteChartFrag.this.mainKlineChartView.getWidth();
                }
            }
        });

        // X轴
        XAxis xAxis = mainKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(kline.bottom_axis_label_color);
        xAxis.setTextSize(kline.bottom_axis_label_size);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        // 左侧Y轴
        YAxis leftYAxis = mainKlineChartView.getAxisLeft();
        leftYAxis.setLabelCount(5);// 标签数量
        leftYAxis.setXOffset(0f);
        leftYAxis.setStartAtZero(false);
        leftYAxis.setTextColor(kline.axis_label_color);
        leftYAxis.setTextSize(kline.axis_label_size);
        leftYAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setGridColor(kline.grid_color);
        // Leaves 32 of extra space above and below the price range in landscape and 16 in
        // portrait.
        leftYAxis.setSpaceTop(isLandscape ? 32f : 16f);
        leftYAxis.setSpaceBottom(isLandscape ? 32f : 16f);

        // 右侧Y轴
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);
        // The custom left axis renderer receives this fragment as its line type and index callback
        // and exposes the click rectangle that innerDK tests.
        NewKLineLeftYAxisRenderer rendererLeftYAxis = new NewKLineLeftYAxisRenderer(getContext(),
                mainKlineChartView.getViewPortHandler(), mainKlineChartView.getAxisLeft(),
                mainKlineChartView.getTransformer(YAxis.AxisDependency.LEFT),kline.grid_color,this);
        mainKlineChartView.setAxisRendererLeft(rendererLeftYAxis);
        ivColourBlurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (quotationDetailViewModel == null) {
                    quotationDetailViewModel = new ViewModelProvider(getActivity()).get(QuotationDetailViewModel.class);
                }
                // Acts only when the view model holds a ribbon route; the route's JSON is passed
                // to the navigator unless the user is first sent to log in.
                if (quotationDetailViewModel.dayKSignalModel.getValue() != null
                        && quotationDetailViewModel.dayKSignalModel.getValue().blue_pink_ribbon != null
                        && quotationDetailViewModel.dayKSignalModel.getValue().blue_pink_ribbon.route != null) {
                    new LcsEventClick().eventName("个股详情页_dk雷达解锁").report();
                    if (!QuotationHelper.getInstance().getNavigator().isToLogin(getContext()))
                        QuotationHelper.getInstance().getNavigator()
                                .setBannerClickListener(getContext(),ivColourBlurView,
                                        quotationDetailViewModel.dayKSignalModel.getValue().blue_pink_ribbon.route
                                        .toJSONString());
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initSubKlineChartView() {
        // In landscape only the first sub chart is set up and carries the bottom labels. In
        // portrait the first hides its labels and the second carries the bottom labels, and the
        // second is initialised only after its offsets are set.
        initSubKlineChartView(subKlineChartView1);
        float top = getResources().getDimension(R.dimen.quote_sub_kline_top_bar_height);
        float bottom = getResources().getDimension(R.dimen.quote_sub_bottom_bar_height);
        float offset = DensityUtil.convertDpToPixels(getContext(), 0.25f);
        if (isLandscape) {
            subKlineChartView1.setDrawBottomLabel(true);
            subKlineChartView1.setViewPortOffsets(offset,
                    top + offset,
                    offset,
                    bottom + offset);
            subKlineIndexContainer.setCurrentIndex(subKlineIndex1);
        } else {
            subKlineChartView1.getXAxis().setDrawLabels(false);
            subKlineChartView1.setViewPortOffsets(offset,
                    top + offset,
                    offset,
                    offset);

            subKlineChartView2.setDrawBottomLabel(true);
            subKlineChartView2.setViewPortOffsets(offset,
                    top + offset,
                    offset,
                    bottom + offset);
            initSubKlineChartView(subKlineChartView2);
        }
    }

    private void initLandContractList() {
        // Landscape only. With fewer than two contracts the previous and next buttons are hidden
        // and no list adapter is created.
        if (!isLandscape) return;
        if (ArrayUtils.isLessN(contractList, 2)) {
            ViewUtils.setVisibility(tvContractPreLand, View.GONE);
            ViewUtils.setVisibility(tvContractNextLand, View.GONE);
        } else {
            ViewUtils.setVisibility(tvContractPreLand, View.VISIBLE);
            ViewUtils.setVisibility(tvContractNextLand, View.VISIBLE);

            quoteListAdp = new QuoteListAdp(mContext);
            quoteListAdp.setListener((item, position) -> {
                // A tapped row is scrolled into full view when it is only partly visible or off
                // screen, then the screen is rebuilt for that contract.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                    rvContractListLand.scrollToPosition(position);
                }
                statisticalAnalysisListener.onSwitchContract();
                rebirth(item);
            });

            rvContractListLand.setAdapter(quoteListAdp);
            quoteListAdp.setItems(contractList, false);

            // Maps "MARKET.CODE" in upper case to a row position, for subscribeNameListener. A
            // duplicate key keeps its first position. Each value is the list index of that row.
            contractIndexMap.clear();
            Stock item;
            final int size = contractList.size();
            for (int index = 0; index < size; index++) {
                item = contractList.get(index);
                // A null row ends the loop, leaving every later row without an entry.
                if (item == null) return;
                String key = (item.market + '.' + item.getCode()).toUpperCase();
                if (contractIndexMap.get(key) == null) contractIndexMap.put(key, index);
            }
            // Quotes are subscribed only for rows that scroll into view with no name and are not
            // the contract on screen. The name arrives through subscribeNameListener. Rows leaving
            // the view are unsubscribed if they were subscribed here.
            new RecyclerViewQuoteProxy(rvContractListLand).setSubscribeCallback((attached, detached) -> {
                if (attached != null) {
                    for (Integer position : attached) {
                        Stock rowStock = quoteListAdp.getItem(position);
                        if (rowStock != null
                                && TextUtils.isEmpty(rowStock.name)
                                && !TextUtils.equals(contractMarket + contractCode, rowStock.market + rowStock.getCode())) {
                            subscribedNameStocks.add(rowStock);
                            QuoteService.getInstance().subscribe(
                                    rowStock.market, rowStock.getCode(),
                                    subscribeNameListener);
                        }
                    }
                }
                if (detached != null) {
                    for (Integer position : detached) {
                        Stock rowStock = quoteListAdp.getItem(position);
                        if (rowStock != null
                                && subscribedNameStocks.remove(rowStock)) {
                            QuoteService.getInstance().unSubscribe(
                                    rowStock.market, rowStock.getCode(),
                                    subscribeNameListener);
                        }
                    }
                }
            });
        }
    }

    private void initQuoteTradeTab() {
        // TD portrait uses two columns; every other case uses a list stacked from the end so the
        // newest rows appended at the bottom stay in view.
        quoteGradeView.setIsTD(isTD);
        if (isTD && !isLandscape) {
            tradeLinearLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
            rvQuoteTradeDetail.setLayoutManager(tradeLinearLayoutManager);
        } else {
            tradeLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            ((LinearLayoutManager) tradeLinearLayoutManager).setStackFromEnd(true);
            rvQuoteTradeDetail.setLayoutManager(tradeLinearLayoutManager);
        }
        // The adapter's last argument repeats the TD-portrait condition so its rows match the
        // two-column layout.
        quoteTradeDetailAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_DETAIL_A, isTD && !isLandscape);
        rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);
        rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the first row visible, older ticks are requested and
                // this fragment is added as the listener for the response.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = -1;
                    if (tradeLinearLayoutManager instanceof LinearLayoutManager) {
                        firstVisibleItemPosition = ((LinearLayoutManager) tradeLinearLayoutManager).findFirstVisibleItemPosition();
                    } else if (tradeLinearLayoutManager instanceof GridLayoutManager) {
                        firstVisibleItemPosition = ((GridLayoutManager) tradeLinearLayoutManager).findFirstVisibleItemPosition();
                    }
                    if (firstVisibleItemPosition == 0) {
                        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                                .addExtraResponseListener(QuoteChartFrag.this).queryHistoryTick();
                    }
                }
            }
        });
        // Nested scrolling is off so the outer page does not take this list's scroll gestures.
        rvQuoteTradeDetail.setNestedScrollingEnabled(false);

        quoteTradeStatisticsAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_STATISTICS_A);
        rvQuoteTradeStatistics.setAdapter(quoteTradeStatisticsAdp);
        rvQuoteTradeStatistics.setNestedScrollingEnabled(false);

        // Tabs 0, 1 and 2 select the ViewAnimator child with the same index and are reported with
        // that index; exactly one tab is marked selected.
        ViewUtils.setOnClickListener(tvTabWudang, v -> {
            statisticalAnalysisListener.onSwitchTradeTab(0);
            ViewUtils.setSelected(tvTabWudang, true);
            ViewUtils.setSelected(tvTabTradeDetail, false);
            ViewUtils.setSelected(tvTabTradeStatistics, false);
            vaQuoteTrade.setDisplayedChild(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(tvTabTradeDetail, v -> {
            statisticalAnalysisListener.onSwitchTradeTab(1);
            ViewUtils.setSelected(tvTabWudang, false);
            ViewUtils.setSelected(tvTabTradeDetail, true);
            ViewUtils.setSelected(tvTabTradeStatistics, false);
            vaQuoteTrade.setDisplayedChild(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewUtils.setOnClickListener(tvTabTradeStatistics, v -> {
            statisticalAnalysisListener.onSwitchTradeTab(2);
            ViewUtils.setSelected(tvTabWudang, false);
            ViewUtils.setSelected(tvTabTradeDetail, false);
            ViewUtils.setSelected(tvTabTradeStatistics, true);
            vaQuoteTrade.setDisplayedChild(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 清空数据，避免切换时页面显示之前的数据
     */
    protected void resetTempData() {
        // Runs only for contracts that are not common stocks: it marks the lists as holding
        // placeholders, shows an empty grade view and dashes, and fills the statistics list with
        // 30 empty rows.
        if (isCommonStock) return;
        showTempQuoteTradeData = true;
        if (quoteGradeView != null)
            quoteGradeView.setData(new QuoteGradeData());
        DataHelper.setText(tvQuoteTradeStatisticsInnerDisk, "--");
        DataHelper.setText(tvQuoteTradeStatisticsOuterDisk, "--");
        List<QuoteTradeData> datas = new ArrayList<>();
        for (int index = 0; index < 30; index++) {
            datas.add(new QuoteTradeData());
        }
        if (quoteTradeStatisticsAdp != null)
            quoteTradeStatisticsAdp.setItems(datas, true);
    }

    @Override
    protected void subscribeQuote() {
        // Shows the cached trade status and tick list before the base class subscribes, so the
        // tabs are not empty while waiting for the first push.
        showTradeStatus();
        showTradeDetail();
        super.subscribeQuote();
    }

    private void showTradeStatus() {
        InstStatusDataProvider tradeStatusDataProvider = (InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.INSTSTATUS);
        typeInstStatus = tradeStatusDataProvider.getData();
        updateTypeInstStatusData();
    }

    /**
     * An empty cached tick list gets 30 placeholder rows added and showTempQuoteTradeData set; a
     * non-empty one clears the flag. Either way the list is handed to the detail adapter.
     */
    private void showTradeDetail() {
        TickDataProvider quoteTradeDetailDataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.TICK);
        List<QuoteTradeData> datas = quoteTradeDetailDataProvider.getDatas();
        if (ArrayUtils.isEmpty(datas)) {
            showTempQuoteTradeData = true;
            for (int index = 0; index < 30; index++) {
                datas.add(new QuoteTradeData());
            }
        } else {
            showTempQuoteTradeData = false;
        }
        if (quoteTradeDetailAdp != null)
            quoteTradeDetailAdp.setItems(datas, true);
    }

    private void requestByContract() {
        // Only common stocks request trade statistics; the presenter reports back through showData
        // and the other IView methods.
        if (!isCommonStock) return;
        new QuoteTradePresenter(this, MessageType.TYPE_QUOTE_TRADE_STATISTICS_A, contractMarket, contractCode).onCreated();
    }

    private void switchPortToLand(boolean setOrientationOnly) {
        // Always reports the orientation switch; the landscape request is made only when
        // setOrientationOnly is false and a listener has been set.
        statisticalAnalysisListener.onSwitchScreenOrientation();
        if (!setOrientationOnly && onRequestLandscapeListener != null) onRequestLandscapeListener.onRequestLandscape(null, null, null, null);
    }

    public void showMainKlineIndexList() {
        // 防重复弹出
        if (mainKlineIndexListPopup != null && mainKlineIndexListPopup.isShowing()) {
            mainKlineIndexListPopup.dismiss();
        }
        // A new popup is built on every call so it reflects the current contract flags, line type
        // and golden-channel permission; the arrow flips up here and back through onShowArrowDown.
        mainKlineIndexListPopup = new MainKlineIndexListPopup(mContext,
                isCommonStock,
                isHS,
                isIndex,
                lineType,
                hasGoldenChannelPermission());
        mainKlineIndexListPopup.setIndexListener(indexListener);
        mainKlineIndexListPopup.setIndexName(mainKlineIndex);
        mainKlineIndexListPopup.setOnIndexChangedListener(new IIndexChangedListener() {
            @Override
            public void onIndexSwitched(String oldIndexName, String newIndexName) {
                statisticalAnalysisListener.onSwitchMainIndex(newIndexName);
                chartListener.onMainKLineIndexSwitched(oldIndexName, newIndexName);
            }

            @Override
            public void onIndexSettingChanged(String indexName) {
                chartListener.onMainKLineIndexSettingChanged(indexName);
            }

            @Override
            public boolean onJumpVipIndex(int indexId, String index, String title) {
                return jumpVipIndex(indexId, index, title, false);
            }
        });
        mainKlineIndexListPopup.showAtLocation(llMainKlineIndex);
        ViewUtils.setImageResource(ivMainKlineIndex, R.drawable.ic_arrow_up);
    }

    public boolean hasGoldenChannelPermission() {
        // Reads the permission from the activity-scoped view model into the inherited field; a
        // null value or any exception counts as no permission.
        if (quotationDetailViewModel == null) {
            quotationDetailViewModel = new ViewModelProvider(getActivity()).get(QuotationDetailViewModel.class);
        }
        try {
            if (quotationDetailViewModel.hasGoldChannelPermission.getValue() == null) {
                hasGoldenChannelPermission = false;
            } else {
                hasGoldenChannelPermission = quotationDetailViewModel.hasGoldChannelPermission.getValue().booleanValue();
            }
        } catch (Exception e) {
            hasGoldenChannelPermission = false;
        }
        return hasGoldenChannelPermission;
    }

    public void showSubKlineIndexList(int klineType) {
        // 防重复弹出
        if (subKlineIndexListPopup != null && subKlineIndexListPopup.isShowing()) {
            subKlineIndexListPopup.dismiss();
        }
        // klineType 2 anchors to the first sub label and any other value to the second; the
        // listener captures klineType so its switch goes to the same chart.
        subKlineIndexListPopup = new SubKlineIndexListPopup(mContext, klineType == 2 ? ivSubKlineIndex1 : ivSubKlineIndex2);
        subKlineIndexListPopup.setIndexName(klineType == 2 ? subKlineIndex1 : subKlineIndex2);
        subKlineIndexListPopup.setOnIndexChangedListener(new IIndexChangedListener() {
            @Override
            public void onIndexSwitched(String oldIndexName, String newIndexName) {
                statisticalAnalysisListener.onSwitchSubIndex();
                chartListener.onSubKLineIndexSwitched(klineType, oldIndexName, newIndexName);
            }

            @Override
            public void onIndexSettingChanged(String indexName) {
                chartListener.onSubKLineIndexSettingChanged(klineType, lineType, indexName);
            }

            @Override
            public boolean onJumpVipIndex(int indexId, String index, String title) {
                return true;
            }
        });
        subKlineIndexListPopup.showAtLocation(klineType == 2 ? llSubKlineIndex1 : llSubKlineIndex2);
    }

    protected void initSubKlineChartView(SubKlineChartView subChartView) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        // Links the sub chart to the main chart and registers it with klineGestureListener, so it
        // shares the main chart's visible window; the left axis shows 3 labels with two decimals.
        subChartView.setMainKlineChartView(mainKlineChartView);
        subChartView.setMaxVisibleValueCount(0);
        subChartView.setDescription("");
        subChartView.setDragDecelerationFrictionCoef(0.95f);
        subChartView.setDrawBorders(true);
        subChartView.setBorderWidth(0.25f);
        subChartView.setBorderColor(kline.border_color);
        subChartView.setGridBackgroundColor(kline.background);

        //禁用图例
        subChartView.getLegend().setEnabled(false);

        subChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(subChartView);

        // X轴
        XAxis xAxis = subChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setTextColor(kline.bottom_axis_label_color);
        xAxis.setTextSize(kline.bottom_axis_label_size);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        // 左侧Y轴
        YAxis leftYAxis = subChartView.getAxisLeft();
        leftYAxis.setXOffset(0f);
        leftYAxis.setLabelCount(3);// 标签数量
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftYAxis.setStartAtZero(false);
        leftYAxis.setTextColor(kline.axis_label_color);
        leftYAxis.setTextSize(kline.axis_label_size);
        leftYAxis.setTypeface(FontCustomUtil.getDinMediumFont(mContext));
        leftYAxis.setValueFormatter(new DefaultYAxisValueFormatter(2));
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(false);

        // 右侧Y轴
        YAxis rightYAxis = subChartView.getAxisRight();
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);

        subChartView.getRendererXAxis().setLabelDrawCenterVertical(true);
    }


    protected void onChangeLineType(LineType lineType) {
        // Hides the network reminder, stores the new line type and updates the visible chart
        // group, which may change the main index through chartListener, before refreshing the
        // index settings, switching the data centre and fetching.
        ViewUtils.setVisibility(rlNetRemind, View.GONE);
        this.lineType = lineType;
        updateLineTypeView();
        indexBannerView.setOnIndexChanged(contractMarket, contractCode, lineType.value, mainKlineIndex);
        ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);
        try {
            updateIndexSettingStatus();
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Unsubscribes every name subscription still open, then unregisters each chart from its
        // gesture listener and drops the view references so late data cannot reach them.
        super.onDestroyView();

        for (Stock stock : subscribedNameStocks) {
            QuoteService.getInstance().unSubscribe(stock.market, stock.getCode(), subscribeNameListener);
        }
        subscribedNameStocks.clear();
        rlNetRemind = null;
        if (avgVolumeChartView != null) {
            avgGestureListener.unregisterObserver(avgVolumeChartView);
            avgVolumeChartView = null;
        }
        if (avgVolumeChartView5 != null) {
            avgGestureListener.unregisterObserver(avgVolumeChartView5);
            avgVolumeChartView5 = null;
        }
        if (avgChartView != null) {
            avgGestureListener.unregisterObserver(avgChartView);
            avgChartView.setStopDraw();
            avgChartView = null;
        }
        if (avgChartView5 != null) {
            avgGestureListener.unregisterObserver(avgChartView5);
            avgChartView5.setStopDraw();
            avgChartView5 = null;
        }
        if (mainKlineChartView != null) {
            klineGestureListener.unregisterObserver(mainKlineChartView);
            mainKlineChartView = null;
        }

        if (subKlineChartView1 != null) {
            klineGestureListener.unregisterObserver(subKlineChartView1);
            subKlineChartView1 = null;
        }
        if (subKlineChartView2 != null) {
            klineGestureListener.unregisterObserver(subKlineChartView2);
            subKlineChartView2 = null;
        }
        klineGestureListener.removePagingListener();


        //呼吸线
        if (fake_view != null && fake_view.getBreatheAnim() != null) {
            fake_view.getBreatheAnim().stop();
        }

        //用于横竖屏切换的记录。
        if (isLandscape) {
            // Records the landscape choices for the portrait instance; a portrait view clears them
            // so stale values are not applied later.
            landLineType = lineType.value;
            landMainklineIndex = mainKlineIndex;
            landSubKlineIndex1 = subKlineIndex1;
        } else {
            landLineType = null;
            landMainklineIndex = null;
            landSubKlineIndex1 = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In portrait, applies each value left by a landscape instance when it differs from the
        // current one, and clears it so it is applied only once; the line type goes first so the
        // index switches use the new line type.
        if (!isLandscape) {
            if (!TextUtils.isEmpty(landLineType) && !TextUtils.equals(landLineType, lineType.value)) {
                lineType = LineType.getByValue(landLineType);
                landLineType = null;
                lineTypeTabContainer.show(lineType);
                onChangeLineType(lineType);
            }
            if (!TextUtils.isEmpty(landMainklineIndex) && !TextUtils.equals(landMainklineIndex, mainKlineIndex)) {
                String oldIndexName = mainKlineIndex;
                mainKlineIndex = landMainklineIndex;
                landMainklineIndex = null;
                if (chartListener != null) chartListener.onMainKLineIndexSwitched(oldIndexName, mainKlineIndex);
            }
            if (!TextUtils.isEmpty(landSubKlineIndex1) && !TextUtils.equals(landSubKlineIndex1, subKlineIndex1)) {
                String oldIndexName = subKlineIndex1;
                subKlineIndex1 = landSubKlineIndex1;
                landSubKlineIndex1 = null;
                chartListener.onSubKLineIndexSwitched(2, oldIndexName, subKlineIndex1);
            }
        }
    }

    protected boolean isOptional() {
        return false;
    }

    @Override
    public void onQueryHistory() {
        // Shows the progress bar and fetches older data only when the data centre says history can
        // be fetched.
        if (quoteDataCenter == null) return;
        if (quoteDataCenter.canFetchHistory()) {
            this.processProgressBar(true);
            quoteDataCenter.fetchHistory();
        }
    }

    @Override
    public void processErrorResponse(Throwable t, String contractMarket, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineType) {
        // A failed history query is retried as history; otherwise the retry is NORMAL when no data
        // is cached for this contract and line type, and FUTURE when some is, so existing bars are
        // kept.
        QueryType retryType = queryType == QueryType.HISTORY ? QueryType.HISTORY : (QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineType).isEmpty() ? QueryType.NORMAL : QueryType.FUTURE);
        super.processErrorResponse(t, contractMarket, contractCode, lineType, retryType, klineType);

        enableFetchHistoryIfNeed(retryType);
        if (LineType.isAvg(lineType)) {
            resetAvgChartView(retryType);
        } else {
            resetKlineChartView(retryType);
        }
    }

    @Override
    protected void updateTradingDay() {
        // A new trading day reloads the tick list from the data provider.
        showTradeDetail();
    }

    private void resetAvgChartView(QueryType queryType) {
        // Only a NORMAL query clears the intraday charts; a failed history or future query leaves
        // the drawn data in place.
        if (queryType == QueryType.NORMAL) {
            avgChartView.clear();
            avgChartView5.clear();
        }
    }

    private void enableFetchHistoryIfNeed(QueryType retryType) {
        // After a failed history query the shared history switch is set back to allowing fetches.
        if (retryType == QueryType.HISTORY) {
            SwitcherOfQueryHistory.getInstance().setCanFetch(true);
        }
    }

    private void updateAvgChart(QueryType queryType) {
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        // An empty provider resets the charts; a missing timer axis stops the update. The five-day
        // chart uses the provider's previous price unless it is 0, then falls back to prePrice,
        // while the one-day path writes prePrice into the provider first.
        if (quoteDataProvider.isEmpty()) {
            resetAvgChartView(queryType);
        } else {
            if (timerAxis == null) return;
            if (LineType.isAvg5d(lineType)) {
                avgChartView5.setPrePrice(quoteDataProvider.getPrePrice() == 0 ? prePrice : quoteDataProvider.getPrePrice());
                avgChartView5.setData(buildAvg5dChartData(quoteDataProvider));
                avgVolumeChartView5.setPrePrice(quoteDataProvider.getPrePrice());
                avgVolumeChartView5.setData(build5dVolumeChartData(quoteDataProvider));
            } else {
                quoteDataProvider.setPrePrice(prePrice);
                avgChartView.setPrePrice(prePrice);
                avgChartView.setData(buildAvgChartData(quoteDataProvider));
                avgVolumeChartView.setPrePrice(quoteDataProvider.getPrePrice());
                avgVolumeChartView.setData(buildVolumeChartData(quoteDataProvider));
            }
        }
    }

    private void updateKlineChart(QueryType queryType) {
        // Returns early when either the main or the first sub chart is missing; the two charts are
        // bound together in stepAllViews and cleared together in onDestroyView.
        if (mainKlineChartView == null || subKlineChartView1 == null) {
            Log.d(TAG, "updateKlineChart 防止在inflate Kline chart的过程中收到一条推送导致的空指针异常");
            return;
        }

        if (LineType.isAvg(lineType)) {
            Log.d(TAG, "wrong LineType!");
            return;
        }
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType,
                klineServiceType);
        if (quoteDataProvider.isEmpty()) {
            resetKlineChartView(queryType);
        } else {
            // NORMAL starts a fresh window from the provider's data size and redraws the main
            // chart, both sub charts and the cyq view for that window.
            if (queryType == QueryType.NORMAL) {
                klineGestureListener.initDataSize(quoteDataProvider.getDataSize());
                if (mainKlineChartView != null) {
                    mainKlineChartView.resetChartView();
                    mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(),
                            mainKlineIndex, lineType,
                            contractMarket,
                            contractCode,
                            klineServiceType);
                }

                if (subKlineChartView1 != null) {
                    subKlineChartView1.resetChartView();
                    subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(),
                            subKlineIndex1, lineType,
                            contractMarket,
                            contractCode,
                            klineServiceType);
                }

                if (subKlineChartView2 != null) {
                    subKlineChartView2.resetChartView();
                    subKlineChartView2.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(),
                            subKlineIndex2, lineType,
                            contractMarket,
                            contractCode,
                            klineServiceType);
                }

                if (cyqView != null) {
                    cyqView.updateChartView(quoteDataProvider.getCyqData(klineGestureListener.getEndIndex()), mainKlineChartView, klineShowHighlight());
                }

            } else if (queryType == QueryType.FUTURE) {
                // 如果已经滑到最新的k线，新增一条k线之后，需要让他继续滚动到最新的k线。
                int originSize = klineGestureListener.getDataSize();
                klineGestureListener.fixDataSizeForFuture(quoteDataProvider.getDataSize());

                if (mainKlineChartView != null) {
                    mainKlineChartView.notifyHasLatestData(originSize, contractMarket, contractCode, lineType, klineServiceType);
                }
                if (subKlineChartView1 != null) {
                    subKlineChartView1.notifyHasLatestData(originSize, contractMarket, contractCode, lineType, klineServiceType);
                }
                if (subKlineChartView2 != null) {
                    subKlineChartView2.notifyHasLatestData(originSize, contractMarket, contractCode, lineType, klineServiceType);
                }

                if (cyqView != null) {
                    cyqView.updateChartView(quoteDataProvider.getCyqData(klineGestureListener.getEndIndex()), mainKlineChartView, klineShowHighlight());
                }

            } else if (queryType == QueryType.HISTORY) {
                // HISTORY adjusts the window for the larger data set and redraws every chart,
                // without the reset that NORMAL does.
                klineGestureListener.fixDataSizeForHistory(quoteDataProvider.getDataSize());

                if (mainKlineChartView != null) {
                    mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(),
                            mainKlineIndex, lineType,
                            contractMarket,
                            contractCode,
                            klineServiceType);
                }
                if (subKlineChartView1 != null) {
                    subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(),
                            subKlineIndex1, lineType,
                            contractMarket,
                            contractCode,
                            klineServiceType);
                }

                if (subKlineChartView2 != null) {
                    subKlineChartView2.updateChartView(klineGestureListener.getStartIndex(),
                            klineGestureListener.getEndIndex(),
                            subKlineIndex2, lineType,
                            contractMarket,
                            contractCode,
                            klineServiceType);
                }

                if (cyqView != null) {
                    cyqView.updateChartView(quoteDataProvider.getCyqData(klineGestureListener.getEndIndex()), mainKlineChartView, klineShowHighlight());
                }
            }
        }
    }

    protected void resetKlineChartView(QueryType queryType) {
        // Only NORMAL clears the charts, and then also every cached index line in IndexFactory so
        // no index values from the previous data remain.
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
            subKlineChartView1.clear();
            if (subKlineChartView2 != null) {
                subKlineChartView2.clear();
            }
            clearIndexLineData();
        }
    }

    protected void clearIndexLineData() {
        for (String indexName : IndexFactory.getLineIndexNames()) {
            IndexFactory.getIndexLine(indexName).clear();
        }
    }

    protected AvgLineChartData buildAvgChartData(QuoteDataProvider quoteDataProvider) {
        List<QuoteData> quoteDataList = quoteDataProvider.getQuoteDataList();
        // The trading unit is the static data's unit only for TD contracts with static data
        // loaded, otherwise 1.
        AvgLineChartData<DataEntry> avgLineChartData = ChartUtil.createAvgLineData(isCommonStock,
                false,
                quoteDataList,
                priceDecimalBitNum,
                quoteDataProvider.getPrePrice(), isTD && aStatic != null ? aStatic.getTradingUnit() : 1);
        avgLineChartData.setQuoteDataList(quoteDataList);
        avgLineChartData.setTimerAxis(timerAxis);
        avgLineChartData.setAxisXBottom(createBottomAxis(quoteDataProvider));
        return avgLineChartData;
    }

    /**
     * Same as buildAvgChartData but without attaching the raw quote list to the result.
     */
    protected AvgLineChartData<DataEntry> buildAvg5dChartData(QuoteDataProvider quoteDataProvider) {
        List<QuoteData> quoteDataList = quoteDataProvider.getQuoteDataList();
        AvgLineChartData<DataEntry> avgLineChartData = ChartUtil.createAvgLineData(isCommonStock,
                false,
                quoteDataList,
                priceDecimalBitNum,
                quoteDataProvider.getPrePrice(), isTD && aStatic != null ? aStatic.getTradingUnit() : 1);
        avgLineChartData.setTimerAxis(timerAxis);
        avgLineChartData.setAxisXBottom(createBottomAxis(quoteDataProvider));
        return avgLineChartData;
    }

    protected AxisX createBottomAxis(QuoteDataProvider quoteDataProvider) {
        // Returns an empty axis when the fragment is not added or the line type is neither avg nor
        // avg5d; avg uses the timer axis and avg5d the provider's trading days.
        if (isAdded()) {
            switch (lineType) {
                case avg:
                    return ChartUtil.createBottomAxisOfAvg(timerAxis);
                case avg5d:
                    return ChartUtil.createBottomAxisOfAvg5d(quoteDataProvider.getTradingDays());
                default:
                    break;
            }
        }
        return new AxisX(new ArrayList<>());
    }

    protected VolumeChartData buildVolumeChartData(QuoteDataProvider quoteDataProvider) {
        // Builds volume data from the quote list, then applies the default volume formatter and
        // theme label colour to its left axis.
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData(quoteDataProvider.getQuoteDataList());
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(createBottomAxis(quoteDataProvider));

        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return volumeChartData;
    }

    protected VolumeChartData build5dVolumeChartData(QuoteDataProvider quoteDataProvider) {
        VolumeChartData volumeChartData = ChartUtil.createVolumeLineData5(quoteDataProvider.getQuoteDataList());
        volumeChartData.setTimerAxis(timerAxis);
        volumeChartData.setAxisXBottom(createBottomAxis(quoteDataProvider));

        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return volumeChartData;
    }


    protected void updatePortOptional() {
    }

    protected void updatePortView() {
        // showNotGradeDetail hides the whole trade area, grade view and lists alike.
        ViewUtils.setVisibility(llQuoteTrade, showNotGradeDetail ? View.GONE : View.VISIBLE);
    }

    protected void refreshUserPermission(boolean specific) {
        refreshCyqBannerView();
    }

    protected void updateLandView() {
        if (!isLandscape) return;
        ViewUtils.setVisibility(llQuoteTrade, showNotGradeDetail ? View.GONE : View.VISIBLE);
    }

    protected void clickVipStrategy() {
        // Landscape only; reports the VIP strategy click and opens the popup above the landscape
        // VIP button.
        if (!isLandscape) return;
        statisticalAnalysisListener.onApplyPermission("VIP策略", true);
        if (isLandscape) showVipStrategyPopup(rlVipStrategyLand);
    }

    private PopupWindow vipStrategyPopup = null;

    private void showVipStrategyPopup(View anchor) {
        // Landscape only. Replaces any open popup, dims the window to 0.6 while it is shown and
        // restores 1.0 on dismiss.
        if (!isLandscape) return;
        ViewUtils.popDismiss(vipStrategyPopup);
        final int vectorDrawableSizeLimit = (int) SysUtils.dp2px(mContext, 127);
        vipStrategyPopup = new PopupWindow(isLandscape ? vectorDrawableSizeLimit : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_vip_strategy_list, null);
        final RecyclerView rv = (RecyclerView) popupView.findViewById(R.id.rv_vip_strategy);
        if (!isLandscape)
            rv.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.common_divider_line)));

        VipStrategyAdp adapter = new VipStrategyAdp(mContext, null);
        adapter.setIndexListener(indexListener);
        rv.setAdapter(adapter);
        adapter.setItems(ChartConstants.VIP_INDEX_LIST, true);

        if (isLandscape)
            ViewUtils.setBackgroundDrawableResId(popupView, R.drawable.bg_popup_linetype_center_down);
        vipStrategyPopup.setOnDismissListener(() -> {
            if (isLandscape) {
                SysUtils.setWindowsAlpha((Activity) mContext, 1.0f);
            } else {
                ViewUtils.setVisibility(ivVipStrategyTag, View.VISIBLE);
                ViewUtils.setImageResource(ivVipStrategyArrow, R.drawable.ic_vip_strategy_arrow_up);
            }
        });
        vipStrategyPopup.setContentView(popupView);
        vipStrategyPopup.setOutsideTouchable(true);
        vipStrategyPopup.setFocusable(true);
        if (isLandscape) {
            SysUtils.setWindowsAlpha((Activity) mContext, 0.6f);
        } else {
            ViewUtils.setVisibility(ivVipStrategyTag, View.GONE);
            ViewUtils.setImageResource(ivVipStrategyArrow, R.drawable.ic_vip_strategy_arrow_down);
        }

        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the 127 dp popup over the button and places it 10 dp above it; with 127 dp as
        // 254 px and a 100 px button, the popup starts 77 px left of the button's left edge.
        int xOffset = isLandscape ? (vectorDrawableSizeLimit - rlVipStrategyLand.getWidth()) / 2 : 0;
        int yOffset = isLandscape ? (int) SysUtils.dp2px(mContext, 10) : 1;
        vipStrategyPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        vipStrategyPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - xOffset,
                location[1] - vipStrategyPopup.getContentView().getMeasuredHeight() - yOffset);
    }

    protected void updateLandOptional() {
        // Copies the isOptional hook into the inherited flag.
        isOptional = isOptional();
    }

    private void updateLineTypeView() {
        // Shows exactly one chart group: one-day, five-day, or the k-line group for every other
        // line type.
        switch (lineType) {
            case avg:
                ViewUtils.setVisibility(vgAvgContainer, View.VISIBLE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineContainer, View.GONE);
                ViewUtils.setVisibility(llQuoteTrade, showNotGradeDetail ? View.GONE : View.VISIBLE);
                break;
            case avg5d:
                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.VISIBLE);
                ViewUtils.setVisibility(vgKlineContainer, View.GONE);
                break;
            default:
                // For k-line types the DK index tabs are offered only with golden-channel
                // permission on an HS non-index contract. dkk1d forces the blue-pink ribbon index;
                // other line types drop the ribbon for MA, and drop the two channel variants for
                // MA unless the line type is k1d.
                IndexFactory.setLineType(lineType);
                if (mainKlineIndexContainer != null) {
                    mainKlineIndexContainer.showDKIndexTabs(lineType, mainKlineIndex,
                            !(hasGoldenChannelPermission() || hasGoldenChannelPermission)
                                    || !isHS || isIndex ? false : true);
                }
                if (!TextUtils.equals("蓝粉彩带", mainKlineIndex) && lineType == LineType.dkk1d) {
                    chartListener.onMainKLineIndexSwitched(mainKlineIndex, "蓝粉彩带");
                } else if (lineType != LineType.dkk1d) {
                    if (TextUtils.equals("蓝粉彩带", mainKlineIndex)) {
                        chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
                    } else if (TextUtils.equals("黄金通道-趋势版", mainKlineIndex) && lineType != LineType.k1d) {
                        chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
                    } else if (TextUtils.equals("黄金通道-加速版", mainKlineIndex) && lineType != LineType.k1d) {
                        chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
                    }
                }
                updateIndexLabelWidth();
                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineContainer, View.VISIBLE);
                // cyqView is shown only for common stocks whose cyq toggle is on.
                ViewUtils.setVisibility(cyqView, isCommonStock && showCyqView ? View.VISIBLE : View.GONE);
                break;
        }
        // Recomputes whether the main chart may draw the magic data after the line type may have
        // changed.
        if (mainKlineChartView != null) {
            mainKlineChartView.canShowAndDrawMagicData(canShowAndDrawMagicData(mainKlineIndex, lineType, contractMarket, contractCode));
        }
    }

    public void swtichKlineDataType(String indexName) {
        // One data-type name stores the setting value 0 and every other name 1. The value is saved
        // to preferences, then the service type is updated and data is fetched again.
        IndexConfig indexConfig = IndexFactory.getIndexConfig("复权");
        IndexSetting[] indexSettings = {new IndexSetting(TextUtils.equals("前复权", indexName) ? 0 : 1)};
        indexConfig.setIndexValues(indexSettings);
        PreferencesUtil.saveKlineIndexSetting(mContext, "复权", indexSettings);
        updateFqType();
        try {
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFqType() {
        // A setting value of 0 selects KLINEB and anything else KLINE. The label shows the
        // data-type name only for common non-TD stocks, and in landscape no label view is passed.
        IndexSetting[] indexSettings = IndexFactory.getIndexConfig("复权").getIndexValues();
        boolean klineB = indexSettings[0].value == 0;
        updateKlineServiceType(klineB ? KlineServiceType.KLINEB : KlineServiceType.KLINE);
        DataHelper.setText(isLandscape ? null : tvKlineIndexSetting, isCommonStock && !isTD ? (klineB ? "前复权" : "不复权") : "设置");
    }

    private void updateIndexSettingStatus() {
        // Skipped for intraday lines. For each of the three current index names with a valid
        // config, saved preferences are applied, or the defaults when none are saved.
        if (LineType.isAvg(lineType) || mContext == null) return;
        String[] indexNames = {mainKlineIndex, subKlineIndex1, subKlineIndex2};
        for (String indexName : indexNames) {
            if (IndexFactory.isValidIndexConfig(indexName)) {
                IndexSetting[] indexSettings = PreferencesUtil.getKlineIndexSetting(mContext, indexName);
                IndexConfig indexConfig = IndexFactory.getIndexConfig(indexName);
                if (indexSettings == null) {
                    indexSettings = indexConfig.getDefaultIndexValues();
                }
                indexConfig.setIndexValues(indexSettings);
            }
        }
    }

    private void switchSubKlineIndex(int klineType) {
        // Picks the next open sub index after the current one and wraps. With open names A, B, C
        // and current C, (2 + 1) % 3 gives A; a current name not in the list gives index 0, and an
        // empty list changes nothing.
        List<String> subKlineIndexs = IndexFactory.getSubKlineIndex(mContext);
        if (!ArrayUtils.isEmpty(subKlineIndexs)) {
            List<String> removedSubKlineIndexs = IndexFactory.getCloseKlineIndex(mContext);
            if (!ArrayUtils.isEmpty(removedSubKlineIndexs)) {
                subKlineIndexs.removeAll(removedSubKlineIndexs);
            }
        }
        String currentIndexName = klineType == 2 ? subKlineIndex1 : subKlineIndex2;
        int indexSize = subKlineIndexs.size();
        if (indexSize == 0) return;
        String nextIndexName = subKlineIndexs.get((subKlineIndexs.indexOf(currentIndexName) + 1) % indexSize);
        if (subKlineIndexContainer != null) {
            subKlineIndexContainer.setCurrentIndex(nextIndexName);
        } else {
            chartListener.onSubKLineIndexSwitched(klineType, currentIndexName, nextIndexName);
        }
    }

    protected void showNext() {
        // Moves to the next contract and wraps; with 5 contracts, position 4 becomes 0. Fewer than
        // two contracts changes nothing.
        statisticalAnalysisListener.onSwitchContract();
        if (ArrayUtils.isLessN(contractList, 2)) return;
        if (contractPosition >= ArrayUtils.getSize(contractList) - 1) {
            contractPosition = 0;
        } else {
            contractPosition++;
        }
        rebirth(null);
        if (quoteListAdp != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (contractPosition < firstVisibleItemPosition || contractPosition > lastVisibleItemPosition) {
                rvContractListLand.scrollToPosition(contractPosition);
            }

            quoteListAdp.setSelect(contractMarket, contractCode);
        }
    }

    protected void showPre() {
        // Moves to the previous contract and wraps; with 5 contracts, position 0 becomes 4.
        statisticalAnalysisListener.onSwitchContract();
        if (ArrayUtils.isLessN(contractList, 2)) return;
        if (contractPosition < 1) {
            contractPosition = ArrayUtils.getSize(contractList) - 1;
        } else {
            contractPosition--;
        }
        rebirth(null);
        if (quoteListAdp != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvContractListLand.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (contractPosition < firstVisibleItemPosition || contractPosition > lastVisibleItemPosition) {
                rvContractListLand.scrollToPosition(contractPosition);
            }

            quoteListAdp.setSelect(contractMarket, contractCode);
        }
    }

    public void refreshKlineIndexContainer() {
        // A closed main index falls back to MA, and a closed first sub index moves to the next
        // open one. Landscape rebuilds every container's tabs, while portrait refreshes the
        // data-type label and also checks the second sub index.
        List<String> closedKlineIndex = IndexFactory.getCloseKlineIndex(mContext);
        if (closedKlineIndex.contains(mainKlineIndex)) {
            if (mainKlineIndexContainer != null) {
                mainKlineIndexContainer.setCurrentIndex("MA");
            } else {
                chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
            }
        }
        if (closedKlineIndex.contains(subKlineIndex1)) {
            switchSubKlineIndex(2);
        }
        if (isLandscape) {
            if (klineDataTypeContainer != null) {
                klineDataTypeContainer.initIndexes();
            }
            if (mainKlineIndexContainer != null) {
                mainKlineIndexContainer.initIndexes();
            }
            if (subKlineIndexContainer != null) {
                subKlineIndexContainer.initIndexes();
            }
        } else {
            updateFqType();
            if (closedKlineIndex.contains(subKlineIndex2)) {
                switchSubKlineIndex(3);
            }
        }
    }


    public void rebirth(Stock stock) {
        // A null stock means the contract at contractPosition. Without a market and code the user
        // sees an error toast and nothing changes.
        if (stock == null) stock = ArrayUtils.getItem(contractList, contractPosition);
        final String market = stock == null ? null : stock.market;
        final String code = stock == null ? null : stock.getCode();
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Requests stop and quotes are unsubscribed while the old market and code are still set,
        // before resetAll clears them.
        stopRequestQuote();
        unSubscribeQuote();
        resetChartView();
        resetAll();
        contractMarket = market;
        contractCode = code;
        contractName = stock.name;
        isHS = Stock.isHsExchange(contractMarket);
        isTD = Stock.isTD(contractMarket);
        isHK = Stock.isHkExchange(contractMarket);
        isUS = Stock.isUsExchange(contractMarket);
        isPlate = MarketUtil.isPlateStock(contractMarket);
        // Flags follow from the new market: a common stock is an HS, TD, HK or US contract that is
        // not an index, and TD, HK, US, index and plate contracts hide the grade detail area.
        isIndex = QuoteUtil.getQuotationType(contractMarket + contractCode) == QuotationType.INDEX;
        isCommonStock = (isHS || isTD || isHK || isUS) && !isIndex;
        showNotGradeDetail = (isTD || isHK || isUS || isIndex || isPlate);
        refreshUserPermission(true);
        avgChartView.setCommonStock(isCommonStock);
        avgChartView5.setCommonStock(isCommonStock);
        // Without the main index container, an index limited to common stocks falls back to MA
        // when the new contract is not a common stock.
        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.showHlcdIndexTab(isCommonStock);
            mainKlineIndexContainer.showBdwIndexTab(isCommonStock);
            mainKlineIndexContainer.showGoldBsIndexTab(isCommonStock && lineType == LineType.k1d && isHS);
            mainKlineIndexContainer.showDkqsIndexTab(isCommonStock && lineType == LineType.k1d && isHS);
        } else {
            if (!isCommonStock
                    && ChartConstants.ONLY_COMMON_STOCK_HAVE.contains(mainKlineIndex)) {
                chartListener.onMainKLineIndexSwitched(mainKlineIndex, "MA");
            }
        }
        updateQuoteTabAdapter();
        // Subscribes for the new contract after the flags are set, then refreshes the views that
        // depend on those flags and requests statistics for common stocks.
        subscribeQuote();
        updatePortView();
        updatePortOptional();
        updateLandView();
        updateLandOptional();
        updateLineTypeView();
        requestByContract();
    }


    protected void updateQuoteTabAdapter() {

    }

    protected void resetAll() {
        // Clears every per-contract value and flag and marks the quote as unsubscribed; rebirth
        // assigns the new contract right after this.
        contractName = null;
        contractCode = null;
        contractMarket = null;
        preTradingDay = 0;
        tradingDay = 0;
        openPrice = 0;
        prePrice = 0;
        latestPrice = 0;
        tradeTime = null;
        dyna = null;
        aStatic = null;
        statistics = null;
        typeInstStatus = null;
        quoteTradeDataList = null;
        timerAxis = null;
        isOptional = false;
        isPlate = false;
        isIndex = false;
        isCommonStock = false;
        isUS = false;
        isHK = false;
        isTD = false;
        isHS = false;
        subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    }

    private void resetChartView() {
        // Clears placeholders, hides any crosshair and empties every chart that still exists, so
        // the next contract never draws over old bars.
        resetTempData();
        if (avgGestureListener != null) {
            avgGestureListener.hideHighlight();
        }
        if (klineGestureListener != null) {
            klineGestureListener.hideHighlight();
            klineGestureListener.setShowingHighlight();
        }
        if (avgChartView != null) {
            avgChartView.clear();
            avgChartView.setShowingHighlight();
        }
        if (avgVolumeChartView != null) {
            avgVolumeChartView.clear();
        }

        if (avgChartView5 != null) {
            avgChartView5.clear();
            avgChartView5.setShowingHighlight();
        }
        if (avgVolumeChartView5 != null) {
            avgVolumeChartView5.clear();
        }


        if (mainKlineChartView != null) {
            mainKlineChartView.clear();
        }
        if (subKlineChartView1 != null) {
            subKlineChartView1.clear();
        }
        if (subKlineChartView2 != null) {
            subKlineChartView2.clear();
        }
    }

    @Override
    protected void updateTypeInstStatusData() {

    }

    protected void updateTradeGrade() {
        // Always builds five levels per side; a missing list or index is filled by the ArrayUtils
        // getters, so the grade view receives four lists of five entries each.
        List<Double> sellPriceList = dyna == null ? null : dyna.getSellPriceList();
        List<Long> sellVolumeList = dyna == null ? null : dyna.getSellVolumeList();
        List<Double> buyPriceList = dyna == null ? null : dyna.getBuyPriceList();
        List<Long> buyVolumeList = dyna == null ? null : dyna.getBuyVolumeList();

        List<Double> sellPrice = new ArrayList<>();
        List<Long> sellVolume = new ArrayList<>();
        List<Double> buyPrice = new ArrayList<>();
        List<Long> buyVolume = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            sellPrice.add(ArrayUtils.getDoubleItem(sellPriceList, i));
        }
        for (int i = 0; i < 5; i++) {
            sellVolume.add(ArrayUtils.getLongItem(sellVolumeList, i));
        }
        for (int i = 0; i < 5; i++) {
            buyPrice.add(ArrayUtils.getDoubleItem(buyPriceList, i));
        }
        for (int i = 0; i < 5; i++) {
            buyVolume.add(ArrayUtils.getLongItem(buyVolumeList, i));
        }
        QuoteGradeData quoteGradeData = new QuoteGradeData();
        quoteGradeData.prePrice = prePrice;
        quoteGradeData.setBuyPrice(buyPrice);
        quoteGradeData.setBuyVolume(buyVolume);
        quoteGradeData.setSellPrice(sellPrice);
        quoteGradeData.setSellVolume(sellVolume);
        if (quoteGradeView != null)
            quoteGradeView.setData(quoteGradeData);
    }

    @Override
    protected void updateStaticData() {
        // Does nothing until static data arrives; then every price view gets the decimal count,
        // and the intraday info view gets the TD trading unit or 1.
        if (aStatic == null) return;
        updateToolbarData();
        if (avgTopInfoView != null) {
            avgTopInfoView.setTradeUnit(isTD ? aStatic.getTradingUnit() : 1);
            avgTopInfoView.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (klineTopInfoView != null) {
            klineTopInfoView.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (quoteTradeStatisticsAdp != null) {
            quoteTradeStatisticsAdp.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (quoteGradeView != null)
            quoteGradeView.setPriceDecimalBitNum(priceDecimalBitNum);
        if (mainKlineChartView != null) {
            mainKlineChartView.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (subKlineChartView1 != null) {
            subKlineChartView1.setPriceDecimalBitNum(priceDecimalBitNum);
        }

        if (subKlineChartView2 != null) {
            subKlineChartView2.setPriceDecimalBitNum(priceDecimalBitNum);
        }


        updatePortView();
        updateTimerAxis();
    }

    protected void updateToolbarData() {

    }

    public void updateCategoryEi(int startPosition) {

    }

    @Override
    protected void updateStatisticsData() {
        // Each field is read once into a local and null-checked before the previous price is
        // applied.
        QuoteTradeAdp quoteTradeDetailAdp = this.quoteTradeDetailAdp;
        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setPrePrice(prePrice);
        }
        QuoteTradeAdp quoteTradeStatisticsAdp = this.quoteTradeStatisticsAdp;
        if (quoteTradeStatisticsAdp != null) {
            quoteTradeStatisticsAdp.setPrePrice(prePrice);
        }
        QuoteGradeView quoteGradeView = this.quoteGradeView;
        if (quoteGradeView != null) {
            quoteGradeView.setPrePrice(prePrice);
        }
        AvgTopInfoView avgTopInfoView = this.avgTopInfoView;
        if (avgTopInfoView != null) {
            avgTopInfoView.setPrePrice(prePrice);
        }
        updateTimerAxis();
    }

    protected void resetCyqData() {
        if (cyqView != null) {
            // Resets the cyq view against the main chart, keeping any crosshair highlight shown.
            cyqView.resetCyqData(mainKlineChartView, klineShowHighlight());
        }
    }

    @Override
    protected void updateDynaData() {
        // Does nothing without dyna data; otherwise it refreshes the trade time, the intraday
        // previous price and the five-level grade.
        if (dyna == null) return;
        updateToolbarTradeTime();
        if (avgChartView != null) {
            avgChartView.setPrePrice(prePrice);
        }
        if (avgVolumeChartView != null) {
            avgVolumeChartView.setPrePrice(prePrice);
        }
        updateTradeGrade();
    }

    protected void updateToolbarTradeTime() {

    }


    public boolean klineShowHighlight() {
        return klineGestureListener != null && klineGestureListener.isShowingHighlight();
    }

    @Override
    protected synchronized void updateTicksData(boolean update) {
        // Only common stocks show ticks, and contracts that hide the grade detail show them only
        // in TD portrait. An empty tick list changes nothing.
        if (!isCommonStock) return;
        if (showNotGradeDetail && (!isTD || isLandscape)) return;
        if (ArrayUtils.isEmpty(quoteTradeDataList)) return;
        if (showTempQuoteTradeData) {
            showTempQuoteTradeData = false;
            quoteTradeDetailAdp.clear(false);
        }
        int lastVisibleItemPosition;
        int firstVisibleItemPosition;
        if (tradeLinearLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) tradeLinearLayoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((LinearLayoutManager) tradeLinearLayoutManager).findFirstVisibleItemPosition();
        } else if (tradeLinearLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) tradeLinearLayoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((GridLayoutManager) tradeLinearLayoutManager).findFirstVisibleItemPosition();
        } else {
            lastVisibleItemPosition = 0;
            firstVisibleItemPosition = 0;
        }
        if (update) {
            quoteTradeDetailAdp.addItems(quoteTradeDataList, false, true);
            // When update is true the new ticks are added without appending and the list scrolls
            // past them; with 20 new ticks and rows 0 to 9 visible, it scrolls to 20 + 9 - 1 = 28.
            int position = Math.max(0, quoteTradeDataList.size() + (lastVisibleItemPosition - firstVisibleItemPosition) - 1);
            rvQuoteTradeDetail.scrollToPosition(position);
        } else {
            // Otherwise the ticks are appended, and the list follows to the last row only if it
            // was already at the bottom, so a user reading older rows is not moved.
            boolean isBottom = lastVisibleItemPosition >= tradeLinearLayoutManager.getItemCount() - 1;
            quoteTradeDetailAdp.addItems(quoteTradeDataList, true, true);
            int position = quoteTradeDetailAdp.getItemCount() - 1;
            if (isBottom && position >= 0) {
                rvQuoteTradeDetail.scrollToPosition(position);
            }
        }
    }

    @Override
    protected synchronized void updateChart(String market, String code, LineType lineType, QueryType queryType,
                                            KlineServiceType klineServiceType) {
        // Pushes for another contract, line type or service type are ignored; the rest go to the
        // intraday or k-line update by line type.
        boolean isCurrentQuote = isCurrentQuoteWithLineType(market, code, lineType, klineServiceType);
        if (!isCurrentQuote) return;
        if (LineType.isAvg(lineType)) {
            updateAvgChart(queryType);
        } else {
            updateKlineChart(queryType);
        }
    }

    @Override
    public void showDatas(MessageType messageType, LoadType loadType, List<TradeStatisticsData> datas) {
        // do nothing
    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, TradeStatisticsData data) {
        // With no inner or outer hands the percent bar is hidden. The volume texts show hands
        // times 100, so 12.5 inner hands shows as 1250; the statistics list is only replaced when
        // there are price points.
        if (data.InHands == 0 && data.OutHands == 0) {
            ViewUtils.setVisibility(pvQuoteTradeStatistics, View.GONE);
        } else {
            ViewUtils.setVisibility(pvQuoteTradeStatistics, View.VISIBLE);
            if (pvQuoteTradeStatistics != null)
                pvQuoteTradeStatistics.setWeight(data.OutHands, data.InHands);
        }
        DataHelper.setVolume(tvQuoteTradeStatisticsInnerDisk, (long) (data.InHands * 100));
        DataHelper.setVolume(tvQuoteTradeStatisticsOuterDisk, (long) (data.OutHands * 100));
        final List<QuoteTradeData> datas = new ArrayList<>();
        if (!ArrayUtils.isEmpty(data.PricePoints)) {
            for (TradeStatisticsData.PricePoint pricePoint : data.PricePoints) {
                datas.add(new QuoteTradeData(pricePoint.Price, pricePoint.InDirection, pricePoint.OutDirection, pricePoint.Total, pricePoint.HoldRate, pricePoint.PupilRate));
            }
        }
        if (datas.isEmpty()) return;

        post(() -> quoteTradeStatisticsAdp.setItems(datas, true));
    }

    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {
        // do nothing
    }

    @Override
    public void showError(MessageType messageType, LoadType loadType) {
        // do nothing
    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {
        // do nothing
    }

    public void switchCmfbIndex(String indexName) {
        // Only the cyq index is handled: it moves to the daily k-line tab when needed and opens
        // cyqView if it is hidden.
        if (TextUtils.equals("筹码分布", indexName)) {
            if (lineType != LineType.k1d && lineTypeTabContainer != null) {
                lineTypeTabContainer.show(LineType.k1d);
            }
            if (ViewUtils.isGone(cyqView)) switchCmfbVisibility(true);
        }
    }

    protected void switchIndex(String indexName) {
        // One index name is removed from the saved closed-index list before switching, so it
        // becomes available again. The switch goes through the container when present, else
        // through chartListener; the current index is not switched again.
        if (TextUtils.isEmpty(indexName)) return;
        if (TextUtils.equals("神奇九转", indexName)) {
            List<String> closedKlineIndex = IndexFactory.getCloseKlineIndex(mContext);
            if (closedKlineIndex.contains(indexName)) {
                closedKlineIndex.remove(indexName);
                PreferencesUtil.saveStringArray(mContext, "key_close_kline_index_list",
                        closedKlineIndex.toArray(new String[0]));
            }
        }
        if (lineType == LineType.k1d && TextUtils.equals(indexName, mainKlineIndex)) return;
        if (TextUtils.equals(indexName, mainKlineIndex)) return;
        if (mainKlineIndexContainer != null) {
            mainKlineIndexContainer.setCurrentIndex(indexName);
        } else {
            chartListener.onMainKLineIndexSwitched(mainKlineIndex, indexName);
        }
    }

    /**
     * 切换筹码分布的显示状态
     *
     * @param isVisible
     */
    @Override
    protected void switchCmfbVisibility(boolean isVisible) {
        // Collapses or expands the main chart and shifts the drag bounds to make room for the cyq
        // view, then recomputes the setting rows.
        showCyqView = isVisible;
        ViewUtils.setImageResource(ivCyq, isVisible ? R.drawable.ic_right_collapse : R.drawable.ic_left_expand);
        ViewUtils.setVisibility(cyqView, isVisible ? View.VISIBLE : View.GONE);
        mainKlineChartView.setExpand(!isVisible);
        refreshKlineView(isVisible); // 调整拖拽边界值

        ViewUtils.setVisibility(llKlineIndexSetting, hideKlineSetting() ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(klineDataTypeContainer, hideKlineSetting() ? View.GONE : View.VISIBLE);
    }

    public void refreshKlineView(boolean isVisible) {
        if (klineGestureListener == null) return;
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType,
                klineServiceType);
        if (quoteDataProvider.isEmpty()) return;
        // Converts the cyq width to a bar count by rounding up; a 300 px view with 7 px between
        // bars needs ceil(42.9) = 43 bars. The window is then adjusted and every chart redrawn.
        float distance = mainKlineChartView.getRenderer().xDistanceBetweenData();
        float cyqWidth = getResources().getDimension(R.dimen.cyq_view_width);
        int count = (int) Math.ceil(cyqWidth / distance); // 筹码分布区域所占的k线数量
        klineGestureListener.fixExpandDataSize(isVisible, count);

        if (mainKlineChartView != null) {
            mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(),
                    mainKlineIndex, lineType,
                    contractMarket,
                    contractCode,
                    klineServiceType);
        }
        if (subKlineChartView1 != null) {
            subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(),
                    subKlineIndex1, lineType,
                    contractMarket,
                    contractCode,
                    klineServiceType);
        }
        if (subKlineChartView2 != null) {
            subKlineChartView2.updateChartView(klineGestureListener.getStartIndex(),
                    klineGestureListener.getEndIndex(),
                    subKlineIndex2, lineType,
                    contractMarket,
                    contractCode,
                    klineServiceType);
        }

        if (cyqView != null) {
            cyqView.updateChartView(quoteDataProvider.getCyqData(klineGestureListener.getEndIndex()), mainKlineChartView, klineShowHighlight());
        }

    }

    public int curSignalMsg() {
        return 0;
    }

    @Override
    public void showHighlight(int position) {
        // Shows the cyq data for the highlighted bar position rather than for the window end.
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        if (cyqView != null) {
            cyqView.setData(quoteDataProvider.getCyqData(position), mainKlineChartView);
        }
    }

    public void showSignalMsg(int position) {

    }

    @Override
    public void dragMainKlineView() {
        //刷新cyqView
        QuoteDataProvider quoteDataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType,
                klineServiceType);
        if (cyqView != null) {
            cyqView.updateChartView(quoteDataProvider.getCyqData(klineGestureListener.getEndIndex()), mainKlineChartView, klineShowHighlight());
        }
    }

    public boolean hideKlineSetting() {
        // Since && binds tighter than ||, this is true for any index or TD contract, and otherwise
        // only when the one named index is shown, cyqView is gone and that index's permission is
        // missing.
        return TextUtils.equals(mainKlineIndex, "黄金BS点") && ViewUtils.isGone(cyqView) &&
                !UserPermissionHelper.hasPermission(mContext, "HZFW.hjbs") || isIndex || isTD;
    }

    public void showTradeSignalPop() {
    }

    public void updateMainSortTabs() {
    }

    public void updateSubSortTabs() {
    }

    // 处理手势监听发来的隐藏十字线及切换副图指标消息
    static class WeakHandler extends Handler {
        WeakReference<QuoteChartFrag> weakReference;

        WeakHandler(QuoteChartFrag frag) {
            weakReference = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message message) {
            QuoteChartFrag frag = weakReference.get();
            if (frag == null || !frag.isAdded() || frag.getContext() == null) return;
            switch (message.what) {
                // 102 hides the k-line info view and resets cyq data, and 202 hides the intraday
                // info view and redraws the latest dyna values; both notify crossListener. 104 and
                // 105 cycle the first and second sub chart index.
                case 102:
                    ViewUtils.setVisibility(frag.klineTopInfoView, View.GONE);
                    frag.resetCyqData();
                    if (frag.crossListener != null) {
                        frag.crossListener.onHideCross();
                    }
                    break;
                case 202:
                    ViewUtils.setVisibility(frag.avgTopInfoView, View.GONE);
                    frag.updateDynaData();
                    if (frag.crossListener != null) {
                        frag.crossListener.onHideCross();
                    }
                    break;
                case 104:
                    frag.switchSubKlineIndex(2);
                    break;
                case 105:
                    frag.switchSubKlineIndex(3);
                    break;
                default:
                    break;
            }
        }
    }
}
