/*
 * Keeps the fast and slow EMA periods that PriceRange draws its band from in one lazily created
 * shared instance, defaulting to 5 and 10.
 */
package com.nortevio.chart.index;

public class PriceChangeConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {5, 10};
    private static PriceChangeConfig instance;

    private PriceChangeConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static PriceChangeConfig getInstance() {
        if (instance == null) {
            instance = new PriceChangeConfig();
        }
        return instance;
    }
}
