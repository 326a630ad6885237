/*
 * Forwards highlight show and hide gestures to every registered observer; each hide also posts
 * GUESTURE_CODE_COMMON_SINGLE_TAP once a handler has been set. Unlike AvgChartGestureListener, no
 * highlight state is kept, so every hide notifies and posts even when nothing was shown.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.os.Handler;
import android.view.MotionEvent;

import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IGestureObserver;

public class CommonChartGestureListener implements IChartGestureListener {

    /**
     * Message what-code posted on every hideHighlight.
     */
    public static final int GUESTURE_CODE_COMMON_SINGLE_TAP = 202;

    private final GestureObservable observable = new GestureObservable();

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    /**
     * Double clicks are ignored by this listener.
     */
    @Override
    public void onDoubleClick() {

    }

    @Override
    public void showHighlight(MotionEvent event) {
        observable.showHighlight(event);
    }

    @Override
    public void hideHighlight() {
        observable.hideHighlight();
        if (handler != null) {
            handler.sendEmptyMessage(GUESTURE_CODE_COMMON_SINGLE_TAP);
        }
    }

    public void registerObserver(IGestureObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IGestureObserver observer) {
        observable.unregisterObserver(observer);
    }


    /**
     * unregisterObserver returns quietly for null or unknown observers instead of throwing as the
     * base Observable does.
     */
    public final class GestureObservable extends Observable<IGestureObserver> {
        public void showHighlight(MotionEvent event) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).showHighlight(event);
            }
        }

        public void hideHighlight() {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).hideHighlight();
            }
        }

        @Override
        public void unregisterObserver(IGestureObserver observer) {
            if (null == observer) return;
            synchronized (mObservers) {
                int index = mObservers.indexOf(observer);
                if (index == -1) {
                    return;
                }
                mObservers.remove(index);
            }
        }
    }
}
