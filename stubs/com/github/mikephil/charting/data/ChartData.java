// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart, their range, and the style of value texts. */
public class ChartData<T extends DataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private List<Integer> mValueTextColors;
    private float mValueTextSize = -1f;
    private Typeface mValueTypeface;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    /** Recomputes each data set's range after its entries changed. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            set.calcMinMax();
        }
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** The lowest y of the sets that use {@code axis}, or of all sets when none does. */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0 && set.getAxisDependency() == axis) {
                min = Math.min(min, set.getYMin());
            }
        }
        if (min == Float.MAX_VALUE) {
            for (T set : mDataSets) {
                if (set.getEntryCount() > 0) {
                    min = Math.min(min, set.getYMin());
                }
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0 && set.getAxisDependency() == axis) {
                max = Math.max(max, set.getYMax());
            }
        }
        if (max == -Float.MAX_VALUE) {
            for (T set : mDataSets) {
                if (set.getEntryCount() > 0) {
                    max = Math.max(max, set.getYMax());
                }
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
    }

    public int getValueTextColor(int index) {
        return mValueTextColors == null || mValueTextColors.isEmpty() ? Color.BLACK : mValueTextColors.get(index % mValueTextColors.size());
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    /** Size in dp, or -1 to take each data set's. */
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
