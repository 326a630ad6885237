package com.nortevio.chart.base.data;

import java.util.List;

/**
 * Bars from zero to each value; increase and decrease colours (when set) colour bars by sign.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private float mBarSpace = 0.15f;
    private int mIncreaseColor;
    private int mDecreaseColor;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * The gap beside each bar, in percent of its slot.
     */
    public void setBarSpacePercent(float percent) {
        mBarSpace = percent / 100f;
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    public int getIncreaseColor() {
        return mIncreaseColor;
    }

    public void setIncreaseColor(int color) {
        mIncreaseColor = color;
    }

    public int getDecreaseColor() {
        return mDecreaseColor;
    }

    public void setDecreaseColor(int color) {
        mDecreaseColor = color;
    }
}
