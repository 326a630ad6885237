package com.sina.lcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose touch listener sees every gesture over its children first: when the listener takes a gesture
 * (returns true), the layout keeps the rest of it; otherwise the children get it as usual.
 */
public class InterceptTouchFrameLayout extends FrameLayout {
    private OnTouchListener touchListener;

    public InterceptTouchFrameLayout(Context context) {
        super(context);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        touchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (touchListener != null && touchListener.onTouch(this, ev)) || super.onInterceptTouchEvent(ev);
    }
}
