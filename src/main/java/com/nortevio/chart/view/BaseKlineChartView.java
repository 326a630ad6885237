/*
 * Abstract base for K-line charts combined with indicators. updateChartView stores the market,
 * contract, line type and service type keys that pick the shared QuoteDataProvider, and it sets up
 * the label renderer. When the provider has data, it also stores the visible index window,
 * computes indicator values and calls reRenderData. reRenderData lets the subclass update the left
 * axis and build the CombinedData for that window, then sets the data and posts a redraw. Gesture
 * updates move the window. Data, setting and index-switch notifications recompute only when their
 * keys or index name match the current state. buildLineData slices indicator series to the window,
 * and drawIndexLabel formats the values at the last or highlighted position for the top label
 * strip.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.ColourLineEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLabel;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.renderer.HighlightLabelRenderer;
import com.nortevio.chart.renderer.IndexLabelRendererBase;
import com.nortevio.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * K线及指标组合图的基类
 */
public abstract class BaseKlineChartView extends CombinedChart implements KlineChartGestureListener.GestureObserver {
    /**
     * 用于设置label对应功能的在main或者sub的哪一个View上
     */
    public static final int MAINKLINE = 1;
    public static final int SUBKLINE1 = 2;
    public static final int SUBKLINE2 = 3;
    protected final String TAG = getClass().getSimpleName();
    protected static final String X_VALUE_PATTERN_DK = "yyyy/MM/dd";
    protected static final String X_VALUE_PATTERN_MK = "yyyy/MM/dd HH:mm";
    protected static final String X_VALUE_PATTERN_HH_MM = "HH:mm";
    public boolean isExpand;
    /**
     * Stays "EMPTY" until updateChartView or switchIndex sets a real index name.
     */
    protected String indexName = "EMPTY";
    protected boolean drawBottomLabel = false;
    protected boolean drawIndexLabel = true;
    /**
     * startIndex and endIndex form a half-open window [startIndex, endIndex) over the provider's
     * data, because the builders stop before endIndex and the label code uses endIndex - 1.
     */
    protected int startIndex;
    protected int endIndex;
    /**
     * Only read when a label renderer is created, so a change takes effect at the next
     * updateChartView or switchIndex.
     */
    protected int priceDecimalBitNum = 2;//默认保留2位小数点
    protected boolean isPort;
    /**
     * When set and a callback exists, indicator lines come from the callback rather than from
     * IndexFactory.
     */
    protected boolean userSimple = false;

    protected HighlightLabelRenderer highlightLabelRenderer;

    protected IndexLabelRendererBase indexLabelRenderer;


    /**
     * for compute index line
     */
    protected String market;
    protected String contractCode;
    protected LineType lineType;
    protected KlineServiceType klineServiceType;

    /**
     * labelBtnWidth, labelBarWidthRight and labelBarHeight are filled by setMainLabelView or
     * setSubLabelView and passed to the index label renderer.
     */
    protected float labelBtnWidth;
    protected float labelBarWidthRight;
    protected float labelBarHeight;
    protected Context context;
    protected OnIndexLineCallback indexLineCallback;


    public BaseKlineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Orientation is read once here and is not refreshed afterwards.
        isPort = SysUtils.isPort(context);
        highlightLabelRenderer = new HighlightLabelRenderer(this, null);
    }

    public void setUserSimple(boolean userSimple) {
        this.userSimple = userSimple;
    }

    public void setOnIndexLineCallback(OnIndexLineCallback callback) {
        this.indexLineCallback = callback;
    }

    public BaseKlineChartView(Context context) {
        this(context, null);
    }

    public BaseKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setDrawBottomLabel(boolean drawCut) {
        this.drawBottomLabel = drawCut;
    }

    public void setDrawIndexLabel(boolean drawIndexLabel) {
        this.drawIndexLabel = drawIndexLabel;
    }

    /**
     * 用于绘制的初始化方式，调用之后，会自动计算指标线，填充并invalidate自身
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public final void updateChartView(int startIndex, int endIndex, String indexName, LineType lineType,
                                      String market, String contractCode, KlineServiceType klineServiceType) {
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexName = indexName;
        this.klineServiceType = klineServiceType;
        // The keys and the label renderer are set even when the provider is empty, so later
        // isValidState checks use the new keys and data arriving through notifyHasLatestData is
        // labelled for this index. The indices stay as they were.
        indexLabelRenderer = IndexLabelRendererBase.getIndexLabelRenderer(this.indexName, mAxisLeft, mViewPortHandler, priceDecimalBitNum);
        if (getDataProvider().isEmpty()) {
            return;
        }
        // The window is stored before rendering because reRenderData reads the fields. Indicators
        // are computed first so buildChartData sees current values.
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        computeIndexLineData();
        reRenderData();
    }

    /**
     * 重置chat图
     */
    public final void resetChartView() {
        resetScaleX();
        // Together with the scale reset, this returns the chart to its non-full-screen default.
        setFullScreen(false);
    }

    /**
     * 用于数据填充或者移动结束之后调用
     */
    protected void reRenderData() {
        try {
            if (getDataProvider().isEmpty()) {
                return;
            }
            int startIndex = this.startIndex;
            int endIndex = this.endIndex;
            updateLeftAxis();
            setData(buildChartData(startIndex, endIndex));
            postInvalidate();
        } catch (Exception e) {
            Log.e(TAG, "reRenderData error ", e);
        }
    }

    protected final QuoteDataProvider getDataProvider() {
        // The provider is looked up from the four current keys on every call, so changing the keys
        // switches datasets.
        return QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
    }

    private void computeIndexLineData() {
        QuoteDataProvider dataProvider = getDataProvider();
        if (dataProvider.isEmpty()) {
            return;
        }
        if (userSimple && this.indexLineCallback != null) {
            this.indexLineCallback.onIndexLine(this.indexName, market, contractCode)
                    .computeIndexData(dataProvider.getQuoteDataList(), market, contractCode, lineType, klineServiceType);
        } else {
            // Unknown index names compute nothing, and buildLineData then yields an empty
            // LineData.
            if (IndexFactory.isValidIndexLine(this.indexName)) {
                IndexFactory.getIndexLine(indexName)
                        .computeIndexData(dataProvider.getQuoteDataList(), market, contractCode, lineType, klineServiceType);
            }
        }

    }

    @Override
    public final void updateChart(int startIndex, int endIndex, String action) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // action must not be null. "drag" leaves full screen, "scale" enters it, and any other
        // value leaves the mode unchanged.
        if (action.equals("drag")) {
            setFullScreen(false);
        } else if (action.equals("scale")) {
            setFullScreen(true);
        }
        reRenderData();
    }

    /**
     * 通知获取到了最新数据
     */
    public final void notifyHasLatestData(int latestEndIndex, String market,
                                          String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        if (!isValidState(market, contractCode, lineType, klineServiceType)) {
            return;
        }
        // Follows new data only when the window ends at the old data end. If the user has scrolled
        // back, the view stays where it is.
        if (endIndex != latestEndIndex) {
            return;
        }
        int dataSize = getDataProvider().getDataSize();
        // The window width is kept and shifted to the new end. With start 100, end 160 and a new
        // size of 165, the window becomes 105..165.
        int length = endIndex - startIndex;
        endIndex = dataSize;
        startIndex = dataSize - length;
        computeIndexLineData();
        reRenderData();
    }

    private boolean isValidState(String market, String contractCode,
                                 LineType lineType, KlineServiceType klineServiceType) {
        return TextUtils.equals(this.market, market) &&
                TextUtils.equals(this.contractCode, contractCode) &&
                this.lineType == lineType && this.klineServiceType == klineServiceType;
    }

    public final void notifyIndexSettingChanged(String indexName) {
        // Only the index currently shown reacts to a setting change.
        if (!TextUtils.equals(this.indexName, indexName)) {
            return;
        }
        computeIndexLineData();
        reRenderData();
    }


    public final void switchIndex(String indexName, String market,
                                  String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        if (!isValidState(market, contractCode, lineType, klineServiceType)) {
            return;
        }
        // Switching to the same index is a no-op, so nothing is recomputed.
        if (TextUtils.equals(this.indexName, indexName)) {
            return;
        }
        this.indexName = indexName;
        // The renderer is replaced so the value formatter and label layout match the new index.
        indexLabelRenderer = IndexLabelRendererBase.getIndexLabelRenderer(indexName, mAxisLeft, mViewPortHandler, priceDecimalBitNum);

        computeIndexLineData();
        reRenderData();
    }

    protected final LineData buildLineData(int startXIndex, int endXIndex, IndexLine indexLine, List<QuoteData> quoteDataList) {
        // Fetches this index's series for the current keys. A null indexLine or empty result gives
        // an empty LineData.
        List<IndexLineData> indexLineDataList = indexLine == null ? null : indexLine.getLine(market, contractCode, lineType, klineServiceType);
        List<LineDataSet> dataSets = new ArrayList<>();
        if (ArrayUtils.isEmpty(indexLineDataList)) {
            return new LineData(dataSets);
        }
        //init dataSets
        for (int i = 0, length = indexLineDataList.size(); i < length; i++) {
            IndexLineData indexLineData = indexLineDataList.get(i);
            //过滤非彩色的柱状线
            if (indexLineData.barLine && !indexLineData.colourBar) {
                continue;
            }
            LineDataSet dataSet = newLineDataSetFromIndexData(indexLineData, startXIndex, endXIndex, quoteDataList);
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        // Index lines are excluded from highlighting.
        lineData.setHighlightEnabled(false);
        return lineData;
    }

    private LineDataSet newLineDataSetFromIndexData(IndexLineData indexLineData, int startXIndex, int endXIndex, List<QuoteData> quoteDataList) {
        List<Entry> dataEntries = new ArrayList<>();
        // The end is capped by the series length. xIndex restarts at 0 while i stays absolute:
        // start 100, end 160 and length 150 give i 100..149 mapped to xIndex 0..49. Rejected
        // positions still advance xIndex, leaving gaps.
        int length = Math.min(endXIndex, indexLineData.data.length);
        for (int i = startXIndex, xIndex = 0; i < length; i++, xIndex++) {
            if (!isValidLineData(indexLineData, i)) {
                continue;
            }
            float val = indexLineData.data[i];
            // quoteDataList must hold at least as many items as the capped end, because it is
            // indexed with the same absolute i.
            Entry entry = new ColourLineEntry(xIndex, val, quoteDataList.get(i), i);
            entry.setDateTime(quoteDataList.get(i).getTime().getMillis());
            dataEntries.add(entry);
        }
        if (indexLineData.colourBar) {
            // Coloured bars use the per-entry colour array and never draw circles. Other lines use
            // one colour and their own circle setting.
            return ChartUtil.newLineDataSet(dataEntries, YAxis.AxisDependency.LEFT, indexLineData.name, indexLineData.colors, false);
        } else {
            return ChartUtil.newLineDataSet(dataEntries, YAxis.AxisDependency.LEFT, indexLineData.name, indexLineData.color, indexLineData.drawCircles);
        }
    }

    protected final void drawIndexLabel(Canvas canvas, int startIndex, int endIndex) {
        if (!drawIndexLabel) {
            return;
        }
        // The index-name check is skipped only when the callback path is active.
        if (!userSimple || this.indexLineCallback == null) {
            if (!IndexFactory.isValidIndexLine(indexName)) {
                return;
            }
        }
        List<DataSet> dataSets = new ArrayList<>();
        // MACD lists lines before bars, and other indices list bars first. This order decides the
        // label order and which data set's last entry sets endIndex.
        if (TextUtils.equals("MACD", indexName)) {
            if (hasLineData()) {
                dataSets.addAll(getLineData().getDataSets());
            }
            if (hasBarData()) {
                dataSets.addAll(getBarData().getDataSets());
            }
        } else {
            if (hasBarData()) {
                dataSets.addAll(getBarData().getDataSets());
            }
            if (hasLineData()) {
                dataSets.addAll(getLineData().getDataSets());
            }
        }
        if (dataSets.isEmpty()) {
            return;
        }
        //mark the current xIndex
        endIndex = endIndex - 1;
        //show the last
        if (dataSets.get(0).getEntryCount() != 0) {
            // The first data set's last entry takes precedence, and its xIndex is window-relative
            // like the highlight index below.
            endIndex = dataSets.get(0).getLastEntry().getXIndex();
        }
        //show the current Position
        for (int i = 0; mIndicesToHighlight != null && i < mIndicesToHighlight.length; i++) {
            int xIndex = mIndicesToHighlight[i].getXIndex();
            // A highlight within mDeltaX and within the animated portion replaces the position.
            // With several highlights, the last one that qualifies wins.
            if (xIndex <= mDeltaX && xIndex <= mDeltaX * mAnimator.getPhaseX()) {
                endIndex = xIndex;
            }
        }


        List<IndexLabel> indexLabels = new ArrayList<>();
        ValueFormatter formatter = indexLabelRenderer.getValueFormatter();
        // Only the first MA label keeps its prefix, so MA5, MA10 and MA20 show as "MA5:", "10:"
        // and "20:".
        boolean haveFirstMALabel = false;
        for (DataSet lineDataSet : dataSets) {
            String label = lineDataSet.getLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            //在外面做，保证在内部可以存在不做处理的label
            String showLabel = "";
            if (!haveFirstMALabel && label.startsWith("MA")) {
                showLabel = label + ":";
                haveFirstMALabel = true;
            } else if (label.startsWith("MA")) {
                showLabel = label.replace("MA", "") + ":";
            } else {
                switch (label) {
                    case "OBV":
                    case "BIAS":
                    case "CCI":
                    // These labels get no name prefix, only the value.
                    case "成交量":
                        break;
                    default:
                        showLabel = label + ":";
                        break;
                }
            }
            Entry entry = lineDataSet.getEntryForXIndexWithNull(endIndex);
            float value = entry != null ? entry.getVal() : Float.NaN;
            // A missing entry or a NaN value is shown as "--" after the prefix.
            showLabel = Float.isNaN(value) ? (showLabel + "--") : (showLabel + formatter.getFormattedValue(value, entry, mViewPortHandler));
            indexLabels.add(new IndexLabel(showLabel, lineDataSet.getColor()));
        }
        indexLabelRenderer.drawData(context, canvas, indexLabels, labelBtnWidth, labelBarHeight, labelBarWidthRight, getWidth(), isExpand);
    }

    /**
     * 判断指标线在该位置的数据是否有效
     */
    protected abstract boolean isValidLineData(IndexLineData indexLineData, int index);

    protected abstract CombinedData buildChartData(int startIndex, int endIndex);

    protected abstract void updateLeftAxis();

    @Override
    public void onChartLongClick() {
        // Stops the parent from taking over touch events, so a long press stays with the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onChartDraging() {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void setMainLabelView(View labelBtnView, View view, View labelBarRightView) {
        if (labelBtnView == null) {
            return;
        }
        int leftWidth = 0;
        if (view != null && view.isShown()) {
            // The side view counts only when shown, as its width plus its left margin. Its layout
            // params must be MarginLayoutParams.
            leftWidth = view.getWidth() + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
        }
        labelBtnWidth = labelBtnView.getMeasuredWidth() + leftWidth;
        // labelBarRightView must not be null, since only labelBtnView is checked.
        labelBarWidthRight = labelBarRightView.getMeasuredWidth();
        labelBarHeight = labelBtnView.getContext().getResources().getDimension(R.dimen.quote_main_kline_top_bar_height);
        // Only the top label strip is invalidated.
        invalidate(0, 0, getWidth(), (int) labelBarHeight);
    }

    public void setSubLabelView(View labelBtnView) {
        if (labelBtnView == null) {
            return;
        }
        // Sub charts leave labelBarWidthRight unchanged.
        labelBtnWidth = labelBtnView.getMeasuredWidth();
        labelBarHeight = labelBtnView.getContext().getResources().getDimension(R.dimen.quote_sub_kline_top_bar_height);
        invalidate(0, 0, getWidth(), (int) labelBarHeight);
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }

    @Override
    public int getPriceDecimalBitNum() {
        return priceDecimalBitNum;
    }

    public interface OnIndexLineCallback {
        /**
         * Supplies the IndexLine used for computation when userSimple is set.
         */
        IndexLine onIndexLine(String indexName, String market, String contractCode);
    }
}
