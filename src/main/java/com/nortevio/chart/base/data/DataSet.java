/*
 * A labelled list of entries, with colours, an axis side and a cached y minimum and maximum. The
 * constructor computes the min and max once. After changing the entries, calcMinMax must be called
 * again for getYMin and getYMax to match. Subclasses change what counts as an entry's low and high
 * by overriding entryMin and entryMax. Lookups by x index scan the list linearly.
 */
package com.nortevio.chart.base.data;

import android.graphics.Color;

import com.nortevio.chart.base.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series of entries, ordered by x index, drawn in its colours against one y axis.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mYVals;
    protected String mLabel;
    /**
     * Starts with one colour, so getColor() and getColor(i) work before any colour is set.
     */
    protected List<Integer> mColors = new ArrayList<>();
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected int mHighLightColor = Color.BLACK;
    protected boolean mDrawValues = true;
    protected float mYMin;
    protected float mYMax;

    public DataSet(List<T> yVals, String label) {
        this.mYVals = yVals == null ? new ArrayList<T>() : yVals;
        this.mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    /**
     * The least and greatest values of the entries, NaN left out.
     */
    public void calcMinMax() {
        // An empty list, or one with only NaN values, leaves the sentinels Float.MAX_VALUE and
        // -Float.MAX_VALUE.
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            // Only entryMin is tested for NaN, and such an entry is skipped for both bounds.
            if (Float.isNaN(entryMin(e))) {
                continue;
            }
            mYMin = Math.min(mYMin, entryMin(e));
            mYMax = Math.max(mYMax, entryMax(e));
        }
    }

    protected float entryMin(T e) {
        return e.getVal();
    }

    protected float entryMax(T e) {
        return e.getVal();
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * The entry at exactly xIndex, or null.
     */
    public T getEntryForXIndexWithNull(int xIndex) {
        // Returns the first entry whose x index matches exactly.
        for (T e : mYVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    /**
     * The entry at xIndex, or the nearest one; null without entries.
     */
    public T getEntryForXIndex(int xIndex) {
        T nearest = null;
        for (T e : mYVals) {
            // The strict comparison keeps the earliest of equally near entries; with entries at 3
            // and 7 and xIndex 5, the entry at 3 is returned.
            if (nearest == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex)) {
                nearest = e;
            }
        }
        return nearest;
    }

    public T getLastEntry() {
        return mYVals.isEmpty() ? null : mYVals.get(mYVals.size() - 1);
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        // Stored as given; getColor and getColor(int) need it to be non-empty.
        mColors = colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        // Wraps around the list; with three colours, index 4 gives the second one.
        return mColors.get(index % mColors.size());
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
