/*
 * Creates HjtdConfig on first request and reuses it after that, with a default period of 20 and an
 * editable ratio array.
 */
package com.nortevio.chart.index;

import java.util.Arrays;

public class HjtdConfig extends IntIndexConfig {

    private static HjtdConfig INSTANCE;
    private static final int[] DEFAULT_INDEX_VALUES = {20};
    private static final double[] DEFAULT_RATIO = {0.0618, 0.0382, 8.14, 9.14};
    public double[] ratio;

    private HjtdConfig() {
        super(DEFAULT_INDEX_VALUES);
        // The ratio is copied so that writes to the public field never change DEFAULT_RATIO.
        ratio = Arrays.copyOf(DEFAULT_RATIO, DEFAULT_RATIO.length);
    }

    public static HjtdConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HjtdConfig();
        }
        return INSTANCE;
    }
}
