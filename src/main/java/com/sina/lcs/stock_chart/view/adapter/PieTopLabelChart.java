package com.sina.lcs.stock_chart.view.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * The fund-flow pie of the stock page; shows nothing while there is no fund data.
 */
public class PieTopLabelChart extends PieChart {

    public PieTopLabelChart(Context context) {
        super(context);
    }

    public PieTopLabelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the slices so the pie shows empty.
     */
    public void showEmpty() {
        setData(null);
        invalidate();
    }
}
