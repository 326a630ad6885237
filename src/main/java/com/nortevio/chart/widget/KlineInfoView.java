/*
 * A marker for the main candlestick chart that passes each highlighted entry to the chart's top
 * info view and shows that view only in portrait orientation.
 */
package com.nortevio.chart.widget;

import android.view.View;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.view.MainKlineChartView;

/**
 * k线页面中详细信息的弹出框<br>
 * 负责KlineTopInfoView 的隐藏和显示：只在竖屏展示，横屏隐藏
 */

public class KlineInfoView extends MarkerView {
    private final MainKlineChartView mainKlineChartView;
    private KlineTopInfoView klineTopInfoView;
    private final float marginTop;

    public KlineInfoView(MainKlineChartView mainKlineChartView, float marginTop) {
        super(mainKlineChartView.getContext(), R.layout.widget_kline_info);
        this.mainKlineChartView = mainKlineChartView;
        this.marginTop = marginTop;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight, float[] touchPoint) {
        // Looked up on the first refresh and retried while null, since the chart may expose it
        // later.
        if (klineTopInfoView == null) {
            klineTopInfoView = mainKlineChartView.getKlineTopInfoView();
        }
        if (klineTopInfoView != null) {
            ViewUtils.setVisibility(klineTopInfoView, SysUtils.isPort(getContext()) ? View.VISIBLE : View.GONE);
            klineTopInfoView.refreshContent(e, mainKlineChartView);
        }
    }

    @Override
    public int getYOffset() {
        // Shifts the marker down by marginTop, truncated to an int; getXOffset adds no horizontal
        // shift.
        return (int) marginTop;
    }

    @Override
    public int getXOffset() {
        return 0;
    }
}
