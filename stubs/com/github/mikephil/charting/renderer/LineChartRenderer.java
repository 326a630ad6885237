// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Each data set as a line through its entries (straight or smoothed), with circles and values if asked. */
public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (LineDataSet set : mChart.getData().getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int i = 2; i < pts.length; i += 2) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit at the midway x, each at its own point's height,
                    // with no intensity setting; the library derives them from the neighbouring
                    // points and the set's cubic intensity.
                    float midX = (pts[i - 2] + pts[i]) / 2;
                    path.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
                } else {
                    path.lineTo(pts[i], pts[i + 1]);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < pts.length; i += 2) {
                    c.drawCircle(pts[i], pts[i + 1], Utils.convertDpToPixel(4f), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        int index = 0;
        for (LineDataSet set : mChart.getData().getDataSets()) {
            if (set.isDrawValuesEnabled() && set.getEntryCount() > 0) {
                float[] pts = pixels(set);
                mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                IValueFormatter formatter = set.getValueFormatter();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler) : String.valueOf(e.getY());
                    c.drawText(text, pts[2 * i], pts[2 * i + 1] - Utils.convertDpToPixel(5f), mValuePaint);
                }
            }
            index++;
        }
    }

    private float[] pixels(LineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            // Only the y phase is applied, so an x-phase animation still draws the whole line,
            // while the library cuts the line at the entries the x phase has reached.
            pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }
}
