/*
 * A y axis's settings and the labels computed for it. The public mEntries, mEntryCount,
 * mAxisMinimum, mAxisMaximum and mAxisRange fields carry the label values and range once they are
 * filled in. getFormattedLabel and getLongestLabel read mEntries through getValueFormatter, which
 * creates a two-decimal formatter the first time one is needed. The axis side is fixed at
 * construction, and ChartData.getYMin and getYMax use it to pick which data sets count.
 */
package com.nortevio.chart.base.components;

import com.nortevio.chart.base.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.base.formatter.YAxisValueFormatter;

/**
 * A y axis: its range (from the data, widened by spaceTop / spaceBottom percent, or fixed by a
 * custom label range), the labelCount labels over it, and their formatter.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    /**
     * Starts empty, so getFormattedLabel returns "" and getLongestLabel returns "" until label
     * values are stored here.
     */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;

    /**
     * Final: a LEFT axis only ever takes its range from data sets whose dependency is LEFT, and a
     * RIGHT axis from RIGHT ones.
     */
    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private YAxisValueFormatter mValueFormatter;
    /**
     * Default of six labels; the setter never lets it drop below two.
     */
    private int mLabelCount = 6;
    private boolean mStartAtZero = true;
    /**
     * Top and bottom padding in percent of the range, ten each by default.
     */
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mCustomLabelMinMax;
    private float mCustomLabelMin;
    private float mCustomLabelMax;

    public YAxis(AxisDependency axisDependency) {
        this.mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        // Clamped, so setLabelCount(1), 0 or any negative count stores 2.
        mLabelCount = Math.max(2, count);
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    /**
     * The labels run from min to max whatever the data's range.
     */
    public void setCustomLabelMinMax(float min, float max) {
        // The flag stays on until resetCustomLabelMinMax, which clears only the flag and leaves
        // the stored min and max as they were.
        mCustomLabelMinMax = true;
        mCustomLabelMin = min;
        mCustomLabelMax = max;
    }

    public void resetCustomLabelMinMax() {
        mCustomLabelMinMax = false;
    }

    public boolean isCustomLabelMinMax() {
        return mCustomLabelMinMax;
    }

    public float getCustomLabelMin() {
        return mCustomLabelMin;
    }

    public float getCustomLabelMax() {
        return mCustomLabelMax;
    }

    public YAxisValueFormatter getValueFormatter() {
        // Lazy default: with no formatter, or after setValueFormatter(null), the next call
        // installs a fresh two-decimal formatter, so this never returns null.
        if (mValueFormatter == null) {
            mValueFormatter = new DefaultYAxisValueFormatter(2);
        }
        return mValueFormatter;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(int index) {
        // An out-of-range index gives an empty label rather than an exception.
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    /**
     * The widest label, for the space the axis needs.
     */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            // Counts characters, not pixel width, and the strict comparison keeps the earlier of
            // two equally long labels; for lengths 4, 6, 6 the first six-character label wins.
            if (text.length() > longest.length()) {
                longest = text;
            }
        }
        return longest;
    }
}
