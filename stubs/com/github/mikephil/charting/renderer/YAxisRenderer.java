// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: grid lines and labels at its label values, and its line. Before each label the paint gets the axis
 * text colour back, then the axis formatter gives the text (and may change the paint for that label).
 */
public class YAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /** {@code pixelY} gives the pixel height of each label value. */
    public void render(Canvas c, float[] labelValues, float[] pixelY) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        if (mYAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mYAxis.getGridColor());
            mLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mLinePaint.setPathEffect(mYAxis.getGridDashPathEffect());
            for (float y : pixelY) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
            mLinePaint.setPathEffect(null);
        }
        if (mYAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mYAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
            float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
        if (mYAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
            mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mViewPortHandler.contentLeft() - 4 : mViewPortHandler.contentRight() + 4;
            for (int i = 0; i < labelValues.length; i++) {
                mAxisLabelPaint.setColor(mYAxis.getTextColor());
                String text = mYAxis.getFormattedLabel(labelValues[i]);
                c.drawText(text, x, pixelY[i] + mAxisLabelPaint.getTextSize() / 3, mAxisLabelPaint);
            }
        }
    }
}
