/*
 * Keeps the EneConfig parameters in one lazily created shared instance, starting from defaults 10,
 * 11 and 9.
 */
package com.nortevio.chart.index;

public class EneConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {10, 11, 9};
    private static EneConfig instance;

    private EneConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static EneConfig getInstance() {
        if (instance == null) {
            instance = new EneConfig();
        }
        return instance;
    }
}
