package com.sina.lcs.stock_chart.widget;

import android.content.Context;

import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.sina.lcs.stock_chart.listener.CrossLineDataListener;
import com.sina.lcs.stock_chart.model.QuoteData;

/**
 * The crosshair marker of the intraday chart: it hands the quote under the crosshair to the
 * screen when the screen is a CrossLineDataListener, and sits centred above the point.
 */
public class AvgMarkView extends MarkerView {

    public AvgMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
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
