/*
 * Holds one plottable indicator series: its name, per-bar float values and how to draw it. Drawing
 * is set by a single colour or a colour per bar, plus bar and circle flags. Instances are created
 * by the index lines, which can extend them in place with addLatest or through new objects from
 * copyAndAdd and copy.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.util.ArrayUtil;

import java.util.Arrays;

public class IndexLineData {

    public String name;
    public float[] data;
    public int color;
    public int[] colors;
    public boolean drawCircles;
    public boolean barLine;
    public boolean colourBar;

    /**
     * Used only by the copy methods, which set every field themselves.
     */
    private IndexLineData() {

    }

    public IndexLineData(String name, float[] data, int color) {
        this.name = name;
        this.data = data;
        this.color = color;
    }

    public IndexLineData(String name, float[] data, int[] colors, boolean colourBar) {
        this.name = name;
        this.data = data;
        this.colors = colors;
        this.colourBar = colourBar;
    }

    public IndexLineData(String name, float[] data, int color, boolean barLine) {
        this.name = name;
        this.data = data;
        this.color = color;
        this.barLine = barLine;
    }


    /**
     * Grows the series by appending f after the existing values in a new array; null or empty
     * input changes nothing.
     */
    void addLatest(float[] f) {
        if (f == null || f.length == 0) {
            return;
        }
        float[] latestData = new float[data.length + f.length];
        System.arraycopy(data, 0, latestData, 0, data.length);
        System.arraycopy(f, 0, latestData, data.length, f.length);
        data = latestData;
    }

    /**
     * Builds a new object with the same drawing settings and the values from ArrayUtil.copyAndAdd;
     * colors refers to the same array as this object.
     */
    IndexLineData copyAndAdd(float dataItem) {
        IndexLineData indexLineData = new IndexLineData();
        indexLineData.name = name;
        indexLineData.color = color;
        indexLineData.barLine = barLine;
        indexLineData.colourBar = colourBar;
        indexLineData.colors = colors;
        indexLineData.drawCircles = drawCircles;
        indexLineData.data = ArrayUtil.copyAndAdd(data, dataItem);
        return indexLineData;
    }


    public void setBarLine(boolean isBar) {
        barLine = isBar;
    }

    /**
     * The values are copied into a new array, so later edits to either series' data do not affect
     * the other; colors still refers to the same array.
     */
    public IndexLineData copy() {
        IndexLineData indexLineData = new IndexLineData();
        indexLineData.name = name;
        indexLineData.color = color;
        indexLineData.barLine = barLine;
        indexLineData.colourBar = colourBar;
        indexLineData.colors = colors;
        indexLineData.drawCircles = drawCircles;
        indexLineData.data = Arrays.copyOf(data, data.length);
        return indexLineData;
    }
}
