/*
 * Feeds every touch that the RecyclerView offers to a GestureDetector and never intercepts, so
 * scrolling and the rows' own views keep working. When the detector reports a single tap up, the
 * row under the touch point is found and its holder goes to onItemClick. A tap on empty space
 * reports nothing.
 */
package com.nortevio.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a row of the given RecyclerView with the row's holder.
 */
public abstract class AbsRecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public AbsRecyclerViewItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap point is in RecyclerView coordinates, which findChildViewUnder expects.
                View child = AbsRecyclerViewItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(AbsRecyclerViewItemClickListener.this.recyclerView.getChildViewHolder(child));
                }
                return true;
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false lets the event go on to the children and to scrolling. Because of this,
        // onTouchEvent below is never sent events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
