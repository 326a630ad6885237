/*
 * Draws the per-minute volume bars from an AvgVolumnChartAdapter on top of ChartView's own
 * drawing. It scans the data for the highest volume, scales every bar against it and colours each
 * bar by the adapter's direction for that minute. It then reports a volume label and draws the
 * highlight line last. Bars use the same stepX as ChartView's highlight, so the cross line and the
 * bars share one x scale.
 */
package com.sina.lcs.stock_chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.model.IndexLabel;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.util.BigDecimalUtil;
import com.sina.lcs.stock_chart.view.adapter.AvgVolumnChartAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The volume bars under the intraday chart, one per minute, coloured rise / fall / level. Each draw
 * tells the top-labels listener the volume of the last (or highlighted) minute, and draws the
 * highest volume on the right unless hidden.
 */
public class AvgVolumnChartView<T extends AvgVolumnChartAdapter> extends ChartView<T> {

    public AvgVolumnChartView(Context context) {
        super(context);
    }

    public AvgVolumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvgVolumnChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no adapter or no data, nothing is drawn: no bars, no label and no highlight.
        if (chartAdapter == null || chartAdapter.getData().isEmpty()) {
            return;
        }
        List<QuoteData> data = chartAdapter.getData();
        // Starting at 0 keeps max at 0 when every volume is 0. The height formula then falls back
        // to h, a zero-length bar, so there is no division by zero.
        long max = 0;
        for (QuoteData d : data) {
            max = Math.max(max, d.volume);
        }
        float step = stepX();
        float h = getHeight();
        for (int i = 0; i < data.size(); i++) {
            int dir = chartAdapter.getDirection(i);
            linePaint.setColor(dir > 0 ? ColorValue.COLOR_RISE : dir < 0 ? ColorValue.COLOR_FALL : Color.GRAY);
            // Heights scale linearly to the view: with h 100, max 5000 and a volume of 1250, top
            // is 100 - 1250*100/5000 = 75, a 25-pixel bar rising from the bottom.
            float top = max > 0 ? h - data.get(i).volume * h / max : h;
            float x = i * step;
            canvas.drawLine(x, h, x, top, linePaint);
        }
        if (drawRightAxisValue) {
            // Right alignment at x = getWidth() ends the text at the right edge, and y = text size
            // puts the baseline one text height below the top.
            textPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            canvas.drawText(BigDecimalUtil.format(max, 0), getWidth(), textPaint.getTextSize(), textPaint);
        }
        if (onDrawTopLabelsListener != null) {
            // A highlight inside the data range wins; any other value, including -1, falls back to
            // the last minute.
            int index = highlightIndex >= 0 && highlightIndex < data.size() ? highlightIndex : data.size() - 1;
            onDrawTopLabelsListener.onDrawTopLabels(
                    Collections.singletonList(new IndexLabel("成交量:" + data.get(index).volume, Color.GRAY)), null);
        }
        // drawHighlight recolours the shared linePaint to dark grey; the bar loop sets the colour
        // again for every bar, so the next draw is unaffected.
        drawHighlight(canvas);
    }
}
