/*
 * Holds a label, a colour and a list of points, all fixed at construction. The list is never null,
 * and getPoints hands out the held list itself, so changes made through it show in the line.
 */
package com.nortevio.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series of points drawn in one colour.
 */
public class Line<T extends DataEntry> {

    private final String label;
    private final int color;
    private final List<T> points;

    public Line(String label, int color, List<T> points) {
        this.label = label;
        this.color = color;
        // A null list becomes an empty one, so callers can iterate getPoints without a null check.
        this.points = points == null ? new ArrayList<T>() : points;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public List<T> getPoints() {
        return points;
    }
}
