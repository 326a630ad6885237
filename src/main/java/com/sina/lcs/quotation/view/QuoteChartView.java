/*
 * A list-cell chart widget that shows one quote (name, code, price, change and change rate) over a
 * one-day line, a five-day line or a main and sub K-line pair, with an optional trade-by-trade
 * table. bindData copies the row's model and display options into fields, hands the contract to
 * the base class, then reworks visibility, axes and sizes for the column count and, when the list
 * is idle, subscribes to quotes. Data arrives through the overridden update callbacks such as
 * updateChart, updateDynaData and updateTicksData. These read from data providers looked up by
 * market, code, line type and K-line service type and push the data into the chart views. Three
 * gesture listeners each drive a group of registered chart views and route taps to the stock
 * detail screen, and onDestroyView unregisters the charts from them.
 */
package com.sina.lcs.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.listener.AbsRecyclerViewItemClickListener;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.InterceptParentRecyclerView;
import com.nortevio.chart.SwitcherOfQueryHistory;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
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
import com.nortevio.chart.fragment.QuoteTradeFrag;
import com.nortevio.chart.index.BIAS;
import com.nortevio.chart.index.BOLL;
import com.nortevio.chart.index.CCI;
import com.nortevio.chart.index.ENE;
import com.nortevio.chart.index.HJTD;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.index.KDJ;
import com.nortevio.chart.index.MA;
import com.nortevio.chart.index.DkqsMA;
import com.nortevio.chart.index.MACD;
import com.nortevio.chart.index.OBV;
import com.nortevio.chart.index.PriceRange;
import com.nortevio.chart.index.RSI;
import com.nortevio.chart.index.VOLUME;
import com.nortevio.chart.index.WR;
import com.nortevio.chart.interfaces.IChartListener;
import com.nortevio.chart.interfaces.IPagingListener;
import com.nortevio.chart.listener.AvgChartGestureListener;
import com.nortevio.chart.listener.ICyqListener;
import com.nortevio.chart.listener.KlineChartGestureListener;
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
import com.nortevio.chart.presenter.QuoteTradePresenter;
import com.nortevio.chart.renderer.AxisRenderer;
import com.nortevio.chart.util.ChartUtil;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.view.SubKlineChartView;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.MOptionalModel;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.renderer.NewKLineLeftYAxisRenderer;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.pelrezo.framework.util.DensityUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

public class QuoteChartView extends AbsQuoteChartView implements IPagingListener, IView<TradeStatisticsData>, ICyqListener, NewKLineLeftYAxisRenderer.OnLineTypeAndIndexCallback, BaseKlineChartView.OnIndexLineCallback {
    /**
     * Cache of index-line calculators keyed by the plain concatenation of main index, index and
     * line key. getIndexLine fills it lazily, and it is emptied when the K-line charts are cleared
     * for a fresh NORMAL load.
     */
    protected ConcurrentHashMap<String, IndexLine> moreColumnIndexLines = new ConcurrentHashMap<>();
    private TextView nvTagView;
    private TextView nvNameView;
    private TextView nvCodeView;
    private View priceContainer1;
    private TextView nvPriceView1;    //现价
    private TextView nvPriceUpDownView1; //涨跌
    private TextView nvPriceDownPreView1; //跌幅
    private View priceContainer2;
    private TextView nvPriceView2;    //现价
    private TextView nvPriceUpDownView2; //涨跌
    private TextView nvPriceDownPreView2; //跌幅
    private View llQuoteTrade;
    private InterceptParentRecyclerView rvQuoteTradeDetail;
    private QuoteTradeAdp quoteTradeDetailAdp;
    private LinearLayoutManager tradeLinearLayoutManager;
    private View rlTopInfoView;
    private View flContainer;
    /**
     * Drives the main and sub K-line charts, which both register with it, and reports paging to
     * this view.
     */
    private KlineChartGestureListener klineGestureListener;
    /**
     * Drives the one-day price and volume charts.
     */
    private AvgChartGestureListener avgGestureListener;
    /**
     * Drives the five-day price and volume charts.
     */
    private AvgChartGestureListener avg5GestureListener;
    private AvgChartView avgChartView;
    private AvgVolumeChartView avgVolumeChartView;
    private AvgChartView avgChartView5;
    private AvgVolumeChartView avgVolumeChartView5;
    private MainKlineChartView mainKlineChartView;
    private SubKlineChartView subKlineChartView1;
    private ViewGroup vgAvgContainer;
    private ViewGroup vgKlineContainer;
    /**
     * Row model from the last non-null bindData; it stays null until then, which makes
     * jumpStockDetail do nothing.
     */
    private MOptionalModel mOptionalModel;
    /**
     * Column count of the host grid from the last bind. It starts at 0, and layout sizes are only
     * recomputed when a new bind brings a different value.
     */
    protected int mColumn;
    /**
     * Whether axes, borders, grid lines and labels are drawn; updateAxis applies it to all six
     * charts.
     */
    private boolean mShowAxis;
    /**
     * Adjustment choice from bindData, which updateFqData turns into an index setting and a K-line
     * service type.
     */
    private int mFqIndex;
    private ViewGroup vgAvgContainer5;
    /**
     * Reacts to index and data-type switches from the charts and from updateLineTypeView. Each
     * handler returns early when getContext() is null, so no chart work runs without a context.
     */
    private final IChartListener chartListener = new IChartListener() {
        private boolean isContextNull() {
            Context context = getContext();
            return context == null;
        }

        @Override
        public void onMainKLineIndexSettingChanged(String index) {

        }

        @Override
        public void onMainKLineIndexSwitched(String oldIndex, String newIndex) {
            if (isContextNull()) {
                return;
            }
            // Stored before switching so that later full redraws in updateKlineChart use the same
            // index as the main chart.
            mainKlineIndex = newIndex;
            mainKlineChartView.switchIndex(mainKlineIndex, contractMarket, contractCode, lineType, klineServiceType);
        }

        @Override
        public void onMainKLineDataTypeSwitched(String oldDataType, String dataType) {
            if (isContextNull()) {
                return;
            }
            switchKlineDataType(dataType);
        }

        @Override
        public void onMainKLineDataTypeChanged(String dataType) {

        }

        @Override
        public void onSubKLineIndexSwitched(int whichOfSubIndex, String oldIndex, String newIndex) {
            if (isContextNull()) {
                return;
            }
            // Only slot 2 is wired, to the single sub chart; any other slot number falls through
            // and is ignored.
            switch (whichOfSubIndex) {
                case 2:
                    subKlineIndex1 = newIndex;
                    subKlineChartView1.switchIndex(subKlineIndex1, contractMarket, contractCode, lineType, klineServiceType);
                    break;
            }
        }

        @Override
        public void onSubKLineIndexSettingChanged(int whichOfSubIndex, LineType lineType, String index) {

        }
    };
    /**
     * Scroll state of the host list as passed by bindData. 0 is the idle state and the only one in
     * which binding subscribes to quotes.
     */
    protected int mScrollState = 0;

    /**
     * The one- and two-argument constructors delegate here, so initView runs once per instance.
     */
    public QuoteChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Callback that the main and sub K-line charts use to obtain the calculator for an index line;
     * it answers from the shared cache.
     */
    @Override
    public IndexLine onIndexLine(String mainKlineIndex, String index, String indexLineKey) {
        return getIndexLine(mainKlineIndex, index, indexLineKey);
    }

    /**
     * Returns the cached calculator for the three-part key, creating one from mainKlineIndex alone
     * when absent. The type depends only on the first argument, while the key uses all three, so
     * one index name under different line keys gets separate instances. Example: ("MA", "VOL",
     * "1") uses the key "MAVOL1" and holds a new MA. The null branch covers a key removed between
     * containsKey and get, because ConcurrentHashMap stores no null values.
     */
    public IndexLine getIndexLine(String mainKlineIndex, String index, String indexLineKey) {
        final String key = getIndexLineKey(mainKlineIndex, index, indexLineKey);
        if (moreColumnIndexLines.containsKey(key)) {
            IndexLine indexLine = moreColumnIndexLines.get(key);
            if (indexLine == null) {
                IndexLine line = createIndexLineByName(mainKlineIndex);
                moreColumnIndexLines.put(key, line);
                return line;
            } else {
                return indexLine;
            }
        } else {
            IndexLine line = createIndexLineByName(mainKlineIndex);
            moreColumnIndexLines.put(key, line);
            return line;
        }
    }

    /**
     * Maps an index display name to a new calculator by exact string match. Every call builds a
     * fresh instance, and a null or unlisted name falls back to the same type as the first entry.
     */
    public IndexLine createIndexLineByName(final String indexName) {
        if (TextUtils.equals(indexName, "蓝粉彩带")) {
            return new PriceRange();
        }
        if (TextUtils.equals(indexName, "MA")) {
            return new MA();
        }
        if (TextUtils.equals(indexName, "多空")) {
            return new DkqsMA();
        }
        if (TextUtils.equals(indexName, "黄金通道")) {
            return new HJTD();
        }
        if (TextUtils.equals(indexName, "BOLL")) {
            return new BOLL();
        }
        if (TextUtils.equals(indexName, "ENE")) {
            return new ENE();
        }
        if (TextUtils.equals(indexName, "成交量")) {
            return new VOLUME();
        }
        if (TextUtils.equals(indexName, "MACD")) {
            return new MACD();
        }
        if (TextUtils.equals(indexName, "KDJ")) {
            return new KDJ();
        }
        if (TextUtils.equals(indexName, "RSI")) {
            return new RSI();
        }
        if (TextUtils.equals(indexName, "BIAS")) {
            return new BIAS();
        }
        if (TextUtils.equals(indexName, "CCI")) {
            return new CCI();
        }
        if (TextUtils.equals(indexName, "WR")) {
            return new WR();
        }
        if (TextUtils.equals(indexName, "OBV")) {
            return new OBV();
        }
        return new PriceRange();
    }

    /**
     * String.format with three %s joins the parts with no separator, and a null part appears as
     * the text "null".
     */
    private String getIndexLineKey(String mainKlineIndex, String index, String indexLineKey) {
        return String.format("%s%s%s", mainKlineIndex, index, indexLineKey);
    }

    public QuoteChartView(Context context) {
        this(context, null);
    }

    public QuoteChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Supplies the layout resource id that the base class inflates for this cell.
     */
    @Override
    protected int getFragLayoutId() {
        return R.layout.lcs_quotation_view_quote_chart;
    }

    /**
     * Order matters here. The gesture listeners must exist before the chart init methods register
     * charts with them, and the statistics presenter is created last.
     */
    @Override
    public void initView() {
        super.initView();
        initListener();
        initAvgChartView(avgChartView, avgGestureListener, true);
        initAvgChartView(avgChartView5, avg5GestureListener, false);
        initAvgVolumeChartView(avgVolumeChartView, avgGestureListener);
        initAvgVolumeChartView(avgVolumeChartView5, avg5GestureListener);
        initMainKLineChartView();
        initSubKlineChartView();
        initQuoteTradeTab();
        requestByContract();
    }

    /**
     * Shared styling for the one-day and five-day price charts: theme colors, five horizontal
     * lines, a center dash line, no bottom labels and zero offsets. Each chart is registered as an
     * observer of the given gesture listener and uses it as its gesture listener. showFillPath is
     * true only for the one-day chart, which gets the drawable fill under its line.
     */
    protected void initAvgChartView(AvgChartView _avgChartView, AvgChartGestureListener listener, boolean showFillPath) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        _avgChartView.setBackgroundColor(kline.background);
        _avgChartView.setBorderColor(kline.border_color);
        _avgChartView.setGridColor(kline.grid_color);
        _avgChartView.setHighLightColor(kline.high_light_color);
        _avgChartView.setHorizontalLinesNumber(5);
        _avgChartView.setDrawBottomLabels(false);
        _avgChartView.setDrawCenterDashLine(true);
        _avgChartView.setDrawLeftOtherCenterLabel(false);
        _avgChartView.setDrawRightCenterLabel(false);
        _avgChartView.setDrawRightOtherCenterLabel(false);
        _avgChartView.setViewPortOffsets(0, 0, 0, 0);
        listener.registerObserver(_avgChartView);
        _avgChartView.setChartGestureListener(listener);
        _avgChartView.setCanDrawAnimCircle(false);
        Drawable avgBg = ContextCompat.getDrawable(getContext(), R.drawable.shape_avg_line_bg);
        _avgChartView.setAvgLineFillPath(showFillPath, avgBg);
    }

    /**
     * A volume chart shares its price chart's gesture listener. The 20 dp bottom offset leaves
     * room for the bottom labels that this setup turns on.
     */
    protected void initAvgVolumeChartView(AvgVolumeChartView _avgVolumeChartView, AvgChartGestureListener gestureListener) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        _avgVolumeChartView.setBackgroundColor(kline.background);
        _avgVolumeChartView.setDrawLineLabel(false);
        _avgVolumeChartView.setDrawBottomLabel(true);
        _avgVolumeChartView.setDrawCenterDashLine(false);
        _avgVolumeChartView.setDrawHorizontalLine(false);
        _avgVolumeChartView.setDrawLeftCenterLabel(false);
        _avgVolumeChartView.setHighLightColor(kline.high_light_color);
        _avgVolumeChartView.setViewPortOffsets(0, 0, 0, DensityUtil.convertDpToPixels(getContext(), 20));
        _avgVolumeChartView.setChartGestureListener(gestureListener);
        gestureListener.registerObserver(_avgVolumeChartView);
    }

    /**
     * Main K-line chart in simple mode, with no legend, no right axis and hidden x labels. Five
     * left-axis labels are drawn inside the plot in the DIN font. It shares klineGestureListener
     * with the sub chart, and this view serves as its index-line callback and its ICyqListener.
     */
    protected void initMainKLineChartView() {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;

        mainKlineChartView.setMaxVisibleValueCount(0);
        mainKlineChartView.setUserSimple(true);
        mainKlineChartView.setOnIndexLineCallback(this);
        mainKlineChartView.setBorderWidth(0.5f);
        mainKlineChartView.setDrawBorders(true);
        mainKlineChartView.setDrawIndexLabel(false);
        mainKlineChartView.setDescription("");
        mainKlineChartView.setBorderColor(kline.border_color);
        mainKlineChartView.setGridBackgroundColor(kline.background);
        mainKlineChartView.setViewPortOffsets(0, 0, 0, 0);
        mainKlineChartView.setClipHighLightToContent(true);

        mainKlineChartView.getLegend().setEnabled(false);

        YAxis yAxisRight = mainKlineChartView.getAxisRight();
        yAxisRight.setEnabled(false);

        mainKlineChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(mainKlineChartView);

        mainKlineChartView.setCyqListener(this);

        // mXAxis
        XAxis xAxis = mainKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(kline.bottom_axis_label_color);
        xAxis.setTextSize(kline.bottom_axis_label_size);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(kline.bottom_axis_line_color);
        xAxis.setDrawGridLines(false);
        // mAxisLeft
        YAxis axisLeft = mainKlineChartView.getAxisLeft();
        axisLeft.setLabelCount(5);
        axisLeft.setXOffset(0);
        axisLeft.setStartAtZero(false);
        axisLeft.setTextColor(kline.axis_label_color);
        axisLeft.setTextSize(11.0f);
        axisLeft.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(kline.grid_color);
    }

    /**
     * Applies the shared sub-chart setup, then the settings that belong only to this cell's single
     * sub chart. Its x labels are drawn by the axis renderer, centered vertically in a fixed grey
     * and without a bottom label, and its offsets are zero.
     */
    private void initSubKlineChartView() {
        initSubKlineChartView(subKlineChartView1);
        YAxis axisLeft = subKlineChartView1.getAxisLeft();
        axisLeft.setTextSize(11);

        subKlineChartView1.getRendererXAxis().setTextColor(Color.parseColor("#A6A9B6"));
        subKlineChartView1.getRendererXAxis().setTextSize(11);
        subKlineChartView1.getRendererXAxis().setLabelDrawCenterVertical(true);
        subKlineChartView1.getRendererXAxis().setCanDrawBottomLabel(false);
        subKlineChartView1.setDrawIndexLabel(false);
        subKlineChartView1.getXAxis().setDrawLabels(true);
        subKlineChartView1.setViewPortOffsets(0, 0, 0, 0);
    }

    /**
     * Shared sub-chart setup. setMainKlineChartView links it to the main chart, so
     * mainKlineChartView must already be assigned when this runs. It draws three left-axis labels
     * with two decimals inside the plot.
     */
    protected void initSubKlineChartView(SubKlineChartView subKlineChartView) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        subKlineChartView.setMainKlineChartView(mainKlineChartView);
        subKlineChartView.setUserSimple(true);
        subKlineChartView.setOnIndexLineCallback(this);
        subKlineChartView.setMaxVisibleValueCount(0);
        subKlineChartView.setDescription("");
        subKlineChartView.setDragDecelerationFrictionCoef(0.95f);
        subKlineChartView.setDrawBorders(true);
        subKlineChartView.setBorderWidth(0.5f);
        subKlineChartView.setBorderColor(kline.border_color);
        subKlineChartView.setGridBackgroundColor(kline.background);
        subKlineChartView.getAxisRight().setEnabled(false);

        subKlineChartView.getLegend().setEnabled(false);
        // mChartGestureListener
        subKlineChartView.setOnChartGestureListener(klineGestureListener);
        klineGestureListener.registerObserver(subKlineChartView);
        // mXAxis
        XAxis xAxis = subKlineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setTextColor(kline.bottom_axis_label_color);
        xAxis.setTextSize(kline.bottom_axis_label_size);
        xAxis.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // mAxisLeft
        YAxis axisLeft = subKlineChartView.getAxisLeft();
        axisLeft.setXOffset(0);
        axisLeft.setLabelCount(3);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setStartAtZero(false);
        axisLeft.setTextColor(kline.axis_label_color);
        axisLeft.setTextSize(kline.axis_label_size);
        axisLeft.setTypeface(FontCustomUtil.getDinMediumFont(getContext()));
        axisLeft.setValueFormatter(new DefaultYAxisValueFormatter(2));
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(kline.grid_color);
    }

    /**
     * Creates the three gesture listeners and the click handlers. Handler messages 103, 104 and
     * 105 from the K-line listener, and 202 from either intraday listener, open the stock detail
     * screen; every other message is ignored. Each Handler() binds to the looper of the thread
     * that runs this method.
     */
    private void initListener() {
        klineGestureListener = new KlineChartGestureListener();
        klineGestureListener.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 103:
                    case 104:
                    case 105:
                        jumpStockDetail();
                        break;
                    default:
                        break;
                }

            }
        });
        // Makes this view receive onQueryHistory and onQueryFuture from the K-line gestures.
        klineGestureListener.setPagingListener(this);

        avgGestureListener = new AvgChartGestureListener();
        avgGestureListener.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 202) {
                    jumpStockDetail();
                }
            }
        });
        avg5GestureListener = new AvgChartGestureListener();
        avg5GestureListener.setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 202) {
                    jumpStockDetail();
                }
            }
        });
        // Tapping a trade row opens the full trade-detail page only for markets that are none of
        // TD, HK or US. For those three markets the tap does nothing.
        ViewUtils.addOnItemTouchListener(rvQuoteTradeDetail, new AbsRecyclerViewItemClickListener(rvQuoteTradeDetail) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (!isTD && !isHK && !isUS) {
                    statisticalAnalysisListener.onJumpTradeDetail();
                    // The argument bundle carries the page title and the current contract's
                    // market, code and name as key/value pairs, with page index 0.
                    Bundle bundle = NavHelper.obtainArg("成交明细",
                            "CONTRACT_MARKET", contractMarket,
                            "CONTRACT_CODE", contractCode,
                            "CONTRACT_NAME", contractName,
                            "STOCK_PAGE", 0);
                    NavHelper.launchFrag(getContext(), QuoteTradeFrag.class.getName(), bundle);
                }
            }
        });
        // A tap elsewhere on the cell opens the stock detail and is reported to the analytics
        // helper.
        setOnClickListener(v -> {
            jumpStockDetail();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Opens the detail screen for the bound model and logs a click event; it does nothing before
     * the first bind. For TD markets it looks up the cached stock by the combined market and
     * instrument key and, on a cache miss, builds a TDStock from the model's own fields. Other
     * markets open the generic detail screen with the current line type's name.
     */
    private void jumpStockDetail() {
        if (mOptionalModel != null) {
            if (Stock.isTD(mOptionalModel.market)) {
                TDStock tdStock = GlobalCommonStockCache.getInstance()
                        .getTDStock(MCommonStockInfo.CombineKey(mOptionalModel.market, mOptionalModel.instrument));
                if (tdStock == null) {
                    tdStock = new TDStock(mOptionalModel.instrument, mOptionalModel.symbol, mOptionalModel.name,
                            mOptionalModel.market, mOptionalModel.instrument);
                }
                StockDetailNavHelper.startTDStockDetailActivity(getContext(), tdStock);
            } else {
                StockDetailNavHelper.startStockDetailActivityWithLineType(getContext(), mOptionalModel.symbol,
                        lineType.name, false, false);
            }
            new LcsEventClick()
                    .eventName("多股同列-股票项点击")
                    .symbo(mOptionalModel.symbol)
                    .stockName(mOptionalModel.name)
                    .report();
        }
    }

    /**
     * Looks up every child view by id. The casts assume the layout holds these types, and a wrong
     * type fails with ClassCastException.
     */
    @Override
    protected void stepAllViews() {
        flContainer = findViewById(R.id.flContainer);
        rlTopInfoView = findViewById(R.id.rlTopInfoView);
        nvTagView = (TextView) findViewById(R.id.nvTag);
        nvNameView = (TextView) findViewById(R.id.nvName);
        nvCodeView = (TextView) findViewById(R.id.nvCode);
        priceContainer1 = findViewById(R.id.llPriceContainer1);
        nvPriceView1 = (TextView) findViewById(R.id.nvPrice1);
        nvPriceUpDownView1 = (TextView) findViewById(R.id.nvPriceUpDown1);
        nvPriceDownPreView1 = (TextView) findViewById(R.id.nvPriceUpDownPre1);
        priceContainer2 = findViewById(R.id.llPriceContainer2);
        nvPriceView2 = (TextView) findViewById(R.id.nvPrice2);
        nvPriceUpDownView2 = (TextView) findViewById(R.id.nvPriceUpDown2);
        nvPriceDownPreView2 = (TextView) findViewById(R.id.nvPriceUpDownPre2);
        avgChartView = (AvgChartView) findViewById(R.id.avgChartView);
        avgVolumeChartView = (AvgVolumeChartView) findViewById(R.id.avgVolumeChartView);
        vgAvgContainer = (ViewGroup) findViewById(R.id.vg_avg_container);
        avgChartView5 = (AvgChartView) findViewById(R.id.avgChartView5);
        avgVolumeChartView5 = (AvgVolumeChartView) findViewById(R.id.avgVolumeChartView5);
        vgAvgContainer5 = (ViewGroup) findViewById(R.id.vg_avg_container5);
        mainKlineChartView = (MainKlineChartView) findViewById(R.id.mainKlineChartView);
        vgKlineContainer = (ViewGroup) findViewById(R.id.vg_kline_container);
        subKlineChartView1 = (SubKlineChartView) findViewById(R.id.subKlineChartView1);
        llQuoteTrade = findViewById(R.id.ll_quote_trade);
        rvQuoteTradeDetail = (InterceptParentRecyclerView) findViewById(R.id.rv_quote_trade_detail);
    }

    /**
     * Rebinds this recycled cell to a new row. A null model is ignored and leaves the previous
     * binding in place. Otherwise it drops the previous completion callback, stores the options,
     * passes the contract to the base class, and then updates the trade panel, placeholders,
     * visible chart group, axes, layout (only on a column change) and service type before any
     * subscription.
     */
    public void bindData(MOptionalModel mOptionalModel, int column, LineType lineType, String market, int fqIndex, boolean showNotGradeDetail, boolean showAxis, int scrollState) {
        if (mOptionalModel == null) {
            return;
        }
        // Runs before any field changes, so the callback is removed for the contract that is about
        // to be replaced.
        unSubscriberCompleteCallback();
        this.mOptionalModel = mOptionalModel;
        // Compared before mColumn is overwritten. Example: a previous value of 2 and a new value
        // of 2 skip the layout pass, while a new value of 3 recomputes padding, sizes and
        // time-axis labels.
        final boolean columnChanged = column != mColumn;
        mColumn = column;
        mFqIndex = fqIndex;
        mShowAxis = showAxis;
        mScrollState = scrollState;
        super.bindData(mOptionalModel.market, mOptionalModel.instrument,
                mOptionalModel.name, lineType, market);
        // isCommonStock is read after super.bindData has run for this contract.
        avgChartView.setCommonStock(isCommonStock);
        avgChartView5.setCommonStock(isCommonStock);
        // The trade table shows only when requested, in the one-column layout, on the one-day line
        // and for a non-index contract. showNotGradeDetail is stored so that true hides the table,
        // which is how updatePortView and updateLineTypeView read it.
        if (showNotGradeDetail && mColumn == 1 && lineType == LineType.avg && !isIndex) {
            this.showNotGradeDetail = false;
            ViewUtils.setVisibility(llQuoteTrade, View.VISIBLE);
        } else {
            this.showNotGradeDetail = true;
            ViewUtils.setVisibility(llQuoteTrade, View.GONE);
        }
        resetStockPriceUi();
        updateLineTypeView();
        updateAxis();
        if (columnChanged) {
            updateViewLayoutParams(column);
            updateViewTimeAxis(column);
        }
        // Runs before subscribeQuote, so the service type is already updated when the subscription
        // starts.
        updateFqData();
        // only subscribe while the list is idle
        if (mScrollState == 0) {
            subscribeQuote();
            // The completion callback is attached only once a time axis exists.
            if (timerAxis != null) {
                subscriberCompleteCallback();
            }
        }
    }

    /**
     * Turns mFqIndex into the stored adjustment setting and service type: 0 gives setting 0 and
     * KLINEB, 1 gives setting 2 and KLINEA, and any other value gives setting 1 and KLINE. The
     * service type is derived by reading the value back from the config just written.
     */
    private void updateFqData() {
        final IndexConfig indexConfig = IndexFactory.getIndexConfig("复权");
        if (mFqIndex == 0) {
            indexConfig.setIndexValues(new IndexSetting[]{new IndexSetting(0)});
        } else if (mFqIndex == 1) {
            indexConfig.setIndexValues(new IndexSetting[]{new IndexSetting(2)});
        } else {
            indexConfig.setIndexValues(new IndexSetting[]{new IndexSetting(1)});
        }
        final boolean isKlineB = 0 == indexConfig.getIndexValues()[0].value;
        final boolean isKlineA = 2 == indexConfig.getIndexValues()[0].value;
        updateKlineServiceType(isKlineB ? KlineServiceType.KLINEB : isKlineA ? KlineServiceType.KLINEA : KlineServiceType.KLINE);
    }

    /**
     * Applies mShowAxis to all six charts. When it is false, border colors become 0 (fully
     * transparent) and grid lines, dash lines and labels are switched off, so the cell shows bare
     * lines; the sub chart's left axis is disabled entirely. Each renderer is null-checked because
     * getAxisRender may return null.
     */
    private void updateAxis() {
        avgChartView.setDrawEmptyChart(mShowAxis);
        AxisRenderer axisRender = avgChartView.getAxisRender();
        if (axisRender != null) {
            axisRender.setBorderColor(mShowAxis ? ThemeConfig.themeConfig.kline.border_color : 0);
            axisRender.setDrawHorizontalLine(mShowAxis);
            axisRender.setDrawCenterDashLine(mShowAxis);
            axisRender.setDrawVerticalLine(mShowAxis);
            axisRender.setDrawLeftLabel(mShowAxis);
            axisRender.setDrawRightLabel(mShowAxis);
        }
        avgVolumeChartView.setDrawEmptyChart(mShowAxis);
        AxisRenderer axisRenderAvgVolume = avgVolumeChartView.getAxisRender();
        if (axisRenderAvgVolume != null) {
            axisRenderAvgVolume.setBorderColor(mShowAxis ? ThemeConfig.themeConfig.kline.border_color : 0);
            axisRenderAvgVolume.setDrawHorizontalLine(mShowAxis);
            axisRenderAvgVolume.setDrawCenterDashLine(mShowAxis);
            axisRenderAvgVolume.setDrawVerticalLine(mShowAxis);
            axisRenderAvgVolume.setDrawLeftLabel(mShowAxis);
            axisRenderAvgVolume.setDrawRightLabel(mShowAxis);
        }

        avgChartView5.setDrawEmptyChart(mShowAxis);
        AxisRenderer axisRender5d = avgChartView5.getAxisRender();
        if (axisRender5d != null) {
            axisRender5d.setBorderColor(mShowAxis ? ThemeConfig.themeConfig.kline.border_color : 0);
            axisRender5d.setDrawHorizontalLine(mShowAxis);
            axisRender5d.setDrawCenterDashLine(mShowAxis);
            axisRender5d.setDrawVerticalLine(mShowAxis);
            axisRender5d.setDrawLeftLabel(mShowAxis);
            axisRender5d.setDrawRightLabel(mShowAxis);
        }
        avgVolumeChartView5.setDrawEmptyChart(mShowAxis);
        AxisRenderer axisRenderAvgVolume5d = avgVolumeChartView5.getAxisRender();
        if (axisRenderAvgVolume5d != null) {
            axisRenderAvgVolume5d.setBorderColor(mShowAxis ? ThemeConfig.themeConfig.kline.border_color : 0);
            axisRenderAvgVolume5d.setDrawHorizontalLine(mShowAxis);
            axisRenderAvgVolume5d.setDrawCenterDashLine(mShowAxis);
            axisRenderAvgVolume5d.setDrawVerticalLine(mShowAxis);
            axisRenderAvgVolume5d.setDrawLeftLabel(mShowAxis);
            axisRenderAvgVolume5d.setDrawRightLabel(mShowAxis);
        }
        mainKlineChartView.setBorderColor(mShowAxis ? ThemeConfig.themeConfig.kline.border_color : 0);
        YAxis leftMainKline = mainKlineChartView.getAxisLeft();
        if (leftMainKline != null) {
            leftMainKline.setDrawGridLines(mShowAxis);
            leftMainKline.setDrawLabels(mShowAxis);
        }
        XAxis bottomMainKline = mainKlineChartView.getXAxis();
        if (bottomMainKline != null) {
            bottomMainKline.setDrawAxisLine(mShowAxis);
        }

        subKlineChartView1.setBorderColor(mShowAxis ? ThemeConfig.themeConfig.kline.border_color : 0);
        YAxis leftSubKline = subKlineChartView1.getAxisLeft();
        if (leftSubKline != null) {
            leftSubKline.setEnabled(mShowAxis);
            leftSubKline.setDrawAxisLine(mShowAxis);
            leftSubKline.setDrawGridLines(mShowAxis);
        }
    }

    /**
     * Sets padding, text size and code visibility for the column count, then chart heights and
     * margins. Only 1, 2 and 3 are distinct. Any other count reuses the three-column sizes but
     * hides the code.
     */
    private void updateViewLayoutParams(int column) {
        if (column == 1) {
            flContainer.setPadding((int) DensityUtil.convertDpToPixels(getContext(), 10),
                    0, (int) DensityUtil.convertDpToPixels(getContext(), 10),
                    (int) DensityUtil.convertDpToPixels(getContext(), 8));
            rlTopInfoView.setPadding(0,
                    (int) DensityUtil.convertDpToPixels(getContext(), 8),
                    0,
                    (int) DensityUtil.convertDpToPixels(getContext(), 8));
            updateTextSize(14);
            nvCodeView.setVisibility(View.VISIBLE);
        } else if (column == 2) {
            flContainer.setPadding((int) DensityUtil.convertDpToPixels(getContext(), 4),
                    (int) DensityUtil.convertDpToPixels(getContext(), 9),
                    (int) DensityUtil.convertDpToPixels(getContext(), 4),
                    (int) DensityUtil.convertDpToPixels(getContext(), 2));
            rlTopInfoView.setPadding(0,
                    0,
                    0,
                    (int) DensityUtil.convertDpToPixels(getContext(), 1));
            updateTextSize(13);
            nvCodeView.setVisibility(View.VISIBLE);
        } else if (column == 3) {
            flContainer.setPadding((int) DensityUtil.convertDpToPixels(getContext(), 2),
                    (int) DensityUtil.convertDpToPixels(getContext(), 9),
                    (int) DensityUtil.convertDpToPixels(getContext(), 2),
                    (int) DensityUtil.convertDpToPixels(getContext(), 2));
            rlTopInfoView.setPadding(0,
                    0,
                    0,
                    (int) DensityUtil.convertDpToPixels(getContext(), 1));
            updateTextSize(12);
            nvCodeView.setVisibility(View.VISIBLE);
        } else {
            flContainer.setPadding((int) DensityUtil.convertDpToPixels(getContext(), 2),
                    (int) DensityUtil.convertDpToPixels(getContext(), 9),
                    (int) DensityUtil.convertDpToPixels(getContext(), 2),
                    (int) DensityUtil.convertDpToPixels(getContext(), 2));
            rlTopInfoView.setPadding(0,
                    0,
                    0,
                    (int) DensityUtil.convertDpToPixels(getContext(), 1));
            updateTextSize(12);
            nvCodeView.setVisibility(View.GONE);

        }

        // The casts assume the parent is a RecyclerView and each chart sits in a LinearLayout. The
        // existing params objects are changed in place.
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) getLayoutParams();
        LinearLayout.LayoutParams avgChartViewLayoutParams = (LinearLayout.LayoutParams) avgChartView.getLayoutParams();
        LinearLayout.LayoutParams avgVolumeChartViewLayoutParams = (LinearLayout.LayoutParams) avgVolumeChartView.getLayoutParams();
        LinearLayout.LayoutParams avgChartView5LayoutParams = (LinearLayout.LayoutParams) avgChartView5.getLayoutParams();
        LinearLayout.LayoutParams avgVolumeChartView5LayoutParams = (LinearLayout.LayoutParams) avgVolumeChartView5.getLayoutParams();
        LinearLayout.LayoutParams mainKLineChartLayoutParams = (LinearLayout.LayoutParams) mainKlineChartView.getLayoutParams();
        LinearLayout.LayoutParams subKLineChartLayoutParams = (LinearLayout.LayoutParams) subKlineChartView1.getLayoutParams();
        // One column gives a 210 dp cell with 110 dp charts and the first price row. Any other
        // count gives a 214 dp cell with 108 dp charts, 6 dp top margins and the second price row,
        // which shows the absolute change only for two columns.
        if (column == 1) {
            rootLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 210);
            ViewUtils.setVisibility(priceContainer1, View.VISIBLE);
            ViewUtils.setVisibility(priceContainer2, View.GONE);

            avgChartViewLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 110);
            avgChartViewLayoutParams.topMargin = 0;
            avgVolumeChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 4);
            avgChartView5LayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 110);
            avgChartView5LayoutParams.topMargin = 0;
            avgVolumeChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 4);
            mainKLineChartLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 110);
            mainKLineChartLayoutParams.topMargin = 0;
            subKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 4);
        } else if (column == 2) {
            rootLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 214);
            ViewUtils.setVisibility(priceContainer1, View.GONE);
            ViewUtils.setVisibility(priceContainer2, View.VISIBLE);
            ViewUtils.setVisibility(nvPriceUpDownView2, View.VISIBLE);

            avgChartViewLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            avgChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            avgVolumeChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
            avgChartView5LayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            avgChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            avgVolumeChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
            mainKLineChartLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            mainKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            subKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
        } else if (column == 3) {
            rootLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 214);
            ViewUtils.setVisibility(priceContainer1, View.GONE);
            ViewUtils.setVisibility(priceContainer2, View.VISIBLE);
            ViewUtils.setVisibility(nvPriceUpDownView2, View.GONE);

            avgChartViewLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            avgChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            avgVolumeChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
            avgChartView5LayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            avgChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            avgVolumeChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
            mainKLineChartLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            mainKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            subKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
        } else {
            rootLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 214);
            ViewUtils.setVisibility(priceContainer1, View.GONE);
            ViewUtils.setVisibility(priceContainer2, View.VISIBLE);
            ViewUtils.setVisibility(nvPriceUpDownView2, View.GONE);

            avgChartViewLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            avgChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            avgVolumeChartViewLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
            avgChartView5LayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            avgChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            avgVolumeChartView5LayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);
            mainKLineChartLayoutParams.height = (int) DensityUtil.convertDpToPixels(getContext(), 108);
            mainKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 6);
            subKLineChartLayoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 3);

        }


    }

    /**
     * One or two columns keep the bottom center time label under the one-day volume chart; three
     * or more drop it.
     */
    private void updateViewTimeAxis(int column) {
        if (avgVolumeChartView != null && avgChartView.getAxisRender() != null) {
            if (column <= 2) {
                avgVolumeChartView.getAxisRender().setDrawBottomCenterLabel(true);
            } else {
                avgVolumeChartView.getAxisRender().setDrawBottomCenterLabel(false);
            }
        }
    }

    /**
     * Applies the same sp size to all nine header text views, which keeps name, code and both
     * price rows in step.
     */
    private void updateTextSize(float sp) {
        nvTagView.setTextSize(sp);
        nvNameView.setTextSize(sp);
        nvCodeView.setTextSize(sp);
        nvPriceView1.setTextSize(sp);
        nvPriceUpDownView1.setTextSize(sp);
        nvPriceDownPreView1.setTextSize(sp);
        nvPriceView2.setTextSize(sp);
        nvPriceUpDownView2.setTextSize(sp);
        nvPriceDownPreView2.setTextSize(sp);

    }

    /**
     * Clears old numbers from a recycled cell. Name and code come from the new contract, and all
     * six price fields show "--" in the neutral color until updateStockPriceInfo has a non-zero
     * previous close. A null name or code is shown as the text "null".
     */
    private void resetStockPriceUi() {
        nvNameView.setText(contractName + "");
        nvCodeView.setText(String.format("%s", contractCode));
        DataHelper.setText(nvPriceView1, "--");
        nvPriceView1.setTextColor(ColorValue.COLOR_EQUAL);
        DataHelper.setText(nvPriceView2, "--");
        nvPriceView2.setTextColor(ColorValue.COLOR_EQUAL);
        DataHelper.setText(nvPriceUpDownView1, "--");
        nvPriceUpDownView1.setTextColor(ColorValue.COLOR_EQUAL);
        DataHelper.setText(nvPriceUpDownView2, "--");
        nvPriceUpDownView2.setTextColor(ColorValue.COLOR_EQUAL);
        DataHelper.setText(nvPriceDownPreView1, "--");
        nvPriceDownPreView1.setTextColor(ColorValue.COLOR_EQUAL);
        DataHelper.setText(nvPriceDownPreView2, "--");
        nvPriceDownPreView2.setTextColor(ColorValue.COLOR_EQUAL);

    }

    /**
     * Called by the host list when scrolling stops. It performs the subscription that bindData
     * skipped while scrolling, then refreshes the trade rows.
     */
    public void onRecyclerViewIdleUpdate() {
        mScrollState = 0;
        subscribeQuote();

        if (timerAxis != null) {
            subscriberCompleteCallback();
        }

        updateTicksData();
    }


    /**
     * The one literal compared here stores setting 0, and any other data type stores setting 1.
     * updateFqType then maps 0 to KLINEB and any other value to KLINE. A failure while switching
     * the data center or fetching is printed and swallowed, and the new setting and service type
     * stay in place.
     */
    public void switchKlineDataType(String newDataType) {
        final boolean isKlineB = !TextUtils.equals("前复权", newDataType);
        IndexFactory.getIndexConfig("复权").setIndexValues(new IndexSetting[]{new IndexSetting(isKlineB ? 1 : 0)});
        updateFqType();
        try {
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-way mapping on the stored setting: 0 gives KLINEB and every other value gives KLINE.
     */
    private void updateFqType() {
        final boolean isKlineB = 0 == IndexFactory.getIndexConfig("复权").getIndexValues()[0].value;
        updateKlineServiceType(isKlineB ? KlineServiceType.KLINEB : KlineServiceType.KLINE);
    }


    /**
     * The trade table is a vertical list stacked from the end, so its last rows are in view. When
     * scrolling settles with row 0 visible, older ticks are requested from the tick data center,
     * with this view as the response listener. Nested scrolling is turned off for the table.
     */
    private void initQuoteTradeTab() {
        tradeLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tradeLinearLayoutManager.setStackFromEnd(true);
        quoteTradeDetailAdp = new QuoteTradeAdp(getContext(), MessageType.TYPE_QUOTE_TRADE_DETAIL_A, false);
        rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);
        rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstItemPosition = tradeLinearLayoutManager.findFirstVisibleItemPosition();
                    if (firstItemPosition == 0) {
                        ExtraDataCenterFactory.getDataCenter(contractMarket, contractCode, SubscribeType.TICK)
                                .addExtraResponseListener(QuoteChartView.this)
                                .queryHistoryTick();
                    }
                }
            }
        });
        rvQuoteTradeDetail.setNestedScrollingEnabled(false);
    }


    /**
     * Loads trade status and trade rows from the providers' current data first, so the cell shows
     * what they already hold before the base subscription starts.
     */
    @Override
    protected void subscribeQuote() {
        showTradeStatus();
        showTradeDetail();
        super.subscribeQuote();
    }

    /**
     * Reads the status held by this contract's INSTSTATUS provider into the base field, then calls
     * the status hook, which is empty here.
     */
    private void showTradeStatus() {
        typeInstStatus = ((InstStatusDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.INSTSTATUS)).getData();
        updateTypeInstStatusData();
    }

    /**
     * Loads tick rows from this contract's tick provider. An empty list is padded with 30 blank
     * QuoteTradeData rows so the table shows placeholder lines, and those rows are added to the
     * list the provider returned.
     */
    private void showTradeDetail() {
        List<QuoteTradeData> quoteTradeDetails = ((TickDataProvider) ExtraDataProviderFactory.getDataProvider(contractMarket, contractCode, SubscribeType.TICK)).getDatas();
        if (ArrayUtils.isEmpty(quoteTradeDetails)) {
            for (int i = 0; i < 30; i++) {
                quoteTradeDetails.add(new QuoteTradeData());
            }
        }
        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setItems(quoteTradeDetails, true);
        }
    }

    /**
     * Only common stocks request trade statistics. The presenter reports back through this view's
     * IView methods, which are all empty here.
     */
    private void requestByContract() {
        if (!isCommonStock) {
            return;
        }
        new QuoteTradePresenter(this, MessageType.TYPE_QUOTE_TRADE_STATISTICS_A, contractMarket, contractCode).onCreated();
    }

    /**
     * Shows the chart group for the new line type, then switches the data center and fetches;
     * failures are printed and swallowed.
     */
    protected void onChangeLineType(LineType newLineType) {
        this.lineType = newLineType;
        updateLineTypeView();
        try {
            switchQuoteDataCenter();
            fetchNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters each chart from its gesture listener and drops the reference; update methods
     * that null-check the charts then skip them. The paging listener is removed last, so history
     * queries no longer reach this view.
     */
    public void onDestroyView() {
        if (avgVolumeChartView != null) {
            avgGestureListener.unregisterObserver(avgVolumeChartView);
            avgVolumeChartView = null;
        }
        if (avgVolumeChartView5 != null) {
            avg5GestureListener.unregisterObserver(avgVolumeChartView5);
            avgVolumeChartView5 = null;
        }
        if (avgChartView != null) {
            avgGestureListener.unregisterObserver(avgChartView);
            avgChartView = null;
        }
        if (avgChartView5 != null) {
            avg5GestureListener.unregisterObserver(avgChartView5);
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
        klineGestureListener.removePagingListener();
    }

    /**
     * Fetches older K-lines only when a data center exists and reports that more history can be
     * fetched.
     */
    @Override
    public void onQueryHistory() {
        if (quoteDataCenter != null && quoteDataCenter.canFetchHistory()) {
            quoteDataCenter.fetchHistory();
        }
    }

    /**
     * Forward paging sends no request here.
     */
    @Override
    public void onQueryFuture() {
    }

    /**
     * Reclassifies the failed query before handling it. HISTORY stays HISTORY, and any other type
     * becomes NORMAL when this contract's provider is empty, otherwise FUTURE. Example: a failed
     * first load with no data becomes NORMAL, so the charts are cleared, while a failed refresh
     * with data on hand becomes FUTURE and leaves the drawn data alone.
     */
    @Override
    public void processErrorResponse(Throwable e, String contractMarket, String contractCode, LineType lineType, QueryType queryType, KlineServiceType klineType) {
        queryType = queryType != QueryType.HISTORY ? (QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineType).isEmpty() ? QueryType.NORMAL : QueryType.FUTURE) : QueryType.HISTORY;
        super.processErrorResponse(e, contractMarket, contractCode, lineType, queryType, klineType);
        enableFetchHistoryIfNeed(queryType);
        if (LineType.isAvg(lineType)) {
            resetAvgChartView(queryType);
        } else {
            resetKlineChartView(queryType);
        }
    }

    /**
     * A trading-day change reloads the trade rows from the tick provider.
     */
    @Override
    protected void updateTradingDay() {
        showTradeDetail();
    }

    /**
     * Clears both price charts only for NORMAL queries; other query types keep the drawn data.
     */
    private void resetAvgChartView(QueryType queryType) {
        if (queryType == QueryType.NORMAL) {
            avgChartView.clear();
            avgChartView5.clear();
        }
    }

    /**
     * The shared switch is turned back on after a failed history query, so a later history fetch
     * can be attempted.
     */
    private void enableFetchHistoryIfNeed(QueryType queryType) {
        if (queryType == QueryType.HISTORY) {
            SwitcherOfQueryHistory.getInstance().setCanFetch(true);
        }
    }

    /**
     * Draws the intraday charts from the provider for this contract, line type and service type.
     * An empty provider clears them for NORMAL loads, and a missing timerAxis leaves them
     * untouched. Five-day mode uses the provider's previous close and falls back to the field only
     * when it is 0.0. One-day mode first writes the field into the provider, so the price and
     * volume charts get the same value.
     */
    private void updateAvgChart(QueryType queryType) {
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {
            resetAvgChartView(queryType);
            return;
        }
        if (timerAxis == null) {
            return;
        }
        if (LineType.isAvg5d(lineType)) {
            avgChartView5.setPrePrice(dataProvider.getPrePrice() == 0.0f ? prePrice : dataProvider.getPrePrice());
            avgChartView5.setData(buildAvg5dChartData(dataProvider));
            avgVolumeChartView5.setPrePrice(dataProvider.getPrePrice());
            avgVolumeChartView5.setData(build5dVolumeChartData(dataProvider));
        } else {
            dataProvider.setPrePrice(prePrice);

            avgChartView.setPrePrice(prePrice);
            avgChartView.setData(buildAvgChartData(dataProvider));
            avgVolumeChartView.setPrePrice(dataProvider.getPrePrice());
            avgVolumeChartView.setData(buildVolumeChartData(dataProvider));
        }

    }

    /**
     * Updates the two K-line charts for the three query kinds. NORMAL resets the visible window to
     * the new size and redraws both charts. FUTURE records the old size before fixing it, so the
     * charts are told where the new data starts. HISTORY fixes the size for added older data and
     * redraws with the adjusted window. It returns early once the charts are released, in intraday
     * mode, or when the provider is empty.
     */
    private void updateKlineChart(QueryType queryType) {
        if (mainKlineChartView == null || subKlineChartView1 == null) {
            return;
        }
        if (LineType.isAvg(lineType)) {
            return;
        }
        QuoteDataProvider dataProvider = QuoteDataProviderFactory.getDataProvider(contractMarket, contractCode, lineType, klineServiceType);
        if (dataProvider.isEmpty()) {
            resetKlineChartView(queryType);
            return;
        }
        if (queryType == QueryType.NORMAL) {
            klineGestureListener.initDataSize(dataProvider.getDataSize());
            if (mainKlineChartView != null) {
                mainKlineChartView.resetChartView();
                mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex()
                        , mainKlineIndex, lineType, contractMarket, contractCode, klineServiceType);
            }
            if (subKlineChartView1 != null) {
                subKlineChartView1.resetChartView();
                subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex()
                        , subKlineIndex1, lineType, contractMarket, contractCode, klineServiceType);
            }
        } else if (queryType == QueryType.FUTURE) {
            // Must be read before fixDataSizeForFuture changes the size.
            int oldDataSize = klineGestureListener.getDataSize();
            klineGestureListener.fixDataSizeForFuture(dataProvider.getDataSize());
            if (mainKlineChartView != null) {
                mainKlineChartView.notifyHasLatestData(oldDataSize, contractMarket, contractCode,
                        lineType, klineServiceType);
            }
            if (subKlineChartView1 != null) {
                subKlineChartView1.notifyHasLatestData(oldDataSize, contractMarket, contractCode,
                        lineType, klineServiceType);
            }
        } else if (queryType == QueryType.HISTORY) {
            klineGestureListener.fixDataSizeForHistory(dataProvider.getDataSize());
            if (mainKlineChartView != null) {
                mainKlineChartView.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex()
                        , mainKlineIndex, lineType, contractMarket, contractCode, klineServiceType);
            }
            if (subKlineChartView1 != null) {
                subKlineChartView1.updateChartView(klineGestureListener.getStartIndex(), klineGestureListener.getEndIndex()
                        , subKlineIndex1, lineType, contractMarket, contractCode, klineServiceType);
            }
        }
    }

    /**
     * Only a NORMAL load clears the charts and the index-line cache, so the next draw builds fresh
     * calculators.
     */
    protected void resetKlineChartView(QueryType queryType) {
        if (queryType == QueryType.NORMAL) {
            mainKlineChartView.clear();
            subKlineChartView1.clear();
            clearIndexLineData();
        }
    }

    protected void clearIndexLineData() {
        moreColumnIndexLines.clear();
    }

    /**
     * Wraps the provider's points in intraday line data with priceDecimalBitNum decimals. The
     * trading unit is the static data's unit for TD contracts once static data exists, and 1
     * otherwise.
     */
    protected AvgLineChartData buildAvgChartData(QuoteDataProvider dataProvider) {
        List<QuoteData> quoteDataList = dataProvider.getQuoteDataList();
        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, priceDecimalBitNum, dataProvider.getPrePrice(), isTD && aStatic != null ? aStatic.getTradingUnit() : 1);
        data.setQuoteDataList(quoteDataList);
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis(dataProvider));
        return data;
    }

    /**
     * Same as buildAvgChartData, except that the raw quote list is not attached.
     */
    protected AvgLineChartData<DataEntry> buildAvg5dChartData(QuoteDataProvider dataProvider) {
        List<QuoteData> quoteDataList = dataProvider.getQuoteDataList();
        AvgLineChartData<DataEntry> data = ChartUtil.createAvgLineData(isCommonStock, false, quoteDataList, priceDecimalBitNum, dataProvider.getPrePrice(), isTD && aStatic != null ? aStatic.getTradingUnit() : 1);
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis(dataProvider));
        return data;
    }

    /**
     * One-day axis labels come from timerAxis and five-day labels from the provider's trading
     * days; any K-line type yields an empty axis.
     */
    protected AxisX createBottomAxis(QuoteDataProvider dataProvider) {
        switch (lineType) {
            case avg:
                return ChartUtil.createBottomAxisOfAvg(timerAxis);
            case avg5d:
                return ChartUtil.createBottomAxisOfAvg5d(dataProvider.getTradingDays());
        }
        return new AxisX(new ArrayList<>());
    }

    /**
     * One-day volume data with fixed grey bottom labels, the theme's left-axis label color and the
     * default volume formatter.
     */
    protected VolumeChartData buildVolumeChartData(QuoteDataProvider dataProvider) {
        VolumeChartData data = ChartUtil.createVolumeLineData(dataProvider.getQuoteDataList());
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis(dataProvider));
        data.getAxisXBottom().setLabelColor(Color.parseColor("#A6A9B6"));
        AxisY axisYLeft = data.getAxisYLeft();
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return data;
    }

    /**
     * Five-day counterpart built with createVolumeLineData5 and styled the same way.
     */
    protected VolumeChartData build5dVolumeChartData(QuoteDataProvider dataProvider) {
        VolumeChartData data = ChartUtil.createVolumeLineData5(dataProvider.getQuoteDataList());
        data.setTimerAxis(timerAxis);
        data.setAxisXBottom(createBottomAxis(dataProvider));
        data.getAxisXBottom().setLabelColor(Color.parseColor("#A6A9B6"));
        AxisY axisYLeft = data.getAxisYLeft();
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        axisYLeft.setLabelColor(ThemeConfig.themeConfig.kline.axis_label_color);
        return data;
    }

    /**
     * Shows the trade table unless showNotGradeDetail is true.
     */
    protected void updatePortView() {
        ViewUtils.setVisibility(llQuoteTrade, showNotGradeDetail ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows exactly one chart group for the line type. The one-day branch also reapplies the trade
     * table state, and the five-day branch leaves it unchanged. K-line types send the current main
     * index through chartListener, so the main chart switches to it for this contract and line
     * type.
     */
    private void updateLineTypeView() {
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
                chartListener.onMainKLineIndexSwitched("", mainKlineIndex);
                ViewUtils.setVisibility(vgAvgContainer, View.GONE);
                ViewUtils.setVisibility(vgAvgContainer5, View.GONE);
                ViewUtils.setVisibility(vgKlineContainer, View.VISIBLE);
                break;
        }
    }


    protected void switchOptionalStatus() {

    }

    /**
     * Returns contract identity, prices, quote objects and market flags to their defaults and
     * marks the view unsubscribed.
     */
    protected void resetAll() {
        contractName = null;
        contractCode = null;
        contractMarket = null;

        preTradingDay = 0;
        tradingDay = 0;
        openPrice = 0.0f;
        prePrice = 0;
        latestPrice = 0;
        tradeTime = null;
        dyna = null;
        aStatic = null;
        statistics = null;
        typeInstStatus = null;
        quoteTradeDataList = null;


        timerAxis = null;

        isPlate = false;
        isIndex = false;
        isCommonStock = false;
        isUS = false;
        isHK = false;
        isTD = false;
        isHS = false;
        subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    }

    /**
     * Hides highlights on all three gesture listeners, clears every chart and resets the highlight
     * state. Every step is null-checked, so it can run after onDestroyView.
     */
    private void resetChartView() {
        if (avgGestureListener != null) {
            avgGestureListener.hideHighlight();
        }
        if (avg5GestureListener != null) {
            avg5GestureListener.hideHighlight();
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
    }


    /**
     * Pads the dyna sell and buy price and volume lists to five levels each, reading through
     * ArrayUtils by index. A null dyna passes null lists to those reads. The levels are packed
     * into a QuoteGradeData together with the previous close.
     */
    protected void updateTradeGrade() {
        List<Double> sellPrice = dyna == null ? null : dyna.getSellPriceList();
        List<Long> sellVolume = dyna == null ? null : dyna.getSellVolumeList();
        List<Double> buyPrice = dyna == null ? null : dyna.getBuyPriceList();
        List<Long> buyVolume = dyna == null ? null : dyna.getBuyVolumeList();
        List<Double> sellPrices1 = new ArrayList<>();
        List<Long> sellVolumes1 = new ArrayList<>();
        List<Double> buyPrices1 = new ArrayList<>();
        List<Long> buyVolumes1 = new ArrayList<>();
        for (int index = 0; index < 5; index++) {
            sellPrices1.add(ArrayUtils.getDoubleItem(sellPrice, index));
        }
        for (int index = 0; index < 5; index++) {
            sellVolumes1.add(ArrayUtils.getLongItem(sellVolume, index));
        }
        for (int index = 0; index < 5; index++) {
            buyPrices1.add(ArrayUtils.getDoubleItem(buyPrice, index));
        }
        for (int index = 0; index < 5; index++) {
            buyVolumes1.add(ArrayUtils.getLongItem(buyVolume, index));
        }
        QuoteGradeData gradeData = new QuoteGradeData();
        gradeData.prePrice = prePrice;
        gradeData.setBuyPrice(buyPrices1);
        gradeData.setBuyVolume(buyVolumes1);
        gradeData.setSellPrice(sellPrices1);
        gradeData.setSellVolume(sellVolumes1);
    }

    /**
     * Runs only once static data exists. It passes the price decimals to the trade table and both
     * K-line charts, refreshes the trade table visibility and time axis, and shows the exchange id
     * upper-cased as the tag when present.
     */
    @Override
    protected void updateStaticData() {
        if (aStatic == null) {
            return;
        }
        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (mainKlineChartView != null) {
            mainKlineChartView.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        if (subKlineChartView1 != null) {
            subKlineChartView1.setPriceDecimalBitNum(priceDecimalBitNum);
        }
        updatePortView();
        updateTimerAxis();
        if (!TextUtils.isEmpty(aStatic.getExchangeID())) {
            nvTagView.setText(aStatic.getExchangeID().toUpperCase());
        }

    }

    /**
     * Passes the previous close to the trade table and rebuilds the time axis. If the statistics
     * carry an exchange id, it is shown upper-cased as the tag.
     */
    @Override
    protected void updateStatisticsData() {
        if (quoteTradeDetailAdp != null) {
            quoteTradeDetailAdp.setPrePrice(prePrice);
        }
        updateTimerAxis();
        if (statistics != null && !TextUtils.isEmpty(statistics.getExchangeID())) {
            nvTagView.setText(statistics.getExchangeID().toUpperCase());
        }
    }


    @Override
    protected void updateTypeInstStatusData() {

    }

    /**
     * On each dyna update the one-day charts get the current previous close, then the order-book
     * levels and header prices are refreshed.
     */
    @Override
    protected void updateDynaData() {
        if (dyna == null) {
            return;
        }
        if (avgChartView != null) {
            avgChartView.setPrePrice(prePrice);
        }
        if (avgVolumeChartView != null) {
            avgVolumeChartView.setPrePrice(prePrice);
        }
        updateTradeGrade();
        updateStockPriceInfo();
    }

    /**
     * Skipped while the previous close is 0.0, because change and rate need a base. Example: a
     * last price of 10.50 against a previous close of 10.00 gives a change of 0.50. The rate
     * string from calculatePercent goes into both rate fields, formatUDR adds a plus sign to
     * positive rates, and an empty string shows "--" in the neutral color.
     */
    private void updateStockPriceInfo() {
        if (dyna == null) {
            return;
        }
        if (prePrice == 0.0f) {
            return;
        }

        DataHelper.setNum(nvPriceView1, dyna.getLastPrice(), prePrice, true);
        DataHelper.setNum(nvPriceView2, dyna.getLastPrice(), prePrice, true);
        double priceUpDown = dyna.getLastPrice() - prePrice;
        DataHelper.setNum(nvPriceUpDownView1, priceUpDown, 0, true);
        DataHelper.setNum(nvPriceUpDownView2, priceUpDown, 0, true);
        String priceDownPre = DataHelper.calculatePercent(priceUpDown, prePrice);
        if (TextUtils.isEmpty(priceDownPre)) {
            DataHelper.setText(nvPriceDownPreView1, "--");
            nvPriceDownPreView1.setTextColor(ColorValue.COLOR_EQUAL);
            DataHelper.setText(nvPriceDownPreView2, "--");
            nvPriceDownPreView2.setTextColor(ColorValue.COLOR_EQUAL);
        } else {
            DataHelper.setRate(nvPriceDownPreView1, priceDownPre, 0, true);
            DataHelper.setRate(nvPriceDownPreView2, priceDownPre, 0, true);
            nvPriceDownPreView1.setText(formatUDR((String) nvPriceDownPreView1.getText()));
            nvPriceDownPreView2.setText(formatUDR((String) nvPriceDownPreView2.getText()));
        }
    }

    /**
     * Prefixes "+" when the text has no sign and its number without "%" is above zero. Example:
     * "2.35%" becomes "+2.35%", while "0.00%", "-1.20%" and unparseable text come back as given.
     */
    private String formatUDR(String udr) {
        try {
            if (!udr.contains("+") && !udr.contains("-")) {
                if (Double.parseDouble(udr.replace("%", "")) > 0) {
                    return "+" + udr;
                }
            }
        } catch (Exception e) {

        }
        return udr;
    }

    /**
     * True while the K-line listener reports that a highlight is shown.
     */
    public boolean klineShowHighlight() {
        return klineGestureListener != null && klineGestureListener.isShowingHighlight();
    }

    /**
     * Adds the latest tick batch to the trade table. For a history batch the list is then scrolled
     * by the visible span plus the batch size: with rows 0 to 9 showing and 20 rows added, it
     * scrolls to 9 + 20 - 1 = 28, never below 0. For live ticks the list follows to the last row
     * only when the last row was visible before the add.
     */
    @Override
    protected synchronized void updateTicksData() {
        int curLastVisiblePosition, firstVisiblePosition;
        if (ArrayUtils.isEmpty(quoteTradeDataList)) {
            return;
        }
        curLastVisiblePosition = tradeLinearLayoutManager.findLastVisibleItemPosition();
        firstVisiblePosition = tradeLinearLayoutManager.findFirstVisibleItemPosition();
        if (isTradeDetailHistory) {
            quoteTradeDetailAdp.addItems(quoteTradeDataList, false, true);
            int newPosition = curLastVisiblePosition - firstVisiblePosition + quoteTradeDataList.size() - 1;
            newPosition = Math.max(0, newPosition);
            rvQuoteTradeDetail.scrollToPosition(newPosition);
        } else {
            // Checked before the add, so only a user already at the bottom is carried along.
            boolean canScroll = curLastVisiblePosition >= tradeLinearLayoutManager.getItemCount() - 1;
            quoteTradeDetailAdp.addItems(quoteTradeDataList, true, true);
            int loc = quoteTradeDetailAdp.getItemCount() - 1;
            if (canScroll && loc >= 0) {
                rvQuoteTradeDetail.scrollToPosition(loc);
            }
        }
    }

    /**
     * Drops results for another contract, line type or service type, such as responses for a row
     * this recycled cell showed before. Intraday types go to updateAvgChart and the rest to
     * updateKlineChart.
     */
    @Override
    protected synchronized void updateChart(String contractMarket, String contractCode, LineType lineType,
                                            QueryType queryType, KlineServiceType klineServiceType) {
        if (!isCurrentQuoteWithLineType(contractMarket, contractCode, lineType, klineServiceType)) {
            return;
        }
        if (LineType.isAvg(lineType)) {
            updateAvgChart(queryType);
        } else {
            updateKlineChart(queryType);
        }
    }


    @Override
    public void dragMainKlineView() {

    }

    public void onRtnDyna(MCommonStockInfo commonStockInfo) {

    }

    @Override
    public void showLoading(MessageType type, LoadType loadType) {

    }

    @Override
    public void showData(MessageType type, LoadType loadType, TradeStatisticsData data) {
    }

    @Override
    public void showDatas(MessageType type, LoadType loadType, List<TradeStatisticsData> datas) {

    }

    @Override
    public void showError(MessageType type, LoadType loadType) {

    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {

    }

    @Override
    public void showHighlight(int index) {

    }

    /**
     * Switches the main chart's index unless the index is empty or already current. For the one
     * index name tested here, it is first removed from the stored list of closed indexes, and that
     * list is saved back to preferences.
     */
    protected void switchIndex(String index) {
        if (TextUtils.isEmpty(index)) {
            return;
        }
        if (TextUtils.equals("神奇九转", index)) {
            List<String> closeKlineIndexList = IndexFactory.getCloseKlineIndex(getContext());
            if (closeKlineIndexList.contains(index)) {
                closeKlineIndexList.remove(index);
                String[] closeKlineIndexArray = closeKlineIndexList.toArray(new String[0]);
                PreferencesUtil.saveStringArray(getContext(), "key_close_kline_index_list", closeKlineIndexArray);
            }
        }
        if (lineType == LineType.k1d && TextUtils.equals(index, mainKlineIndex)) {
            return;
        }
        if (TextUtils.equals(index, mainKlineIndex)) {
            return;
        }
        chartListener.onMainKLineIndexSwitched(mainKlineIndex, index);
    }

    /**
     * Both getters read from the main chart, so they need it not yet released by onDestroyView.
     */
    @Override
    public String getIndexName() {
        return mainKlineChartView.getIndexName();
    }

    @Override
    public LineType getLineType() {
        return mainKlineChartView.getLineType();
    }

    public void updateMainSortTabs() {
    }
}
