package com.nortevio.chart;

/**
 * Whether the K-line chart may ask for older bars again: a history request that failed opens it
 * once more.
 */
public class SwitcherOfQueryHistory {
    private static final SwitcherOfQueryHistory INSTANCE = new SwitcherOfQueryHistory();
    private volatile boolean canFetch = true;

    public static SwitcherOfQueryHistory getInstance() {
        return INSTANCE;
    }

    public boolean isCanFetch() {
        return canFetch;
    }

    public void setCanFetch(boolean canFetch) {
        this.canFetch = canFetch;
    }
}
