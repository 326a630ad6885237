/*
 * RecyclerView that, on each intercept check, asks its parent to stop or resume intercepting
 * touches according to isDisallow. It starts as true, so scrolling parents don't take its
 * gestures. isDisallow(false) lets the parent intercept again from the next touch event.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InterceptParentRecyclerView extends RecyclerView {

    private boolean isDisallow = true;

    public InterceptParentRecyclerView(Context context) {
        super(context);
    }

    public InterceptParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        getParent().requestDisallowInterceptTouchEvent(isDisallow);
        return super.onInterceptTouchEvent(e);
    }

    public void isDisallow(boolean disallow) {
        this.isDisallow = disallow;
    }
}
