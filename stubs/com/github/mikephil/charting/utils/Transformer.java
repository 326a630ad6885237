// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.utils;

/**
 * Turns values into pixels in the content rectangle: x runs left to right and y bottom to top, or, for a
 * horizontal chart, x bottom to top and y left to right.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private final boolean mHorizontal;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        mViewPortHandler = viewPortHandler;
        mHorizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xMin, float xMax, float yMin, float yMax) {
        mXMin = xMin;
        mXRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        mYMin = yMin;
        mYRange = yMax - yMin == 0 ? 1f : yMax - yMin;
    }

    /** Replaces each (x, y) pair in {@code pts} by its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - mXMin) / mXRange;
            float fy = (pts[i + 1] - mYMin) / mYRange;
            if (mHorizontal) {
                pts[i] = mViewPortHandler.contentLeft() + fy * mViewPortHandler.contentWidth();
                pts[i + 1] = mViewPortHandler.contentBottom() - fx * mViewPortHandler.contentHeight();
            } else {
                pts[i] = mViewPortHandler.contentLeft() + fx * mViewPortHandler.contentWidth();
                pts[i + 1] = mViewPortHandler.contentBottom() - fy * mViewPortHandler.contentHeight();
            }
        }
    }
}
