package com.sina.lcs.aquote.widgets;

/**
 * One tile of a tree map: its share of the area (weight), the line shown under its name, its
 * colour ("#RRGGBB") and the item it stands for.
 */
public class TreeMapItem {
    private final double weight;
    private final String text;
    private final String color;
    private final String name;
    private final Object data;

    public TreeMapItem(double weight, String text, String color, String name, Object data) {
        this.weight = weight;
        this.text = text;
        this.color = color;
        this.name = name;
        this.data = data;
    }

    public double getWeight() {
        return weight;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
