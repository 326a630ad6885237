/*
 * Each time the view is measured, fit starts again from the size captured in the constructor and
 * steps down 1px at a time until the text fits the padded width or reaches half that size. Because
 * it restarts from the full size, shorter text grows back.
 */
package com.sina.lcs.quotation.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sina.licaishi.commonuilib.view.NumberTextView;

/**
 * A number text that shrinks its text size until the text fits its width (down to half the size
 * it was given).
 */
public class AutoSizeTextView extends NumberTextView {
    private float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once here, so the smaller sizes set later by fit never lower the starting
        // point.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fit(getMeasuredWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) {
            return;
        }
        // Trial sizes are measured on a copy, so the view's own paint changes only through
        // setTextSize.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: with a maximum of 40px, a text 120px wide and 100px available, the size drops
        // until it fits. It stops at 20px even if the text is still too wide.
        while (size > maxTextSize / 2 && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The size is set only when it changed, which avoids a needless relayout and another pass
        // through onMeasure.
        if (size != getTextSize()) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
