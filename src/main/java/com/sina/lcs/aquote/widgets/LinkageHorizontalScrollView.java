/*
 * Each scroll change moves the linkage view to this view's x while keeping its own y, then gives
 * the optional listener the deltas and the new offsets. A touch down stops the vertical list's
 * fling before normal interception runs.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal scroller that keeps another one (its linkage view) at the same x, so a header row
 * and the data columns below it scroll together; a touch stops the vertical list's fling.
 */
public class LinkageHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScroll(int dx, int dy, int left, int top);
    }

    private HorizontalScrollView linkageView;
    private RecyclerView recyclerView;
    private OnScrollListener onScrollListener;

    public LinkageHorizontalScrollView(Context context) {
        super(context);
    }

    public LinkageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkageView(HorizontalScrollView linkageView) {
        this.linkageView = linkageView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stopping the list's fling on touch down means a sideways drag does not start while the
        // list is still moving vertically.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && recyclerView != null) {
            recyclerView.stopScroll();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The check ends the loop when two views link each other: the partner's scrollTo calls
        // back here with an x that already matches, so nothing moves again.
        if (linkageView != null && linkageView.getScrollX() != l) {
            linkageView.scrollTo(l, linkageView.getScrollY());
        }
        if (onScrollListener != null) {
            // Scrolling from x 40 to x 100 reports dx 60 and left 100.
            onScrollListener.onScroll(l - oldl, t - oldt, l, t);
        }
    }
}
