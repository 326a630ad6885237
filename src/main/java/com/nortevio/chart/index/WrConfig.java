/*
 * Keeps the WrConfig parameters in one lazily created shared instance, starting from the single
 * default 14.
 */
package com.nortevio.chart.index;

public class WrConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {14};
    private static WrConfig instance;

    private WrConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static WrConfig getInstance() {
        if (instance == null) {
            instance = new WrConfig();
        }
        return instance;
    }
}
