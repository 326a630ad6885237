/*
 * A ScrollView that classifies each gesture on its first move. A vertical gesture scrolls as
 * usual; a horizontal one is passed to an UnHandleTouchListener, so a sideways swipe over
 * scrollable content can drive something else. The handle field holds the result. It is null until
 * the first move, true for vertical and false for horizontal. While it is false,
 * canScrollVertically reports false.
 */
package com.sina.licaishi.commonuilib.view.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SwipeScrollView extends ScrollView {

    /**
     * Three-state result: null means not decided yet; ACTION_DOWN resets it to null.
     */
    private Boolean handle = null;

    private float downX;
    private float downY;

    public void setUnHandleTouchListener(UnHandleTouchListener unhandleTouchListener) {
        this.unhandleTouchListener = unhandleTouchListener;
    }

    private UnHandleTouchListener unhandleTouchListener;

    public SwipeScrollView(Context context) {
        super(context);
    }

    public SwipeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            // After normal dispatch, a down is also fed to onTouchEvent, so the start point is
            // recorded and handle reset even when a child takes the down. When no child does,
            // onTouchEvent sees the down twice.
            onTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (handle != null && !handle){
            return false;
        } else {
            return super.canScrollVertically(direction);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                handle = null;
                if (unhandleTouchListener != null){
                    unhandleTouchListener.onDown(ev);
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:

                float curX = ev.getX();
                float curY = ev.getY();
                if (handle == null){
                    float deltaX = Math.abs(curX - downX);
                    float deltaY = Math.abs(curY - downY);
                    // A tie counts as vertical; e.g. 30 px right and 10 px down is horizontal, and
                    // 10 px each way is vertical.
                    if (deltaY < deltaX ){
                        handle = false;
                    } else {
                        handle = true;
                    }
                }
                if (!handle){
                    if (unhandleTouchListener != null){
                        unhandleTouchListener.onUnHandleMove(ev);
                    }
                    // A horizontal gesture is not handled here, and the ScrollView's own scroll
                    // logic is skipped.
                    return false;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                // Only a vertical gesture gets normal ScrollView handling on release. A tap with
                // no move leaves handle null, so the listener gets onUnHandleUp.
                if (handle != null && handle){
                    return super.onTouchEvent(ev);
                }
                if (unhandleTouchListener != null){
                    unhandleTouchListener.onUnHandleUp(ev);
                }
                return false;
        }
        // Other actions, such as ACTION_CANCEL, return false without calling the superclass.
        return false;
    }

    public interface UnHandleTouchListener{
        void onDown(MotionEvent event);

        void onUnHandleMove(MotionEvent ev);

        void onUnHandleUp(MotionEvent ev);
    }
}
