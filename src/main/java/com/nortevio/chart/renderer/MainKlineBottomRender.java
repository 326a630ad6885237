/*
 * Contract for a renderer drawn under the main K-line chart: it reports signal and band positions,
 * hides its signal view, and draws quotes within an index range.
 */
package com.nortevio.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nortevio.chart.model.QuoteData;

import java.util.List;

public interface MainKlineBottomRender {
    int[] getSignalPosition();

    List<Rect> getBandPositions();

    void hideSignalView();

    void drawMagicalData(Canvas canvas, List<QuoteData> quoteDataList, int startIndex, int endIndex);
}
