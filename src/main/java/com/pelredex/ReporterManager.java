/*
 * Holds a SensorReporter as its reporting strategy behind a lazily created shared instance.
 */
package com.pelredex;

import java.util.Map;

public class ReporterManager implements ReporterStrategy {

    private static ReporterManager instance;

    private ReporterStrategy mReportStrategy;

    public ReporterManager() {
        mReportStrategy = new SensorReporter();
    }

    public static ReporterManager getInstance() {
        // The unlocked check skips the lock after creation, and the locked one stops two racing
        // threads from each creating an instance.
        if (instance == null) {
            synchronized (ReporterManager.class) {
                if (instance == null) {
                    instance = new ReporterManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void report(String eventType, Map<String, String> properties) {
    }
}
