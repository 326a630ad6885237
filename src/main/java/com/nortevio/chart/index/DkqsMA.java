package com.nortevio.chart.index;

/**
 * The moving averages drawn under the long/short ("多空") index: MA5, MA10 and MA20 of the close.
 */
public class DkqsMA extends MA {

    public DkqsMA() {
        super(new IntIndexConfig(new int[]{5, 10, 20}));
    }
}
