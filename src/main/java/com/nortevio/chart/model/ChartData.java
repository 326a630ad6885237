/*
 * Holds the lines an intraday chart draws, found by label, together with its axes. The left and
 * right value axes always exist, while the bottom axis and the timer axis stay null until set.
 * Axis renderers reach it through IChartViewInterface.getData and read lines, axes and
 * startPosition from it.
 */
package com.nortevio.chart.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of an intraday chart with its axes and its session times. startPosition is the
 * minute the first point stands at.
 */
public class ChartData<T extends DataEntry> {

    protected final List<Line<T>> lines = new ArrayList<>();
    protected final AxisY axisYLeft = new AxisY();
    protected final AxisY axisYRight = new AxisY();
    protected AxisX axisXBottom;
    protected TimerAxis timerAxis;
    protected int startPosition;

    /**
     * The live list is returned, so callers that add or remove lines change the chart's data
     * directly.
     */
    public List<Line<T>> getLines() {
        return lines;
    }

    public void addLine(Line<T> line) {
        lines.add(line);
    }

    /**
     * The line with that label, or null.
     */
    @SuppressWarnings("unchecked")
    public <E extends DataEntry> Line<E> getLineByLabel(String label) {
        // A linear scan where the first match wins, so with duplicate labels the later lines are
        // never found. TextUtils.equals lets a null label match a line whose label is null.
        for (Line<T> line : lines) {
            if (TextUtils.equals(label, line.getLabel())) {
                // The cast is unchecked. If the caller asks for the wrong entry type, the error
                // shows up only when an entry is used, as a ClassCastException.
                return (Line<E>) line;
            }
        }
        return null;
    }

    public AxisY getAxisYLeft() {
        return axisYLeft;
    }

    public AxisY getAxisYRight() {
        return axisYRight;
    }

    public AxisX getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(AxisX axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

    public void setTimerAxis(TimerAxis timerAxis) {
        this.timerAxis = timerAxis;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
