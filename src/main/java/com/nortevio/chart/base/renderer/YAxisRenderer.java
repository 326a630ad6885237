/*
 * Turns a value range into evenly spaced label values stored on the YAxis, then draws the labels,
 * the axis line and horizontal grid lines at those values. computeAxis must run first: it fills
 * mEntries and mEntryCount, which getLabelPositions, drawYLabels and renderGridLines all read.
 * Positions go through the Transformer, so its mapping must already be prepared for the same
 * range, or labels and grid lines land away from their values.
 */
package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

/**
 * Works out a y axis' labels for a value range and draws them with the axis line and the
 * horizontal grid lines.
 */
public class YAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mYAxis = yAxis;
        this.mTrans = trans;
        // Grid lines are drawn as strokes, using the width set in renderGridLines.
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * labelCount labels evenly spaced from min to max, both included.
     */
    public void computeAxis(float min, float max) {
        int count = mYAxis.getLabelCount();
        // Example: min 10, max 20 and count 3 give step 5 and entries 10, 15, 20; entries rise
        // from min, so the last one is the max.
        float step = (max - min) / (count - 1);
        mYAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mYAxis.mEntries[i] = min + step * i;
        }
        mYAxis.mEntryCount = count;
    }

    /**
     * The pixel positions (x, y pairs) of the labels' values.
     */
    protected float[] getLabelPositions() {
        // Only the y slots are filled; the x slots stay 0 and are mapped to a pixel too, but
        // nothing reads them.
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float xPos;
        if (left) {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            // Inside the chart the text starts xOffset to the right of the left offset; outside it
            // is right-aligned so it ends xOffset to the left of it, in the margin.
            xPos = inside ? mViewPortHandler.offsetLeft() + mYAxis.getXOffset() : mViewPortHandler.offsetLeft() - mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // The right axis mirrors this around the content's right edge.
            xPos = inside ? mViewPortHandler.contentRight() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        }
        // The baseline is pushed down by a fraction of the text height so the label sits about
        // centred on its value's line; a 10 px text height gives a 4 px shift.
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f;
        drawYLabels(c, xPos, getLabelPositions(), offset);
    }

    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            // With the top label turned off, the loop stops before the last entry, which
            // computeAxis set to the range's max.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        // A left axis runs along the content's left edge, any other along its right edge, over the
        // full content height.
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        float[] positions = getLabelPositions();
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = positions[i * 2 + 1];
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }
}
