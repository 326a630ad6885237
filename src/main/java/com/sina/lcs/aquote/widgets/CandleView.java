/*
 * setData copies the candles, stores the mode and the listener, then invalidates; onDraw draws
 * only from that copy. Each draw first finds the highest high and the lowest low over all candles.
 * It then splits the padded width into equal slots, one per candle, and maps each price to y
 * linearly, with the high at the top padding and the low at the bottom padding. Each candle is a
 * wick from high to low plus a body 70% of its slot wide.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sina.lcs.aquote.bean.CandleData;

import java.util.ArrayList;
import java.util.List;

/**
 * A small daily K-line of the similar K-line page: one candle per day, scaled between the
 * period's lowest low and highest high, red when the close is at or above the open, green below.
 * MODE_CURRENT draws the stock's own period with filled bodies; MODE_DEFAULT draws a similar
 * stock's period with hollow rising bodies. A tap on the chart calls its click listener.
 */
public class CandleView extends View {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_CURRENT = 1;

    public interface OnCandleClickListener {
        void onClick();
    }

    private static final int RISE = Color.parseColor("#F24B4B");
    private static final int FALL = Color.parseColor("#1DBF60");

    private final List<CandleData> candles = new ArrayList<>();
    /**
     * The stroke width is set to one density unit in the constructor, giving 1dp wicks and
     * outlines.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_DEFAULT;

    public CandleView(Context context) {
        this(context, null);
    }

    public CandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setData(List<CandleData> data, int mode, OnCandleClickListener listener) {
        // The chart keeps its own list, so later changes to the caller's list do not change it;
        // null data leaves the chart empty.
        candles.clear();
        if (data != null) {
            candles.addAll(data);
        }
        this.mode = mode;
        // A null listener removes any earlier click listener.
        setOnClickListener(listener == null ? null : v -> listener.onClick());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until the view has a size and data.
        if (candles.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        double high = Double.NEGATIVE_INFINITY, low = Double.POSITIVE_INFINITY;
        for (CandleData c : candles) {
            high = Math.max(high, c.getHiPri());
            low = Math.min(low, c.getLoPri());
        }
        // The range is 0 when every price is equal; y then puts every price at the vertical
        // middle.
        double range = high - low;
        float top = getPaddingTop(), height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With a width of 300, no padding and 10 candles, each slot is 30, candle 0 is centred at
        // 15, and its body (half 10.5) is 21 wide.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) candles.size();
        for (int i = 0; i < candles.size(); i++) {
            CandleData c = candles.get(i);
            boolean rise = c.getClPri() >= c.getOpPri();
            paint.setColor(rise ? RISE : FALL);
            float center = getPaddingLeft() + slot * (i + 0.5f);
            float yHigh = y(c.getHiPri(), high, range, top, height), yLow = y(c.getLoPri(), high, range, top, height);
            float yOpen = y(c.getOpPri(), high, range, top, height), yClose = y(c.getClPri(), high, range, top, height);
            canvas.drawLine(center, yHigh, center, yLow, paint);
            float half = slot * 0.35f;
            paint.setStyle(mode == MODE_DEFAULT && rise ? Paint.Style.STROKE : Paint.Style.FILL);
            // The body is at least 1 px tall, so a candle whose open equals its close still shows
            // a line.
            canvas.drawRect(center - half, Math.min(yOpen, yClose), center + half, Math.max(Math.max(yOpen, yClose), Math.min(yOpen, yClose) + 1), paint);
        }
    }

    private static float y(double price, double high, double range, float top, float height) {
        // With high 12, low 10 (range 2), top 0 and height 100, price 11 maps to y 50 and price 12
        // to y 0.
        return range <= 0 ? top + height / 2 : (float) (top + (high - price) / range * height);
    }
}
