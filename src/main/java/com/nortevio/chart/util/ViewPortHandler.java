/*
 * Tracks four offsets and the canvas size, and keeps contentRect equal to the canvas less the
 * offsets. Both setters recompute the rectangle, so offsets and dimensions may be set in either
 * order. For a 1000×600 canvas with offsets 10, 20, 30, 40, the rect is (10, 20, 970, 560): 960
 * wide and 540 high.
 */
package com.nortevio.chart.util;

import android.graphics.RectF;

/**
 * The size of an intraday chart's canvas and its content rectangle inside the offsets.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private float canvasWidth;
    private float canvasHeight;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        contentRect.set(left, top, canvasWidth - right, canvasHeight - bottom);
    }

    public void setCanvasDimens(float width, float height) {
        canvasWidth = width;
        canvasHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public float offsetLeft() {
        return offsetLeft;
    }

    public float offsetTop() {
        return offsetTop;
    }

    public float offsetRight() {
        return offsetRight;
    }

    public float offsetBottom() {
        return offsetBottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    /**
     * Returns the live rectangle, which later setter calls change in place.
     */
    public RectF getContentRect() {
        return contentRect;
    }
}
