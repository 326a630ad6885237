/*
 * Keeps the MACD short, long and mid periods in one lazily created shared instance, defaulting to
 * 12, 26 and 9.
 */
package com.nortevio.chart.index;

public class MacdConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {12, 26, 9};
    private static MacdConfig instance;

    private MacdConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static MacdConfig getInstance() {
        if (instance == null) {
            instance = new MacdConfig();
        }
        return instance;
    }
}
