/*
 * Draws three adjacent rectangles across the full width from counts handed in through setData,
 * which stores the counts and invalidates so onDraw repaints; with no counts it fills the whole
 * bar light grey.
 */
package com.sina.lcs.quotation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sina.lcs.stock_chart.constant.ColorValue;

/**
 * A bar split by the number of rising, unchanged and falling stocks of a market: rise colour on the
 * left, grey in the middle, fall colour on the right, each as wide as its share.
 */
public class RiseFallBar extends View {

    /**
     * Counts of rising, falling and unchanged stocks; the bar lays them out as rise, unchanged,
     * fall.
     */
    public static class Data {
        public final int rise;
        public final int fall;
        public final int equal;

        public Data(int rise, int fall, int equal) {
            this.rise = rise;
            this.fall = fall;
            this.equal = equal;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Data data;

    public RiseFallBar(Context context) {
        this(context, null);
    }

    public RiseFallBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiseFallBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(Data data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null data and a non-positive sum both give the plain grey bar.
        int total = data == null ? 0 : data.rise + data.fall + data.equal;
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            return;
        }
        // Width 300 with rise 50, equal 20 and fall 30 gives riseEnd 150 and equalEnd 210; the
        // fall part takes what remains up to the right edge, so float rounding never leaves a gap.
        float riseEnd = getWidth() * data.rise / (float) total;
        float equalEnd = riseEnd + getWidth() * data.equal / (float) total;
        paint.setColor(ColorValue.COLOR_RISE);
        canvas.drawRect(0, 0, riseEnd, getHeight(), paint);
        paint.setColor(ColorValue.COLOR_EQUAL);
        canvas.drawRect(riseEnd, 0, equalEnd, getHeight(), paint);
        paint.setColor(ColorValue.COLOR_FALL);
        canvas.drawRect(equalEnd, 0, getWidth(), getHeight(), paint);
    }
}
