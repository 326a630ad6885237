package com.nortevio.chart.entity;

/**
 * A nine-turn ("神奇九转") count on one bar: the count (1 to 9), whether it counts a rise, and the
 * bar's low and high that the tag is placed at.
 */
public class MagicTdData {

    public int positionTag;
    public boolean isUp;
    public float low;
    public float high;

    public MagicTdData(int positionTag, boolean isUp, float low, float high) {
        this.positionTag = positionTag;
        this.isUp = isUp;
        this.low = low;
        this.high = high;
    }
}
