/*
 * A plain data holder. Every field starts at zero or null and changes only through its setter. No
 * setter checks one field against another, such as startIndex against endIndex or topOffset
 * against bottomOffset. The code that lays out lines has to set them consistently. width is the
 * only float field; the offsets, baseline and height are ints.
 */
package com.nortevio.base.widget;

/**
 * One laid-out line of ExpandTextView: its text, character range (end inclusive), vertical
 * offsets, baseline, width and height.
 */
public class LineText {
    private int startIndex;
    private int endIndex;
    private String text;
    private int topOffset;
    private int bottomOffset;
    private int baseLine;
    private float width;
    private int height;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public int getBaseLine() {
        return baseLine;
    }

    public void setBaseLine(int baseLine) {
        this.baseLine = baseLine;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
