/*
 * Keeps the x labels and data sets of one kind and answers questions across the sets. The
 * questions are the total entry count, lookups by index or label, and the y extent per axis side.
 * Lists passed in are stored as given, and a null list becomes an empty ArrayList. getYMin and
 * getYMax skip empty sets and sets on the other side, and they return the float sentinels when
 * nothing qualifies.
 */
package com.nortevio.chart.base.data;

import com.nortevio.chart.base.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and the data sets of one kind drawn over them.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected List<String> mXVals;
    protected List<T> mDataSets;
    protected boolean mHighlightEnabled = true;

    public ChartData(List<String> xVals, List<T> dataSets) {
        // Null becomes an empty list, so the getters and counts never see null.
        this.mXVals = xVals == null ? new ArrayList<String>() : xVals;
        this.mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        // An index out of range gives null instead of throwing.
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : mDataSets) {
            // label must not be null; a set whose own label is null never matches.
            if (ignoreCase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) {
                return set;
            }
        }
        return null;
    }

    public void addDataSet(T set) {
        mDataSets.add(set);
    }

    /**
     * The number of entries over all data sets.
     */
    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        // With no non-empty set on this side, the result stays Float.MAX_VALUE, and getYMax stays
        // -Float.MAX_VALUE, so callers must test for those.
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    /**
     * Applies only to the sets present now; a set added later keeps its own flag.
     */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }
}
