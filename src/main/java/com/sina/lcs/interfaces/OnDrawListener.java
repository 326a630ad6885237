package com.sina.lcs.interfaces;

/**
 * Told where the chart drew its signal mark: the first time, on later draws, and when the mark
 * went off the chart.
 */
public interface OnDrawListener {
    void onFirstDraw(int x, int y);

    void onCustomDraw(int x, int y);

    void onOutDraw();
}
