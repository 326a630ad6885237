/*
 * Binds LifeCircleObserver instances to a LifecycleOwner by registering one lifecycle observer
 * that forwards create, start, resume, pause and destroy events to each instance in array order.
 * Registration is skipped for null or empty input and for an owner already destroyed. The wrapper
 * removes itself once the owner reaches DESTROYED.
 */
package com.pelrezo.framework.util;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelrezo.framework.network.httpserver.LifeCircleObserver;

public class OptionObserver {

    public static void setOptionObserver(LifecycleOwner lifecycleOwner, final LifeCircleObserver... lifeCircleObservers) {
        if (lifeCircleObservers == null || lifeCircleObservers.length == 0 ||lifecycleOwner == null) {
            return;
        }

        Lifecycle lifecycle = lifecycleOwner.getLifecycle();

        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // When added to an owner already past INITIALIZED, the lifecycle replays the missed
        // events, so late callers still get onCreate, onStart and onResume in order.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Reaching DESTROYED unregisters the wrapper; only the ON_DESTROY event itself
                // still falls through, so the instances see onDestroy and nothing after it.
                if(source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED){
                    Log.d("OptionObserver","CurrentState() == DESTROYED，移除生命周期监听");
                    source.getLifecycle().removeObserver(this);
                    if (event != Lifecycle.Event.ON_DESTROY) {
                        return;
                    }
                }
                Log.d("OptionObserver","event == " + event.name());
                switch (event) {
                    case ON_CREATE:
                        for (LifeCircleObserver lco : lifeCircleObservers) {
                            lco.onCreate();
                        }
                        break;
                    case ON_START:
                        for (LifeCircleObserver lco : lifeCircleObservers) {
                            lco.onStart();
                        }
                        break;
                    case ON_RESUME:
                        for (LifeCircleObserver lco : lifeCircleObservers) {
                            lco.onResume();
                        }
                        break;
                    case ON_PAUSE:
                        for (LifeCircleObserver lco : lifeCircleObservers) {
                            lco.onPause();
                        }
                        break;
                    case ON_DESTROY:
                        for (LifeCircleObserver lco : lifeCircleObservers) {
                            lco.onDestroy();
                        }
                        break;
                    // ON_STOP and ON_ANY land here and are not forwarded.
                    default:
                        break;
                }
            }
        });
    }
}
