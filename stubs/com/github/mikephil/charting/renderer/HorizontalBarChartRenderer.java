// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Bars lying down: x runs up the chart, each bar grows rightwards to its y; values stand right of the bars. */
public class HorizontalBarChartRenderer extends BarChartRenderer {
    public HorizontalBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        int index = 0;
        mValuePaint.setTextAlign(Paint.Align.LEFT);
        for (BarDataSet set : mChart.getData().getDataSets()) {
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                IValueFormatter formatter = set.getValueFormatter();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    RectF rect = barRect(set, e);
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler) : String.valueOf(e.getY());
                    c.drawText(text, rect.right + Utils.convertDpToPixel(2f), rect.centerY() + mValuePaint.getTextSize() / 3, mValuePaint);
                }
            }
            index++;
        }
    }
}
