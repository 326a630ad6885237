/*
 * A RecyclerView that can swipe its top card by code. It feeds a scripted down, a series of moves
 * and an up into its own dispatchTouchEvent, so an attached ItemTouchHelper treats them as a user
 * swipe. The duringAnim flag makes a second scripted swipe return early while one is running. A
 * left swipe clears the flag in its up handler. After a right swipe the flag stays set until
 * layoutChildrenFinish clears it 200 ms later. The SwipeCallback, when set, supplies the threshold
 * that sizes the drag.
 */
package com.sina.licaishi.commonuilib.view.swipecard;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

public class SwipeCardRecycleView extends RecyclerView {

    private SwipeCallback swipeCallback;

    /**
     * True from the start of a scripted swipe until it is cleared; duringAnimation exposes it.
     */
    private AtomicBoolean duringAnim = new AtomicBoolean(false);

    public SwipeCardRecycleView(Context context) {
        this(context, null);
    }

    public SwipeCardRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCardRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    public void performSwipeToLeft() {
        // The shift by one halves the size, so the touch starts at the view's centre.
        performSwipeToLeft(getWidth() >> 1, getHeight() >> 1);
    }

    public void performSwipeToRight() {
        performSwipeToRight(getWidth() >> 1, getHeight() >> 1);
    }

    /**
     * Only the down uses downX/downY; the moves always run from the horizontal centre at half
     * height.
     */
    public void performSwipeToLeft(float downX, float downY) {
        if (duringAnim.get()){
            return;
        }
        duringAnim.set(true);
        // A point outside the view falls back to the centre, so the down always lands inside.
        downX = downX < 0 || downX > getWidth() ? getWidth() >> 1 : downX;
        downY = downY < 0 || downY > getHeight() ? getHeight() >> 1 : downY;
        final long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = performDownEvent(downTime, downX, downY);
        dispatchTouchEvent(downEvent);
        downEvent.recycle();

        // Drag just past the threshold: width 1000 gives 1000 * 0.3 + 10 = 310 px. The 0.3 default
        // matches SwipeCallback's threshold.
        float maxXExtra = getWidth() * (swipeCallback == null ? 0.3f : swipeCallback.getSwipeThreshold(null)) + 10;
        int middleX = getWidth() >> 1;
        // Continuing the example, middleX 500 gives lastX 190.
        int lastX = (int) (middleX - maxXExtra);
        // Duration 80 with the 8 ms step gives 310 / 80 * 8 = 31 px per step, so about ten moves
        // spaced 8 ms apart.
        post(new PerformSwipeAnimation(this, middleX, lastX, 10 * 8, new PerformSwipeAnimation.PerformSwipeAnimationListener() {
            @Override
            public void onEnd(int x) {
                MotionEvent upEvent = performUpEvent(downTime, x, getHeight() >> 1);
                dispatchTouchEvent(upEvent);
                upEvent.recycle();
                // A left swipe clears the flag once the up has been delivered.
                duringAnim.set(false);
            }
            
            @Override
            public void onChange(int x) {
                MotionEvent moveEvent = performMoveEvent(downTime, x, getHeight() >> 1);
                dispatchTouchEvent(moveEvent);
                moveEvent.recycle();
            }
        }));
    }

    public void performSwipeToRight(float downX, float downY) {
        if (duringAnim.get()){
            return;
        }
        duringAnim.set(true);
        downX = downX < 0 || downX > getWidth() ? getWidth() >> 1 : downX;
        downY = downY < 0 || downY > getHeight() ? getHeight() >> 1 : downY;
        final long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = performDownEvent(downTime, downX, downY);
        dispatchTouchEvent(downEvent);
        downEvent.recycle();

        float maxXExtra = getWidth() * (swipeCallback == null ? 0.3f : swipeCallback.getSwipeThreshold(null)) + 10;
        int middleX = getWidth() >> 1;
        // Mirror of the left case: width 1000 gives 500 + 310 = 810.
        int lastX = (int) (middleX + maxXExtra);
        post(new PerformSwipeAnimation(this, middleX, lastX, 10 * 8, new PerformSwipeAnimation.PerformSwipeAnimationListener() {
            @Override
            public void onEnd(int x) {
                MotionEvent upEvent = performUpEvent(downTime, x, getHeight() >> 1);
                dispatchTouchEvent(upEvent);
                upEvent.recycle();
            }


            @Override
            public void onChange(int x) {
                MotionEvent moveEvent = performMoveEvent(downTime, x, getHeight() >> 1);
                dispatchTouchEvent(moveEvent);
                moveEvent.recycle();
            }
        }));
    }

    private MotionEvent performDownEvent(long downTime, float downX, float downY) {
        // The same downTime is reused in the later move and up events, which ties all three to one
        // gesture.
        return MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, downX, downY, 0);
    }

    private MotionEvent performMoveEvent(long downTime, float downX, float downY) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, downX, downY, 0);
    }

    private MotionEvent performUpEvent(long downTime, float curX, float middleY) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, curX, middleY, 0);
    }

    /**
     * Steps cur toward end by unit pixels, reporting each step through onChange and re-posting
     * itself every 8 ms. When cur has reached or passed end it calls onEnd once and stops. The
     * first run comes from View.post; later runs use a Handler on the thread that built this
     * object.
     */
    private static class PerformSwipeAnimation implements Runnable{
        float cur = 0;
        float end = 0;
        float unit = 0;
        RecyclerView recyclerView;
        Handler handler;
        PerformSwipeAnimationListener listener;
        int direction;

        public PerformSwipeAnimation(RecyclerView recyclerView, int start, int end, int duration, PerformSwipeAnimationListener listener) {
            super();
            this.recyclerView = recyclerView;
            this.listener = listener;
            this.cur = start;
            this.end = end;
            // Pixels per 8 ms tick: the distance divided by the duration gives pixels per ms, and
            // multiplying by 8 gives one tick.
            this.unit = (Math.abs(start - end))/(duration*1.0f) * 8;
            // -1 for a leftward run, +1 for a rightward one; the end test below uses it to choose
            // <= or >=.
            this.direction = start > end ? -1 : 1;
            this.handler = new Handler();
        }
        @Override
        public void run() {

            // The end test runs before each step, so the last move can overshoot end by up to one
            // unit, and onEnd reports that value. In the 500-to-190 example the eleventh run sees
            // cur at 190 and ends.
            if (direction < 0 ? cur <= end : cur >= end){
                if (listener != null){
                    listener.onEnd((int) cur);
                }
                return;
            }
            cur = cur + direction * unit;
            if (listener != null){
                listener.onChange((int) cur);
            }
            handler.postDelayed(this, 8);
        }

        public interface PerformSwipeAnimationListener{
            void onEnd(int curX);

            void onChange(int curX);
        }
    }

    /**
     * Lets callers skip their own work while a scripted swipe is in progress.
     */
    public boolean duringAnimation() {
        return duringAnim.get();
    }

    public void layoutChildrenFinish() {
        // Clears the swipe flag 200 ms after the owner reports that layout has finished, which
        // ends the right-swipe case.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                duringAnim.set(false);
            }
        }, 200);
    }
}
