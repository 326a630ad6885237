/*
 * A line's drawing settings, which DataRenderer.drawLines reads for each set: width, dash, circles
 * and a fill. The fill is drawn only when it is enabled and a target label is set. That label must
 * exactly match another set in the same LineData, or nothing is filled. The fill colour starts at
 * 0, which is transparent, until it is set.
 */
package com.nortevio.chart.base.data;

import android.graphics.DashPathEffect;

import java.util.List;

/**
 * A line, optionally dashed, with circles at its points and a fill towards another line.
 */
public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 1f;
    private DashPathEffect mDashPathEffect;
    /**
     * Circles are off by default and have a radius of 2 when on.
     */
    private boolean mDrawCircles;
    private float mCircleRadius = 2f;
    private boolean mDrawFilled;
    private int mFillColor;
    private String mFillToLineLabel;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // One dash then one gap, repeating; (10, 5, 0) gives 10-pixel dashes with 5-pixel gaps,
        // starting at the beginning of the pattern.
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean drawCircles) {
        mDrawCircles = drawCircles;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /**
     * The fill runs to the line with this label instead of the bottom of the content.
     */
    public void setDrawFilledToLineLabel(String label) {
        mFillToLineLabel = label;
    }

    public String getDrawFilledToLineLabel() {
        return mFillToLineLabel;
    }
}
