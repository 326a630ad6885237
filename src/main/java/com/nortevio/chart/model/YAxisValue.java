package com.nortevio.chart.model;

/**
 * A side-axis value, its label colour and its height (pixels from the top of the content).
 */
public class YAxisValue {

    private final float value;
    private final int labelColor;
    private final float position;

    public YAxisValue(float value, int labelColor, float position) {
        this.value = value;
        this.labelColor = labelColor;
        this.position = position;
    }

    public float getValue() {
        return value;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public float getPosition() {
        return position;
    }
}
