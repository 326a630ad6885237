/*
 * Keeps the chart's offsets across a size change: they are read before super.setChartDimens
 * changes the size, then restrainViewPort rebuilds the content rectangle from them. For example,
 * width 400 with left offset 10 and right offset 30 gives content from 10 to 370.
 */
package com.nortevio.chart.base.utils;

/**
 * The chart's size and the content rectangle inside its offsets; a new size keeps the offsets.
 */
public class ViewPortHandler extends com.github.mikephil.charting.utils.ViewPortHandler {

    @Override
    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft();
        float offsetTop = offsetTop();
        float offsetRight = offsetRight();
        float offsetBottom = offsetBottom();
        super.setChartDimens(width, height);
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() {
        return getChartHeight() > 0 && getChartWidth() > 0;
    }

    public boolean isInBoundsX(float x) {
        // X allows one pixel of slack on each side; y has none.
        return x >= getContentRect().left - 1 && x <= getContentRect().right + 1;
    }

    public boolean isInBoundsY(float y) {
        return y >= getContentRect().top && y <= getContentRect().bottom;
    }
}
