/*
 * Extends the base chart for CombinedData made of bar, candle and line parts. init adds a
 * DataRenderer tied to this chart, and both data drawing and highlight drawing go to it.
 * getDrawOrder gives the order set through setDrawOrder or, when none was set, bars, candles and
 * lines. The typed getters return null while no data is set.
 */
package com.nortevio.chart.base.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nortevio.chart.base.data.BarData;
import com.nortevio.chart.base.data.CandleData;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.base.renderer.DataRenderer;

/**
 * A chart of candles, bars and lines together, drawn in its draw order.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    /**
     * Used whenever no order has been set; BUBBLE and SCATTER are not in it.
     */
    private static final DrawOrder[] DEFAULT_DRAW_ORDER = {DrawOrder.BAR, DrawOrder.CANDLE, DrawOrder.LINE};

    // set from init(), which runs inside the super constructor, so no initializer here
    protected DrawOrder[] mDrawOrder;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // The base init creates mViewPortHandler, which the renderer takes, so it must run first.
        super.init();
        mRenderer = new DataRenderer(this, mViewPortHandler);
    }

    public void setDrawOrder(DrawOrder[] order) {
        // A null or empty order leaves the current order in place.
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder == null ? DEFAULT_DRAW_ORDER : mDrawOrder;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas);
    }

    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        mRenderer.drawHighlighted(canvas, highlights);
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public CandleData getCandleData() {
        return mData == null ? null : mData.getCandleData();
    }

    /**
     * True only when the line part exists and has at least one data set; hasBarData below follows
     * the same rule.
     */
    public boolean hasLineData() {
        return getLineData() != null && getLineData().getDataSetCount() > 0;
    }

    public boolean hasBarData() {
        return getBarData() != null && getBarData().getDataSetCount() > 0;
    }
}
