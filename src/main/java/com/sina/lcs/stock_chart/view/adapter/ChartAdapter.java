package com.sina.lcs.stock_chart.view.adapter;

import com.nortevio.chart.model.LineType;
import com.sina.lcs.stock_chart.model.CategoryInfo;
import com.sina.lcs.stock_chart.model.FQType;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.model.TimerAxis;
import com.sina.lcs.stock_chart.view.ChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * The data a chart view draws: the quotes of one stock and period, laid out on its trading minutes
 * and measured against the previous close. Changes redraw the view it is set on.
 */
public abstract class ChartAdapter {
    protected List<QuoteData> data = new ArrayList<>();
    protected CategoryInfo categoryInfo;
    protected TimerAxis timerAxis;
    protected LineType lineType;
    protected FQType fqType;
    protected double preClose = Double.NaN;
    private ChartView<?> chartView;

    public void setChartView(ChartView<?> chartView) {
        this.chartView = chartView;
    }

    public void setData(List<QuoteData> data, CategoryInfo categoryInfo, LineType lineType) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.categoryInfo = categoryInfo;
        this.lineType = lineType;
        notifyDataSetChanged();
    }

    public List<QuoteData> getData() {
        return data;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setTimerAxis(TimerAxis timerAxis) {
        this.timerAxis = timerAxis;
    }

    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
    }

    public void setFqType(FQType fqType) {
        this.fqType = fqType;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public double getPreClose() {
        return preClose;
    }

    /** Points of a full day on the x axis: the trading minutes, or the data when it has more. */
    public int getMaxPoints() {
        int minutes = timerAxis == null ? 0 : timerAxis.getMinutes();
        return Math.max(minutes, data.size());
    }

    public void notifyDataSetChanged() {
        if (chartView != null) {
            chartView.postInvalidate();
        }
    }
}
