/*
 * Holds one axis's drawing options as plain fields with getters and setters that store values
 * unchecked. These options are whether labels, the axis line and grid lines are drawn, their
 * colours and widths, and the label offsets. By default all three are drawn, in grey at width 1.
 */
package com.nortevio.chart.base.components;

import android.graphics.Color;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.utils.Utils;

/**
 * What an axis draws (labels, its line, grid lines) and how.
 */
public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    /**
     * The label offsets default to 5 and are stored as given.
     */
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;

    {
        // An instance initializer runs after the ComponentBase constructor, so this text size
        // replaces the one set there.
        mTextSize = Utils.convertDpToPixel(10f); // 10 dp, as ComponentBase starts
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /**
     * Widths are stored as given; nothing here converts them to pixels.
     */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float offset) {
        mXOffset = offset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }
}
