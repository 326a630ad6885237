/*
 * Draws the intraday price and average lines on top of ChartView's base drawing. The vertical
 * scale is symmetric around the previous close, so that close always sits at mid-height. If the
 * close is missing, the first minute's close takes its place.
 */
package com.sina.lcs.stock_chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.model.QuoteData;
import com.sina.lcs.stock_chart.util.BigDecimalUtil;
import com.sina.lcs.stock_chart.view.adapter.AvgChartAdapter;

import java.util.List;

/**
 * The intraday chart: the price line and the average price line over the day's trading minutes,
 * scaled symmetrically around the previous close (a dashed line), with the highest and lowest
 * price of the scale on the right.
 */
public class AvgChartView<T extends AvgChartAdapter> extends ChartView<T> {
    public AvgChartView(Context context) {
        super(context);
    }

    public AvgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvgChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The small form on the quotes home: no axis values. */
    public void setHomeAvg() {
        hideRightAxisValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no adapter or no minutes, only the base drawing is shown.
        if (chartAdapter == null || chartAdapter.getData().isEmpty()) {
            return;
        }
        List<QuoteData> data = chartAdapter.getData();
        // avg is read at the same index as data, so it must hold one value per minute.
        float[] avg = chartAdapter.getAvgPrices();
        double pre = chartAdapter.getPreClose();
        if (Double.isNaN(pre) || pre <= 0) {
            pre = data.get(0).close;
        }
        // range is the largest distance of any price or average from pre. Pre plus range maps to
        // the top edge, and pre minus range to the bottom.
        double range = 0;
        for (int i = 0; i < data.size(); i++) {
            range = Math.max(range, Math.abs(data.get(i).close - pre));
            range = Math.max(range, Math.abs(avg[i] - pre));
        }
        // A flat day would divide by zero. With pre 10, range becomes 0.11, the line lies at
        // mid-height, and the axis reads 10.11 / 9.89.
        if (range == 0) {
            range = pre * 0.01 + 0.01;
        }
        float h = getHeight();
        float step = stepX();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        linePaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, h / 2, getWidth(), h / 2, linePaint);
        // Clears the dash so the two lines are drawn solid.
        linePaint.setPathEffect(null);
        Path price = new Path();
        Path average = new Path();
        for (int i = 0; i < data.size(); i++) {
            float x = i * step;
            // Example: with h 200, pre 10, range 0.5 and close 10.25, y = 100 - 0.5 * 100 = 50.
            float y = (float) (h / 2 - (data.get(i).close - pre) / range * (h / 2));
            float ya = (float) (h / 2 - (avg[i] - pre) / range * (h / 2));
            if (i == 0) {
                price.moveTo(x, y);
                average.moveTo(x, ya);
            } else {
                price.lineTo(x, y);
                average.lineTo(x, ya);
            }
        }
        // The price line's colour follows the last minute: rise at or above pre, fall below.
        linePaint.setColor(data.get(data.size() - 1).close >= pre ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL);
        canvas.drawPath(price, linePaint);
        linePaint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        canvas.drawPath(average, linePaint);
        if (drawRightAxisValue) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // The top value sits one text height down so it is not clipped.
            canvas.drawText(BigDecimalUtil.format(pre + range, 2), getWidth(), textPaint.getTextSize(), textPaint);
            canvas.drawText(BigDecimalUtil.format(pre - range, 2), getWidth(), h - 2, textPaint);
        }
        // Drawn last, so the highlight lies over both lines.
        drawHighlight(canvas);
    }
}
