package com.sina.lcs.stock_chart.widget;

import android.content.Context;

import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.sina.lcs.stock_chart.listener.CrossLineDataListener;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.view.ChartView;

/**
 * The crosshair marker of the intraday chart: it hands the quote under the crosshair to the
 * screen when the screen is a CrossLineDataListener, and sits centred above the point.
 */
public class AvgMarkView extends MarkerView {

    private ChartView<?> chartView;
    private boolean aQuote;

    public AvgMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /** The intraday chart whose crosshair this marker follows. */
    public void bindChartView(ChartView<?> chartView) {
        this.chartView = chartView;
    }

    /** Whether the stock is an A-share one (its volume counted in lots). */
    public void setAQuote(boolean aQuote) {
        this.aQuote = aQuote;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight, float[] touchPoint) {
        if (getContext() instanceof CrossLineDataListener && e != null && e.getData() instanceof QuoteData) {
            ((CrossLineDataListener) getContext()).onCrossDataOnAvg((QuoteData) e.getData(), this);
        }
    }

    @Override
    public int getXOffset() {
        return -getWidth() / 2;
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }
}
