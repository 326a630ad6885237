package com.sina.lcs.stock_chart.listener;

import com.sina.lcs.quotation.viewmodel.QuotationChartViewModel;
import com.sina.lcs.stock_chart.view.ChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared by the price and volume charts of an intraday page: a highlight on one shows on both, and
 * the page's chart view model is told whether the highlight is up (showAvgHighLight).
 */
public class AvgChartGestureListener implements ChartView.OnChartGestureListener {
    private final List<ChartView<?>> charts = new ArrayList<>();
    private QuotationChartViewModel quotationChartViewModel;

    public void setQuotationChartViewModel(QuotationChartViewModel model) {
        this.quotationChartViewModel = model;
    }

    /** The charts that share the highlight, handed in when the page builds them. */
    public void setCharts(ChartView<?>... pageCharts) {
        charts.clear();
        Collections.addAll(charts, pageCharts);
    }

    @Override
    public void onHighlight(ChartView<?> chart, int index) {
        if (!charts.contains(chart)) {
            charts.add(chart);
        }
        for (ChartView<?> c : charts) {
            c.highlightIndex(index);
        }
        if (quotationChartViewModel != null) {
            quotationChartViewModel.showAvgHighLight.setValue(true);
        }
    }

    @Override
    public void onGestureEnd(ChartView<?> chart) {
    }

    public void hideHighlight() {
        for (ChartView<?> c : charts) {
            c.hideHighlight();
        }
        if (quotationChartViewModel != null) {
            quotationChartViewModel.showAvgHighLight.setValue(false);
        }
    }
}
