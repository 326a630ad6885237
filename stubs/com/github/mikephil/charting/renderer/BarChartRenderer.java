// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Each entry as a bar from 0 to its y, barWidth wide around its x, in the data set's colour for its index. */
public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        int index = 0;
        for (BarDataSet set : mChart.getData().getDataSets()) {
            drawDataSet(c, set, index++);
        }
    }

    /**
     * The index is ignored here, while the library uses it to pick that data set's bar buffer.
     */
    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawRect(barRect(dataSet, dataSet.getEntryForIndex(i)), mRenderPaint);
        }
    }

    /** The pixel rectangle of one bar. */
    protected RectF barRect(BarDataSet dataSet, BarEntry e) {
        float half = mChart.getData().getBarWidth() / 2f;
        float[] pts = {e.getX() - half, 0f, e.getX() + half, e.getY() * mAnimator.getPhaseY()};
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);
        RectF rect = new RectF(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
        return rect;
    }

    @Override
    public void drawValues(Canvas c) {
        int index = 0;
        for (BarDataSet set : mChart.getData().getDataSets()) {
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                IValueFormatter formatter = set.getValueFormatter();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    RectF rect = barRect(set, e);
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler) : String.valueOf(e.getY());
                    // The text always sits 2 dp above the rectangle's top, even for bars below
                    // zero or outside the view port; the library puts the values of negative bars
                    // below them and skips bars that are out of bounds.
                    c.drawText(text, rect.centerX(), rect.top - Utils.convertDpToPixel(2f), mValuePaint);
                }
            }
            index++;
        }
    }
}
