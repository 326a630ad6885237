/*
 * Keeps the RSI periods in one lazily created shared instance, defaulting to 6, 12 and 24.
 */
package com.nortevio.chart.index;

public class RsiConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {6, 12, 24};
    private static RsiConfig instance;

    private RsiConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static RsiConfig getInstance() {
        if (instance == null) {
            instance = new RsiConfig();
        }
        return instance;
    }
}
