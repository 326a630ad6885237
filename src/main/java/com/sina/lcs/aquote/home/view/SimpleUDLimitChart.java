/*
 * Draws two polylines of per-minute counts on one shared vertical scale. setDataList stores the
 * lists and requests a redraw. onDraw draws a light baseline, takes the largest value across both
 * lists and, if it is above 0, draws each list through drawLine. Points are spread over 241 slots
 * across the full width, so a partial day fills only the left part.
 */
package com.sina.lcs.aquote.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sina.lcs.stock_chart.constant.ColorValue;

import java.util.List;

/**
 * The market survey card's small chart: the number of limit-up stocks (rise colour) and limit-down stocks (fall
 * colour) through the trading day, one value a minute, both on one scale from 0 at the bottom.
 */
public class SimpleUDLimitChart extends View {
    /** 9:30-11:30 and 13:00-15:00, one point a minute. */
    private static final int POINTS = 241;

    private List<Integer> limitUp;
    private List<Integer> limitDown;
    private final Paint paint = new Paint();
    private final Path path = new Path();

    public SimpleUDLimitChart(Context context) {
        super(context);
    }

    public SimpleUDLimitChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleUDLimitChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the limit-up counts; null clears the chart.
     */
    public void setDataList(List<Integer> limitUp) {
        setDataList(limitUp, null);
    }

    public void setDataList(List<Integer> limitUp, List<Integer> limitDown) {
        this.limitUp = limitUp;
        this.limitDown = limitDown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        paint.reset();
        paint.setColor(0xFFF0F0F0);
        canvas.drawLine(0, height - 1, width, height - 1, paint);
        // A shared maximum gives both lines the same scale; null lists and null entries count as
        // 0.
        int max = Math.max(max(limitUp), max(limitDown));
        // With all zeros or no data only the baseline shows, and this return also keeps drawLine
        // from dividing by 0.
        if (max == 0) {
            return;
        }
        drawLine(canvas, limitUp, max, width, height, ColorValue.COLOR_RISE);
        drawLine(canvas, limitDown, max, width, height, ColorValue.COLOR_FALL);
    }

    private static int max(List<Integer> values) {
        int max = 0;
        if (values != null) {
            for (Integer v : values) {
                if (v != null) {
                    max = Math.max(max, v);
                }
            }
        }
        return max;
    }

    private void drawLine(Canvas canvas, List<Integer> values, int max, float width, float height, int color) {
        if (values == null || values.isEmpty()) {
            return;
        }
        path.reset();
        // The width is split into 240 gaps so index 240 lands on the right edge; for example,
        // width 480 gives 2 px per point.
        float step = width / (POINTS - 1);
        // Entries past the 241st are ignored.
        for (int i = 0; i < values.size() && i < POINTS; i++) {
            int v = values.get(i) == null ? 0 : values.get(i);
            // A value of 0 maps to the baseline at height-1 and max maps to y=1. For example,
            // height 101, max 50 and v 25 give 100-25*99/50 = 50.5.
            float y = height - 1 - v * (height - 2) / max;
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * step, y);
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
