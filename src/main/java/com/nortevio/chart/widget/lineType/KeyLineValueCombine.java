/*
 * Fixed pair that ties a period's key string to the pop-up entry shown for it. Both parts are set
 * once at construction, and neither is checked for null.
 */
package com.nortevio.chart.widget.lineType;

/**
 * A period's value (LineType.value) with its pop-up entry.
 */
public class KeyLineValueCombine {

    private final String key;
    private final PopupLineTypeTab value;

    public KeyLineValueCombine(String key, PopupLineTypeTab value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public PopupLineTypeTab getValue() {
        return value;
    }
}
