package com.nortevio.chart.model;

/**
 * One minute's volume bar, in the colour of that minute's price move.
 */
public class VolumeDataEntry extends DataEntry {

    public int lineColor;

    public VolumeDataEntry(long xValue, float yValue, Object data, int lineColor) {
        super(xValue, yValue, data);
        this.lineColor = lineColor;
    }
}
