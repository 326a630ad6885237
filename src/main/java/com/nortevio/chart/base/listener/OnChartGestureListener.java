package com.nortevio.chart.base.listener;

import android.view.MotionEvent;

import com.nortevio.chart.base.charts.BarLineChartBase;

/**
 * Gestures on a chart. area of a single tap: 1, 2 or 3 for the left, middle or right third of the
 * content.
 */
public interface OnChartGestureListener {

    void onDown(MotionEvent me);

    void onUp(MotionEvent me);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me, int area);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(float scaleX, float scaleY, BarLineChartBase chart);

    void onChartDragging(MotionEvent me, BarLineChartBase chart);
}
