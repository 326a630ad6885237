/*
 * Keeps the BollConfig parameters in one lazily created shared instance, starting from defaults 20
 * and 2.
 */
package com.nortevio.chart.index;

public class BollConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {20, 2};
    private static BollConfig instance;

    private BollConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static BollConfig getInstance() {
        if (instance == null) {
            instance = new BollConfig();
        }
        return instance;
    }
}
