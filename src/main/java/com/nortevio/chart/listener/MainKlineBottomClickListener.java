/*
 * Receives each single-tap event made while no highlight is shown.
 */
package com.nortevio.chart.listener;

import android.view.MotionEvent;

public interface MainKlineBottomClickListener {
    void onSignalClick(MotionEvent me);
}
