package com.sina.lcs.quotation.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.IMarker;
import com.nortevio.chart.model.LineType;

/**
 * One chart page of a stock (intraday, K-line …): it builds its view, follows its host's life and
 * the period the host shows, and can be resized and have its cross lines hidden.
 */
public interface BaseChartPage {
    View buildView(Context context, ViewGroup container, IMarker marker);

    View getView();

    void onChangePeriod(LineType periodType);

    void onPause(LineType periodType);

    void onResume(LineType periodType);

    void onDestroyView(LineType periodType);

    void resetSize(int kLineHeight, int avgVolumnHeight);

    void hideCrossLines();
}
