/*
 * Lets a row be dragged to a new place: a long press that then moves past the touch slop starts a
 * drag, and the list takes the gesture from its children. Lifting the finger reports the source
 * and target rows to the DropListener, which does the reordering, and track keeps the gesture
 * state that both touch paths read.
 */
package com.sina.lcs.baseui.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows are reordered by dragging: a row held still for a long press and then moved is picked up, and
 * lifting the finger over another row tells the drop listener to move it there.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private int downPosition = INVALID_POSITION;
    private int dragFrom = INVALID_POSITION;
    private float downY;
    private boolean moved;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /**
     * A drag starts only on the first move past the slop, and only if the long-press timeout had
     * passed by then; a press that moved sooner, or began off any row, stays a normal scroll.
     * Running twice on one event leaves the same state.
     */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            downY = ev.getY();
            dragFrom = INVALID_POSITION;
            moved = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !moved
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            moved = true;
            if (ev.getEventTime() - ev.getDownTime() >= ViewConfiguration.getLongPressTimeout()) dragFrom = downPosition;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Returning true once a drag runs takes the gesture from the row's children, so the rest
        // of it reaches onTouchEvent.
        return dragFrom != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (dragFrom == INVALID_POSITION) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            // Released off any row: above the top goes to the first row, anywhere else to the
            // last, e.g. row 9 of 10 when dropped below the list.
            if (to == INVALID_POSITION) to = ev.getY() < 0 ? 0 : getCount() - 1;
            if (to != dragFrom && dropListener != null) dropListener.drop(dragFrom, to);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) dragFrom = INVALID_POSITION;
        return true;
    }
}
