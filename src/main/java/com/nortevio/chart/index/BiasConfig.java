/*
 * Keeps the BiasConfig parameters in one lazily created shared instance, starting from defaults 6,
 * 12 and 24.
 */
package com.nortevio.chart.index;

public class BiasConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {6, 12, 24};
    private static BiasConfig instance;

    private BiasConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static BiasConfig getInstance() {
        if (instance == null) {
            instance = new BiasConfig();
        }
        return instance;
    }
}
