/*
 * Keeps one lazily created HjtdQsConfig holding a default period of 20 and a ratio array that
 * HJTDQS overwrites.
 */
package com.nortevio.chart.index;

import java.util.Arrays;

public class HjtdQsConfig extends IntIndexConfig {

    private static HjtdQsConfig INSTANCE;
    private static final int[] DEFAULT_INDEX_VALUES = {20};
    private static final double[] DEFAULT_RATIO = {0.0618, 0.0382, 8.14, 9.14};
    public double[] ratio;

    private HjtdQsConfig() {
        super(DEFAULT_INDEX_VALUES);
        // The copy protects DEFAULT_RATIO; HJTDQS later swaps this field for its own constant
        // array.
        ratio = Arrays.copyOf(DEFAULT_RATIO, DEFAULT_RATIO.length);
    }

    public static HjtdQsConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HjtdQsConfig();
        }
        return INSTANCE;
    }
}
