/*
 * Lifecycle observer holding visit and leave events; when a visit event is given, resume records
 * the current time in whole seconds, and pause does nothing.
 */
package com.pelrezo.framework.network.httpserver;

import com.pelredex.LcsEvent;

public class LcsReporterObserver extends SimpleLifeCircleObserver {

    private LcsEvent eventVisit;
    private LcsEvent eventLeave;
    private long lastSeconds;

    public LcsReporterObserver(LcsEvent eventVisit, LcsEvent eventLeave) {
        this.eventVisit = eventVisit;
        this.eventLeave = eventLeave;
    }

    @Override
    public void onResume() {
        if (eventVisit == null) {
            return;
        }
        lastSeconds = System.currentTimeMillis() / 1000;

    }

    @Override
    public void onPause() {

    }
}
