package com.nortevio.chart.base.data;

/**
 * A point of an index line that also knows its position in the whole quote list, which picks its
 * colour from a data set with one colour per quote.
 */
public class ColourLineEntry extends Entry {

    private final int position;

    public ColourLineEntry(int xIndex, float val, Object data, int position) {
        super(val, xIndex, data);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
