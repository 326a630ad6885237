package com.nortevio.chart.base.utils;

/**
 * Maps chart values (x index, y value) to pixels inside the content rectangle and back.
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xChartMin;
    private float yChartMin;
    private float scaleX = 1;
    private float scaleY = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * x from xChartMin to xChartMin + deltaX spans the content width; y from yChartMin to
     * yChartMin + deltaY spans the content height, upwards.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xChartMin = xChartMin;
        this.yChartMin = yChartMin;
        this.scaleX = deltaX == 0 ? 1 : mViewPortHandler.contentWidth() / deltaX;
        this.scaleY = deltaY == 0 ? 1 : mViewPortHandler.contentHeight() / deltaY;
    }

    /**
     * Turns pairs of (x, y) values into pixels, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - xChartMin) * scaleX;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - yChartMin) * scaleY;
        }
    }

    /**
     * Turns pairs of (x, y) pixels into values, in place.
     */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = (pixels[i] - mViewPortHandler.contentLeft()) / scaleX + xChartMin;
            pixels[i + 1] = (mViewPortHandler.contentBottom() - pixels[i + 1]) / scaleY + yChartMin;
        }
    }
}
