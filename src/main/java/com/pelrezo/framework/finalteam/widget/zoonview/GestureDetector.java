/*
 * Declares a touch gesture detector that consumes MotionEvents, reports ongoing scale or drag
 * state, and notifies an OnGestureListener.
 */
package com.pelrezo.framework.finalteam.widget.zoonview;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
