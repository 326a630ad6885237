package com.nortevio.chart.index;

/**
 * The parameters of one indicator: the current ones and the defaults a reset goes back to.
 */
public abstract class IndexConfig {

    private IndexSetting[] indexValues;

    public IndexConfig(IndexSetting[] indexValues) {
        this.indexValues = indexValues;
    }

    public IndexSetting[] getIndexValues() {
        return indexValues;
    }

    public void setIndexValues(IndexSetting[] indexValues) {
        this.indexValues = indexValues;
    }

    public abstract IndexSetting[] getDefaultIndexValues();
}
