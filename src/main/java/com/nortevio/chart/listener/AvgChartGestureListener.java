/*
 * showHighlight sets a flag before fanning out to observers, and hideHighlight acts only while
 * that flag is set, so a hide with no preceding show reaches no observer and posts nothing. The
 * handler is optional: until setHandler supplies one, double clicks and dismissals produce no
 * messages. Observers live in the inner observable.
 */
package com.nortevio.chart.listener;

import android.database.Observable;
import android.os.Handler;
import android.view.MotionEvent;

import com.nortevio.chart.fragment.AbsQuoteFrag;
import com.nortevio.chart.interfaces.IChartGestureListener;
import com.nortevio.chart.interfaces.IGestureObserver;

/**
 * Relays highlight gestures to registered observers. It also posts GUESTURE_CODE_AVG_DOUBLE_TAP on
 * double click and GUESTURE_CODE_AVG_SINGLE_TAP when a shown highlight is hidden.
 */
public class AvgChartGestureListener implements IChartGestureListener {

    private final GestureObservable observable = new GestureObservable();
    /**
     * Stays null until setHandler is called; every send is guarded, so messages are simply skipped
     * meanwhile.
     */
    private Handler handler;
    /**
     * Cleared before observers are notified, so repeated hide calls after one show notify and post
     * only once.
     */
    private boolean isShowHighLight;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void showHighlight(MotionEvent event) {
        isShowHighLight = true;
        observable.showHighlight(event);
    }

    @Override
    public void onDoubleClick() {
        if (handler != null) {
            handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_AVG_DOUBLE_TAP);
        }
    }

    @Override
    public void hideHighlight() {
        if (isShowHighLight) {
            isShowHighLight = false;
            observable.hideHighlight();
            if (handler != null) {
                handler.sendEmptyMessage(AbsQuoteFrag.GUESTURE_CODE_AVG_SINGLE_TAP);
            }
        }
    }

    /**
     * The base Observable throws IllegalArgumentException for a null or already registered
     * observer.
     */
    public void registerObserver(IGestureObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(IGestureObserver observer) {

        observable.unregisterObserver(observer);

    }

    /**
     * Fans each call out to observers in registration order.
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

        /**
         * Unregisters a previously registered Observer; null or unregistered observers are ignored.
         *
         * @param observer The Observer to unregister.
         */
        @Override
        public void unregisterObserver(IGestureObserver observer) {
            if (null == observer) return;
            // Locks the same list the base class locks when registering, so a removal cannot
            // interleave with a registration.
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
