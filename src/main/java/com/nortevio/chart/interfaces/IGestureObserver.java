package com.nortevio.chart.interfaces;

import android.view.MotionEvent;

/**
 * A chart that follows the highlight of the intraday charts it is grouped with.
 */
public interface IGestureObserver {

    void showHighlight(MotionEvent event);

    void hideHighlight();
}
