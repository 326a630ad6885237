package com.nortevio.chart.base.animation;

/**
 * How far the chart's data has been revealed along x and y (1 when shown whole).
 */
public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
