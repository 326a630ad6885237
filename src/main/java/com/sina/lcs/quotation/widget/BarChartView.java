/*
 * Builds one bar data set from a list of BarChartData, colouring each bar by its sign and naming x
 * positions from the items' labels; an optional value formatter must be set before setData for it
 * to apply.
 */
package com.sina.lcs.quotation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.BarChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart of signed values (rises red, falls green) with a label under each bar.
 */
public class BarChartView extends BarChart {
    private IValueFormatter defaultFormater;

    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats the value drawn over each bar.
     */
    public void setDefaultFormater(IValueFormatter formatter) {
        this.defaultFormater = formatter;
    }

    public void setLabelCount(int count) {
        // Passes false so the chart may adjust the count rather than being forced to draw exactly
        // that many labels.
        getXAxis().setLabelCount(count, false);
    }

    public void setData(List<BarChartData> data) {
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        for (BarChartData item : data) {
            entries.add(new BarEntry(item.index, item.value, item.label));
            // Zero counts as a rise, so a value of 0 is drawn red.
            colors.add(getResources().getColor(item.value >= 0 ? R.color.red_rise : R.color.green_fall));
            labels.add(item.label);
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);
        if (defaultFormater != null) {
            dataSet.setValueFormatter(defaultFormater);
        }
        // Labels are looked up by list position, not by item.index: an x of 2.4 rounds to 2 and
        // shows the third item's label, and anything outside 0 to size minus one shows an empty
        // label.
        getXAxis().setValueFormatter((value, axis) -> {
            int i = Math.round(value);
            return i >= 0 && i < labels.size() ? labels.get(i) : "";
        });
        BarData barData = new BarData();
        barData.addDataSet(dataSet);
        setData(barData);
    }
}
