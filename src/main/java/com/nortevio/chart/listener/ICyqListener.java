package com.nortevio.chart.listener;

/**
 * Told by the main K-line chart what the chip distribution must follow.
 */
public interface ICyqListener {

    /**
     * The chip distribution up to the bar before position (one past the highlighted bar).
     */
    void showHighlight(int position);

    void dragMainKlineView();
}
