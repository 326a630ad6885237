package com.nortevio.chart.interfaces;

import android.view.MotionEvent;

/**
 * Gestures on an intraday chart.
 */
public interface IChartGestureListener {

    void showHighlight(MotionEvent event);

    void hideHighlight();

    void onDoubleClick();
}
