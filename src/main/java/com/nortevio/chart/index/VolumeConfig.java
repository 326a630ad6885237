/*
 * Keeps the periods of the volume moving averages in one lazily created shared instance,
 * defaulting to 5, 10 and 20.
 */
package com.nortevio.chart.index;

public class VolumeConfig extends IntIndexConfig {

    private static final int[] DEFAULT_INDEX_VALUES = {5, 10, 20};
    private static VolumeConfig instance;

    private VolumeConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static VolumeConfig getInstance() {
        if (instance == null) {
            instance = new VolumeConfig();
        }
        return instance;
    }
}
