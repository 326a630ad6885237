/*
 * Builds the secondary indicator pane under a candlestick chart. buildChartData takes the window
 * [start, end) of the provider's quotes and resolves an IndexLine for the current indexName. From
 * it, buildBarData makes bar sets for lines flagged barLine, and the line builder makes the line
 * sets; whichever kind has entries receives highlights. The axis hooks calcMinMax,
 * getYMinOfLeftAxis, getYMaxOfLeftAxis and updateLeftAxis set the left axis range, padding and
 * number format for each indicator name. An optional linked MainKlineChartView supplies the date
 * shown in the bottom highlight label.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.BarDataSet;
import com.nortevio.chart.base.data.BarEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.formatter.VolumeValueFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;
import com.nortevio.chart.base.utils.Utils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * k线的技术指标图
 */
public class SubKlineChartView extends BaseKlineChartView {

    /**
     * Optional link to the main chart; when set, drawHighlightLabel takes its date from that
     * chart's candle entry instead of the touched entry.
     */
    private MainKlineChartView mainKlineChartView;
    private final YAxisValueFormatter volumeValueFormatter = new VolumeValueFormatter();
    /**
     * Shared MACD formatter; calcLeftAxisFormatterByMinMax passes it through withDigits each time
     * the axis range is recalculated.
     */
    private final DefaultYAxisValueFormatter macdValueFormatter = new DefaultYAxisValueFormatter(2);
    /**
     * Two-decimal formatter used by every case in updateLeftAxis except MACD and the two cases
     * that use the volume formatter.
     */
    private final DefaultYAxisValueFormatter defaultAxisFormatter = new DefaultYAxisValueFormatter(2);

    public SubKlineChartView(Context context) {
        this(context, null);
    }

    public SubKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubKlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMainKlineChartView(MainKlineChartView mainKlineChartView) {
        this.mainKlineChartView = mainKlineChartView;
    }

    @Override
    protected CombinedData buildChartData(int start, int end) {
        Log.d(TAG, String.format(Locale.getDefault(), "===buildChartData, start:%d, end:%d", start, end));

        List<QuoteData> quoteDataList = getDataProvider().getQuoteDataList();
        // X labels come from the same [start, end) window, so bar and line entries numbered from 0
        // line up with them.
        CombinedData combinedData = new CombinedData(generateXVals(quoteDataList, start, end));
        IndexLine indexLine;
        // With userSimple set and a callback registered, the callback supplies the index line for
        // this market and contract; otherwise the factory looks it up by name. buildBarData
        // returns empty bar data if the result is null.
        if (userSimple && indexLineCallback != null) {
            indexLine = indexLineCallback.onIndexLine(indexName, market, contractCode);
        } else {
            indexLine = IndexFactory.getIndexLine(indexName);
        }

        BarData barData = buildBarData(start, end, indexLine, quoteDataList);
        LineData lineData = buildLineData(start, end, indexLine, quoteDataList);
        // Only one data kind takes highlights: bars when any bar entry exists, otherwise the
        // lines.
        if (barData.getYValCount() > 0) {
            barData.setHighlightEnabled(true);
            lineData.setHighlightEnabled(false);
        } else {
            barData.setHighlightEnabled(false);
            lineData.setHighlightEnabled(true);
        }
        // Both are attached even when empty; init sets the draw order, bars first and then lines.
        combinedData.setData(barData);
        combinedData.setData(lineData);
        return combinedData;
    }

    /**
     * Returns one label per quote in [start, end); only the first and last carry a time, and the
     * middle slots are empty strings. For example, 5 daily quotes give [date, "", "", "", date],
     * and 5 intraday quotes give [date time, "", "", "", date time].
     */
    private List<String> generateXVals(List<QuoteData> quoteDataList, int start, int end) {
        List<String> xVals = new ArrayList<>();
        List<QuoteData> datas = quoteDataList.subList(start, end);
        // Tracks the last format applied so that padding below reuses it.
        String lastFormatTime = "yyyy/MM/dd";
        DateTime lastTime = null;
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            // Middle slots stay blank, so only the endpoints carry a time label.
            if (i > 0 && i < len - 1) {
                //中间不显示时间
                xVals.add("");
                continue;
            }
            QuoteData quoteData = datas.get(i);
            lastTime = quoteData.getTime();
            // Day and longer line types show the date only; every other type shows date and
            // minutes.
            switch (lineType) {
                case k1d:
                case k1w:
                case k1M:
                case k3M:
                case k1y:
                case dkk1d:
                    xVals.add(quoteData.getTime().toString("yyyy/MM/dd"));
                    lastFormatTime = "yyyy/MM/dd";
                    break;
                default:
                    //日期和时间
                    if (i == 0 || i == len - 1) {
                        xVals.add(quoteData.getTime().toString("yyyy/MM/dd HH:mm"));
                        lastFormatTime = "yyyy/MM/dd HH:mm";
                    } else {
                        xVals.add(quoteData.getTime().toString("HH:mm"));
                        lastFormatTime = "HH:mm";
                    }
                    break;
            }
        }
        // Pads the list to at least two labels. A single quote at 10:30 on an intraday line yields
        // two identical "yyyy/MM/dd HH:mm" labels. An empty window has no lastTime, so it uses the
        // current time formatted as yyyy/MM/dd.
        if (xVals.size() < 2) {
            for (int i = xVals.size(); i < 2; i++) {
                if (lastTime == null) {
                    lastTime = new DateTime(new Date());
                }
                xVals.add(lastTime.toString(lastFormatTime));
            }
        }
        return xVals;
    }

    @Override
    protected void init() {
        // Set before super.init(), with BAR ahead of LINE, so the index lines paint over the bars.
        setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
        super.init();
    }

    @Override
    protected void calcMinMax() {
        // Runs after the base range is final, because the MACD digit count depends on the axis
        // maximum and minimum.
        super.calcMinMax();

        calcLeftAxisFormatterByMinMax();
    }

    /**
     * For MACD, picks the decimals from the axis span, with a minimum of two, and applies them to
     * both the axis labels and the index label text; any other index resets the label digits.
     */
    private void calcLeftAxisFormatterByMinMax() {
        //当MACD的左侧坐标精度发生变化时，需要设置对应精度
        if (indexName.equals("MACD")) {
            int digits = Utils.getDecimals(mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
            digits = Math.max(digits, 2);
            getAxisLeft().setValueFormatter(macdValueFormatter.withDigits(digits));
            indexLabelRenderer.setFormatDigits(digits);
        } else {
            indexLabelRenderer.resetFormatDigits();
        }
    }

    @Override
    protected void onDrawExtra(Canvas c) {
        // Nothing is drawn until data is set; after that, the index labels cover the visible
        // window from startIndex to endIndex.
        if (mDataNotSet) return;
        drawIndexLabel(c, startIndex, endIndex);
    }

    @Override
    protected float getYMinOfLeftAxis() {
        float min = super.getYMinOfLeftAxis();
        // Bar data takes precedence over the per-index fixed bounds below.
        if (hasBarData()) {
            //当有BarData时，还需要与BarData的ymin比较
            min = Math.min(getBarData().getYMin(YAxis.AxisDependency.LEFT), min);
        } else if (TextUtils.equals("RSI", indexName)) {
            //RSI指标的左侧显示0
            min = 0f;
        } else if (TextUtils.equals("KDJ", indexName)) {
            // KDJ keeps at least the 10 level in view: a lowest value of 25 gives 10, while -5
            // stays -5.
            min = Math.min(min, 10f);
        }
        return min;
    }

    @Override
    protected float getYMaxOfLeftAxis() {
        float max = super.getYMaxOfLeftAxis();
        if (hasBarData()) {
            //当有BarData时，还需要与BarData的ymax比较
            max = Math.max(getBarData().getYMax(YAxis.AxisDependency.LEFT), max);
        } else if (TextUtils.equals("RSI", indexName)) {
            //RSI指标的左侧显示100
            max = 100f;
        } else if (TextUtils.equals("KDJ", indexName)) {
            // KDJ likewise reaches at least 90 at the top: a highest value of 80 gives 90, while
            // 105 stays 105.
            max = Math.max(max, 90f);
        }
        return max;
    }

    @Override
    protected void updateLeftAxis() {
        // Without an index name nothing is changed; every other case shows two left labels.
        if (TextUtils.isEmpty(indexName)) return;
        YAxis axisLeft = getAxisLeft();
        axisLeft.setLabelCount(2);
        axisLeft.setDrawLabels(true);

        switch (indexName) {
            // RSI gets no padding and the plain format; its 0 to 100 range itself comes from
            // getYMinOfLeftAxis and getYMaxOfLeftAxis.
            case "RSI":
                axisLeft.setStartAtZero(false);
                axisLeft.setSpaceTop(0f);
                axisLeft.setSpaceBottom(0f);
                //设置左侧坐标格式
                axisLeft.setValueFormatter(defaultAxisFormatter);
                axisLeft.resetCustomLabelMinMax();
                break;
            // Only WR sets custom label bounds, 0 to 100. It does not touch start-at-zero or
            // spacing, so values set by an earlier call remain. Every other case except OBV clears
            // the bounds again.
            case "WR":
                axisLeft.setCustomLabelMinMax(0f, 100f);
                axisLeft.setValueFormatter(defaultAxisFormatter);
                break;

            // The index named by this escaped string is anchored at zero, unpadded and uses the
            // volume formatter; buildBarData also colors its bars per quote.
            case "\u6210\u4ea4\u91cf":
                axisLeft.setStartAtZero(true);
                axisLeft.setSpaceTop(0f);
                axisLeft.setSpaceBottom(0f);
                axisLeft.setValueFormatter(volumeValueFormatter);
                axisLeft.resetCustomLabelMinMax();
                break;

            // Like WR, this case leaves start-at-zero and spacing as earlier calls set them.
            case "OBV":
                axisLeft.resetCustomLabelMinMax();
                axisLeft.setValueFormatter(volumeValueFormatter);
                break;

            case "KDJ":
            case "CCI":
                axisLeft.setStartAtZero(false);
                axisLeft.setSpaceTop(0f);
                axisLeft.setSpaceBottom(0f);
                axisLeft.setValueFormatter(defaultAxisFormatter);
                axisLeft.resetCustomLabelMinMax();
                break;

            // MACD starts with the shared formatter; calcLeftAxisFormatterByMinMax then adjusts
            // its digits to the range.
            case "MACD":
                axisLeft.setStartAtZero(false);
                axisLeft.setSpaceTop(10f);
                axisLeft.setSpaceBottom(10f);
                axisLeft.setValueFormatter(macdValueFormatter);
                axisLeft.resetCustomLabelMinMax();
                break;

            default:
                axisLeft.setStartAtZero(false);
                axisLeft.setSpaceTop(10f);
                axisLeft.setSpaceBottom(10f);
                axisLeft.setValueFormatter(defaultAxisFormatter);
                axisLeft.resetCustomLabelMinMax();
                break;
        }
    }

    @Override
    protected boolean isValidLineData(IndexLineData indexLineData, int index) {
        // NaN marks an index slot with no value, and such points count as invalid line data.
        return !Float.isNaN(indexLineData.data[index]);
    }

    /**
     * Creates one BarDataSet for each index line flagged barLine, taking values from [start, end)
     * of its array with x indices from 0. Returns empty bar data, with value text off, when there
     * is no index line or it yields no data.
     */
    private BarData buildBarData(int start, int end, IndexLine indexLine, final List<QuoteData> quoteDataList) {
        BarData barData = new BarData();
        barData.setDrawValues(false);
        List<IndexLineData> dataList = indexLine == null ? null : indexLine.getLine(market, contractCode, lineType, klineServiceType);
        if (ArrayUtils.isEmpty(dataList)) return barData;

        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        for (IndexLineData data : dataList) {
            if (!data.barLine) continue;
            List<BarEntry> entryList = new ArrayList<>();
            float[] dataArr = data.data;
            // The narrowed end carries over to later bar lines. For example, start 10, end 60 and
            // an array of length 50 give entries for 10 to 49 at x 0 to 39.
            end = Math.min(end, dataArr.length);
            // each bar line starts again at start
            for (int index = 0, i = start; i < end; i++, index++) {
                BarEntry entry = new BarEntry(dataArr[i], index);
                // Only the escaped-name index colors each bar from its own quote; other bar sets
                // use the set color.
                if (TextUtils.equals("\u6210\u4ea4\u91cf", indexName)) {
                    setColorOfBarData(quoteDataList, i, entry);
                }
                entryList.add(entry);
            }
            BarDataSet barDataSet = new BarDataSet(entryList, data.name);
            barDataSet.setBarSpacePercent(40);
            barDataSet.setColor(data.color);
            barDataSet.setHighLightColor(ThemeConfig.themeConfig.kline.high_light_color);
            barDataSet.setIncreaseColor(kline.candle_increasing_color);
            barDataSet.setDecreaseColor(kline.candle_decreasing_color);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barData.addDataSet(barDataSet);
        }
        return barData;
    }

    /**
     * quoteIndex is absolute in the full quote list, matching i in buildBarData rather than the
     * window-relative x. A close equal to the open takes the increasing color.
     */
    private void setColorOfBarData(List<QuoteData> quoteDataList, int quoteIndex, BarEntry entry) {
        QuoteData quoteData = quoteDataList.get(quoteIndex);
        if (quoteData.getClose() >= quoteData.getOpen()) {
            entry.setColor(ThemeConfig.themeConfig.kline.candle_increasing_color);
        } else {
            entry.setColor(ThemeConfig.themeConfig.kline.candle_decreasing_color);
        }
    }

    @Override
    public void drawHighlightLabel(Canvas c, Entry e, float x, float y) {
        // Line types for which LineType.isRZYJN holds show yyyy/MM/dd; others show MM/dd HH:mm.
        // Reading the entry from the main chart keeps this label on the same candle as the main
        // pane, and the touched entry is used when no main chart is linked.
        if (drawBottomLabel) {
            Entry entry = mainKlineChartView != null ? mainKlineChartView.getCandleEntry() : e;
            String xLabel = DateUtils.format(LineType.isRZYJN(lineType) ? "yyyy/MM/dd" : "MM/dd HH:mm", entry.getDateTime());
            highlightLabelRenderer.drawBottomHighlightLabel(c, x, Float.NaN, xLabel, getHeight());
        }
    }
}
