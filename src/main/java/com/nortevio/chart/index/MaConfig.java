/*
 * Keeps the MA periods in one lazily created shared instance, defaulting to 5, 10, 20, 30 and 60.
 */
package com.nortevio.chart.index;

public class MaConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {5, 10, 20, 30, 60};
    private static MaConfig instance;

    private MaConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static MaConfig getInstance() {
        if (instance == null) {
            instance = new MaConfig();
        }
        return instance;
    }
}
