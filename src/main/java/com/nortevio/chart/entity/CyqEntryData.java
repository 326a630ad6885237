package com.nortevio.chart.entity;

/**
 * What a chip bar carries: the kind of its tag (a view id), the price it shows and the tag's
 * background colour.
 */
public class CyqEntryData {

    public int id;
    public double price;
    public int bgColor;

    public CyqEntryData(int id, double price, int bgColor) {
        this.id = id;
        this.price = price;
        this.bgColor = bgColor;
    }
}
