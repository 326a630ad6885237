/*
 * Keeps one process-wide list of observers and connects DataDrivers to it. register adds an
 * observer and, when a driver is given, creates a DataDispatcher over the shared list and starts
 * the driver. unRegister removes the observer and stops the given driver. Drivers are not tracked,
 * so the caller must pass the same driver instance to both calls.
 */
package com.pelrezo.nsgregistcenter;

import java.util.ArrayList;
import java.util.List;

public class MsgRegistCenter {

    private List<Object> observers;

    private static MsgRegistCenter msgRegistCenter;

    private MsgRegistCenter() {
        observers = new ArrayList<>();
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static MsgRegistCenter getInstance() {
        if (msgRegistCenter == null) {
            msgRegistCenter = new MsgRegistCenter();
        }
        return msgRegistCenter;
    }

    /**
     * Adds observer at most once, by equals. Each non-null driver gets its own dispatcher over this
     * shared list, so later observers are reached too.
     */
    public void register(Object observer, DataDriver dataDriver) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        if (dataDriver != null) {
            start(dataDriver);
        }
    }

    /**
     * remove takes out the first element that is equal to observer; the driver is stopped whether
     * or not the observer was registered.
     */
    public void unRegister(Object observer, DataDriver dataDriver) {
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
        if (dataDriver != null) {
            stop(dataDriver);
        }
    }

    private void start(DataDriver dataDriver) {
        // Each call builds a new dispatcher, so registering twice with the same driver sets its
        // callback again before the second start.
        DataDispatcher dataDispatcher = new DataDispatcher(observers, dataDriver);
        dataDispatcher.dispatcher();
    }

    private void stop(final DataDriver dataDriver) {
        dataDriver.stop();
    }
}
