/*
 * Turns an int array of defaults into IndexSetting objects. They serve as the starting current
 * values and, rebuilt on each request, as the defaults a reset restores.
 */
package com.nortevio.chart.index;

/**
 * A config whose parameters are whole numbers given as defaults.
 */
public class IntIndexConfig extends IndexConfig {

    private final int[] defaultValues;

    public IntIndexConfig(int[] defaultValues) {
        super(toSettings(defaultValues));
        this.defaultValues = defaultValues;
    }

    @Override
    public IndexSetting[] getDefaultIndexValues() {
        // New objects on every call, so editing the current settings never alters the defaults.
        return toSettings(defaultValues);
    }

    private static IndexSetting[] toSettings(int[] values) {
        IndexSetting[] settings = new IndexSetting[values.length];
        for (int i = 0; i < values.length; i++) {
            settings[i] = new IndexSetting(values[i]);
        }
        return settings;
    }
}
