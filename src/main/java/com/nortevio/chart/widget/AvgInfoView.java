/*
 * A marker attached to an AvgChartView. On each highlight it looks up the chart's top info view,
 * shows it only in portrait orientation and refreshes it with the touched entry.
 */
package com.nortevio.chart.widget;

import android.view.View;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.view.AvgChartView;

/**
 * 分时图中详细信息的弹出框<br>
 * 负责AvgTopInfoView的隐藏和显示：只在竖屏展示，横屏隐藏
 */

public class AvgInfoView extends MarkerView {

    private final AvgChartView avgChartView;
    private AvgTopInfoView avgTopInfoView;
    private final float marginTop;

    public AvgInfoView(AvgChartView avgChartView, float marginTop) {
        super(avgChartView.getContext(), R.layout.widget_avg_info);
        this.avgChartView = avgChartView;
        this.marginTop = marginTop;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight, float[] touchPoint) {
        // Looked up lazily and retried while null, since the chart may not expose the view yet.
        if (avgTopInfoView == null) {
            avgTopInfoView = avgChartView.getAvgTopInfoView();
        }

        if (avgTopInfoView != null) {
            ViewUtils.setVisibility(avgTopInfoView, SysUtils.isPort(getContext()) ? View.VISIBLE : View.GONE);
            avgTopInfoView.refreshContent(entry, avgChartView);
        }
    }

    @Override
    public int getYOffset() {
        // Shifts the marker down by marginTop, truncated to whole pixels; there is no horizontal
        // shift.
        return (int) marginTop;
    }

    @Override
    public int getXOffset() {
        return 0;
    }
}
