/*
 * Builds and draws the main candlestick chart for the current window of quotes, overlays index
 * lines, and adds extra signal layers on top. buildChartData turns the provider's quote list
 * between startIndex and endIndex into candle and line data. onDrawExtra then paints the VIP index
 * layers, the bottom signal row and the index label over that window. Touch highlights and drags
 * are passed on to an optional ICyqListener, and the highlighted candle is kept in candleEntry for
 * outside readers. Price decimals for labels and the left axis come from the avg-line provider for
 * the same market and contract.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.renderer.YAxisRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.dataProvider.GoldBsProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.listener.ICyqListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.renderer.BdwRenderer;
import com.nortevio.chart.renderer.DkqsRenderer;
import com.nortevio.chart.renderer.GoldBsRenderer;
import com.nortevio.chart.renderer.MagicTdRenderer;
import com.nortevio.chart.renderer.MainKlineBottomRender;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.widget.KlineInfoView;
import com.nortevio.chart.widget.KlineTopInfoView;
import com.nortevio.data.quote.GoldBsData;

import java.util.ArrayList;
import java.util.List;

public class MainKlineChartView extends BaseKlineChartView {

    private static final String X_VALUE_PATTERN_DK = "yyyy/MM/dd";
    private static final String X_VALUE_PATTERN_MK = "yyyy/MM/dd HH:mm";

    public ICyqListener cyqListener;
    private MainKlineBottomRender klineBottomRender;

    private final DefaultYAxisValueFormatter leftAxisValueFormatter = new DefaultYAxisValueFormatter(0);

    /**
     * All four signal renderers get the left-axis transformer in the constructor, so their marks
     * line up with the candles.
     */
    private final GoldBsRenderer goldBsRenderer;
    protected MagicTdRenderer magicTdRenderer;
    private final BdwRenderer bdwRenderer;
    private final DkqsRenderer dkqsRenderer;

    /**
     * Defaults to false, so the bottom signal row stays hidden until canShowAndDrawMagicData(true)
     * is called.
     */
    private boolean canShowAndDraw;
    /**
     * Last candle passed to drawHighlightLabel, or set from outside; it stays null until one of
     * those runs.
     */
    private CandleEntry candleEntry;

    public MainKlineChartView(Context context) {
        this(context, null);
    }

    public MainKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainKlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Transformer trans = getTransformer(YAxis.AxisDependency.LEFT);
        goldBsRenderer = new GoldBsRenderer(context, trans);
        magicTdRenderer = new MagicTdRenderer(context, trans);
        bdwRenderer = new BdwRenderer(context, trans);
        dkqsRenderer = new DkqsRenderer(context, trans);
    }

    public void setAxisRendererLeft(YAxisRenderer rightYAxisRenderer) {
        this.mAxisRendererLeft = rightYAxisRenderer;
    }

    public void setMainKlineBottomRender(MainKlineBottomRender klineBottomRender) {
        this.klineBottomRender = klineBottomRender;
    }

    public MainKlineBottomRender getKlineBottomRender() {
        return klineBottomRender;
    }

    public void setCyqListener(ICyqListener cyqListener) {
        this.cyqListener = cyqListener;
    }

    @Override
    protected CombinedData buildChartData(int startIndex, int endIndex) {
        List<QuoteData> quoteDataList = getDataProvider().getQuoteDataList();

        CandleData candleData = buildCandleData(quoteDataList, startIndex, endIndex);
        CombinedData combinedData = new CombinedData(candleData.getXVals());
        // Index lines come from indexLineCallback only when userSimple is set and a callback
        // exists; otherwise IndexFactory supplies them by the current index name.
        LineData lineData = buildLineData(startIndex, endIndex,
                (userSimple && null != indexLineCallback) ?
                        indexLineCallback.onIndexLine(this.indexName, market, contractCode) :
                        IndexFactory.getIndexLine(this.indexName),
                quoteDataList);
        combinedData.setData(candleData);
        combinedData.setData(lineData);
        //如果是黄金通道, 显示趋势线,U1,U2,L1,L2
        if (TextUtils.equals("黄金通道", this.indexName) && hasPermission(this.indexName)) {
            LineDataSet trendDataSet = lineData.getDataSetByLabel("趋势线", false);
            if (trendDataSet != null) {
                trendDataSet.setLineWidth(1);
                trendDataSet.enableDashedLine(10, 10, 0);
            }

            LineDataSet u1DataSet = lineData.getDataSetByLabel("U1", false);
            if (u1DataSet != null) {
                u1DataSet.setLineWidth(1);
            }

            LineDataSet u2DataSet = lineData.getDataSetByLabel("U2", false);
            if (u2DataSet != null) {
                u2DataSet.setLineWidth(1);
                u2DataSet.setDrawFilled(true);
                u2DataSet.setDrawFilledToLineLabel("U1");
                u2DataSet.setFillColor(Color.parseColor("#d2efd5"));
            }

            LineDataSet l1DataSet = lineData.getDataSetByLabel("L1", false);
            if (l1DataSet != null) {
                l1DataSet.setLineWidth(1);
                l1DataSet.setDrawFilled(true);
                l1DataSet.setDrawFilledToLineLabel("L2");
                l1DataSet.setFillColor(Color.parseColor("#fecfd2"));
            }

            LineDataSet l2DataSet = lineData.getDataSetByLabel("L2", false);
            if (l2DataSet != null) {
                l2DataSet.setLineWidth(1);
            }
            // Sets the styled lineData again after its data sets have been changed.
            combinedData.setData(lineData);
        }
        return combinedData;
    }

    @Override
    public void drawHighlightLabel(Canvas canvas, CandleEntry candleEntity, float contentRate, float y) {
        // Records the highlighted candle so getCandleEntry can return it.
        this.candleEntry = candleEntity;
        // The format string gets its decimal count from the avg provider. For example, 2 decimals
        // gives "%.02f", and a close of 12.3456 prints as "12.35".
        String valueText = DataHelper.format("%.0" + getAvgDataProvider().getPriceDecimalBitNum() + "f", candleEntity.getClose());
        highlightLabelRenderer.drawLeftOrRightHighlightLabel(canvas, contentRate, y, valueText);
        if (drawBottomLabel) {
            // LineType.isRZYJN types get a date-only label; other line types show month, day and
            // time.
            String xText = DateUtils.format(LineType.isRZYJN(lineType) ? X_VALUE_PATTERN_DK : "MM/dd HH:mm", candleEntity.getDateTime());
            highlightLabelRenderer.drawBottomHighlightLabel(canvas, contentRate, Float.NaN, xText, getHeight());
        }
    }

    /**
     * Used for price precision in both the highlight label and the left axis, so the two always
     * show the same number of decimals.
     */
    protected final QuoteDataProvider getAvgDataProvider() {
        return QuoteDataProviderFactory.getDataProvider(market, contractCode, LineType.avg, klineServiceType);
    }

    @Override
    protected void init() {
        // Candles are drawn first and lines second, so index lines appear on top of the candles;
        // the order is set before super.init() runs.
        setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE});
        super.init();
        setMarkerView(new KlineInfoView(this, calculateLabelIndexHeight()));
    }

    /**
     * Returns the top content offset plus 10 plus the height of "A" in the left axis font, which
     * is the vertical space used for the KlineInfoView marker.
     */
    protected float calculateLabelIndexHeight() {
        float offsetTop = mViewPortHandler.offsetTop() + 10;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(mAxisLeft.getTypeface());
        paint.setTextSize(mAxisLeft.getTextSize());

        return offsetTop + Utils.calcTextHeight(paint, "A");
    }

    private boolean hasPermission(String indexName) {
        String funcName = IndexHelper.getFuncNameByIndexName(indexName);
        return UserPermissionHelper.hasPermission(context, funcName);
    }

    /**
     * Draws only when the index is a VIP index and the user has permission for it. The name is
     * first mapped to a code. Only codes 0, 1, 3 and 4 have a draw branch here, so the other names
     * and unknown names (-1) draw nothing in this method. Each renderer gets the full quote list
     * plus the visible start and end index.
     */
    protected void drawVipIndex(Canvas canvas, int startIndex, int endIndex) {
        if (IndexHelper.isVipIndex(indexName) && hasPermission(indexName)) {
            int intIndexName = -1;
            switch (this.indexName) {
                case "黄金BS点":
                    intIndexName = 0;
                    break;
                case "神奇九转":
                    intIndexName = 1;
                    break;
                case "多空":
                    intIndexName = 2;
                    break;
                case "波段王":
                    intIndexName = 3;
                    break;
                case "蓝粉彩带":
                    intIndexName = 4;
                    break;
                case "筹码分布":
                    intIndexName = 5;
                    break;
                case "黄金通道":
                    intIndexName = 6;
                    break;
            }
            switch (intIndexName) {
                case 0:   //画黄金点
                    List<GoldBsData> goldBsDataList =
                            GoldBsProviderFactory.getDataProvider(market, contractCode, lineType).getGoldBsList();
                    goldBsRenderer.drawGoldBsData(canvas, getDataProvider().getQuoteDataList(), goldBsDataList, startIndex, endIndex);
                    break;
                case 1:   //画神奇九转
                    magicTdRenderer.drawMagicTdData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex);
                    break;
                case 3:   // 波段王
                    bdwRenderer.drawBdwData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex);
                    break;
                case 4:   // 蓝粉彩带
                    dkqsRenderer.drawDkqsData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex, true);
                    break;
            }
        }
    }

    @Override
    protected void onDrawExtra(Canvas canvas) {
        // Nothing is drawn until chart data has been set, so the three overlay steps never run on
        // an empty chart.
        if (mDataNotSet) {
            return;
        }
        // Overlays are painted in this order, so the index label ends up above the VIP layer and
        // the bottom signal row.
        drawVipIndex(canvas, startIndex, endIndex);
        drawMainBottomLabel(canvas, startIndex, endIndex);
        drawIndexLabel(canvas, startIndex, endIndex);
    }

    /**
     * 设置信号是否显示
     */
    public void canShowAndDrawMagicData(boolean canShowAndDraw) {
        this.canShowAndDraw = canShowAndDraw;
    }

    /**
     * Does nothing without a bottom renderer. When signals are disabled, it actively hides the
     * signal view instead of just skipping the draw, so a view shown earlier disappears.
     */
    private void drawMainBottomLabel(Canvas canvas, int startIndex, int endIndex) {
        if (klineBottomRender == null) {
            return;
        }
        if (canShowAndDraw) {
            klineBottomRender.drawMagicalData(canvas, getDataProvider().getQuoteDataList(), startIndex, endIndex);
        } else {
            klineBottomRender.hideSignalView();
        }
    }

    @Override
    protected void updateLeftAxis() {
        // The axis formatter is rebuilt with the current price decimals each time the left axis is
        // updated.
        getAxisLeft().setValueFormatter(leftAxisValueFormatter.withDigits(getAvgDataProvider().getPriceDecimalBitNum()));
    }

    @Override
    protected boolean isValidLineData(IndexLineData indexLineData, int index) {
        float floatValue = indexLineData.data[index];
        return !(Float.isNaN(floatValue) || floatValue == 0);
    }

    /**
     * subList gives the quotes from startIndex up to, but not including, endIndex. Each entry's x
     * is its position inside that window, not in the full list. Only the first and last x labels
     * carry a date; the rest are empty. For example, a window of 4 gives [date, "", "", date], and
     * a window of 1 gives one labelled date.
     */
    private CandleData buildCandleData(List<QuoteData> quoteDataList, int startIndex, int endIndex) {
        List<QuoteData> newQuoteDataList = quoteDataList.subList(startIndex, endIndex);
        List<CandleEntry> candleEntities = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        int size = ArrayUtils.getSize(newQuoteDataList);
        CandleEntry entry;
        for (int i = 0; i < size; i++) {
            QuoteData quoteData = newQuoteDataList.get(i);
            float high = quoteData.getHigh();
            float low = quoteData.getLow();
            float open = quoteData.getOpen();
            float close = quoteData.getClose();
            long timestamp = quoteData.getTime().getMillis();

            long volume = quoteData.getVolume();
            float amount = quoteData.getAmount();

            // The QuoteData itself is attached to the entry, so highlight and marker code can read
            // the full quote back from a CandleEntry.
            entry = new CandleEntry(i, high, low, open, close, timestamp, quoteData, volume, amount);
            candleEntities.add(entry);
            if (LineType.isRZYJN(lineType)) {
                if (i == 0 || i == size - 1) {
                    xValues.add(quoteData.getTime().toString("yyyy/MM/dd"));
                } else {
                    xValues.add("");
                }
            } else {
                if (i == 0 || i == size - 1) {
                    xValues.add(quoteData.getTime().toString("yyyy/MM/dd HH:mm"));
                } else {
                    xValues.add("");
                }
            }
        }

        final CandleDataSet candleDataSet = buildCandleDataSetFromEntries(candleEntities);

        CandleData candleData = new CandleData(xValues, candleDataSet);
        candleData.setHighlightEnabled(true);
        return candleData;
    }

    /**
     * Styling comes from the global ThemeConfig kline section. Candles are filled in both
     * directions, and unchanged candles use the immobile colour.
     */
    private CandleDataSet buildCandleDataSetFromEntries(List<CandleEntry> candleEntities) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        CandleDataSet candleDataSet = new CandleDataSet(candleEntities, "CandleData");
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        candleDataSet.setShadowWidth(1f);
        candleDataSet.setDecreasingColor(kline.candle_decreasing_color);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setIncreasingColor(kline.candle_increasing_color);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setHighLightColor(kline.high_light_color);
        candleDataSet.setImmobileColor(kline.candle_immobile_color);
        return candleDataSet;
    }

    public LineType getLineType() {
        return lineType;
    }

    public String getIndexName() {
        return indexName;
    }

    public CandleEntry getCandleEntry() {
        return candleEntry;
    }

    public void setCandleEntry(CandleEntry candleEntry) {
        this.candleEntry = candleEntry;
    }

    protected KlineTopInfoView klineTopInfoView = null;

    public KlineTopInfoView getKlineTopInfoView() {
        return klineTopInfoView;
    }

    public void setKlineTopInfoView(KlineTopInfoView klineTopInfoView) {
        this.klineTopInfoView = klineTopInfoView;
    }

    @Override
    public void showHighlight(MotionEvent event, BarLineChartBase chart) {
        super.showHighlight(event, chart);
        if (cyqListener != null) {
            Highlight highlight = this.getHighlightByTouchPoint(event.getX(), event.getY());
            if (highlight == null) {
                cyqListener.showHighlight(this.endIndex);
            } else {
                cyqListener.showHighlight(startIndex + highlight.getXIndex() + 1);
            }
        }
    }

    @Override
    public void onChartDraging() {
        // The listener is told after the base class has handled the drag.
        super.onChartDraging();
        if (cyqListener != null) {
            cyqListener.dragMainKlineView();
        }
    }
}
