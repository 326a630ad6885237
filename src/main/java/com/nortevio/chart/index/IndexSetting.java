package com.nortevio.chart.index;

import java.io.Serializable;

/**
 * One parameter of an indicator (a period or a ratio), as set in the index settings.
 */
public class IndexSetting implements Serializable {

    public int value;

    public IndexSetting(int value) {
        this.value = value;
    }
}
