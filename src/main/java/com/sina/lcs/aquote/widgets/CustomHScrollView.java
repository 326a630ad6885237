/*
 * Forwards only the new horizontal offset of each scroll change, after the platform has handled
 * it; the vertical values are dropped.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells a listener its new horizontal offset on every scroll.
 */
public class CustomHScrollView extends HorizontalScrollView {
    /**
     * Holds at most one listener: a new one replaces the old, and null stops the calls.
     */
    private OnXScrollChangedListener listener;

    public CustomHScrollView(Context context) {
        super(context);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnXScrollChangedListener(OnXScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onXScrollChanged(l);
        }
    }

    public interface OnXScrollChangedListener {
        void onXScrollChanged(int x);
    }
}
