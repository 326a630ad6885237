/*
 * Keeps the KDJ parameters n, m1 and m2 in one lazily created shared instance, defaulting to 9, 3
 * and 3.
 */
package com.nortevio.chart.index;

public class KdjConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {9, 3, 3};
    private static KdjConfig instance;

    private KdjConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static KdjConfig getInstance() {
        if (instance == null) {
            instance = new KdjConfig();
        }
        return instance;
    }
}
