package com.nortevio.chart.interfaces;

/**
 * Told when an index's parameters were changed in its settings.
 */
public interface IIndexSettingChangedListener {

    void onIndexSettingChanged(String indexName);
}
