package com.sina.lcs.quotation.widget;

/**
 * One part of a coloured rise/fall bar: its colour, its size (a count), its label with the
 * label's colour, and the label's gravity (Gravity.LEFT for the rise part, RIGHT for the others).
 */
public class ColorItem {
    public final int color;
    public final float value;
    public final String text;
    public final int textColor;
    public final int gravity;

    public ColorItem(int color, float value, String text, int textColor, int gravity) {
        this.color = color;
        this.value = value;
        this.text = text;
        this.textColor = textColor;
        this.gravity = gravity;
    }
}
