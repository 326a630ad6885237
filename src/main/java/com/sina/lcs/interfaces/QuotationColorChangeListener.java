package com.sina.lcs.interfaces;

/**
 * Told the colour of the quote (rise, fall or equal) whenever it changes.
 */
public interface QuotationColorChangeListener {
    void onChange(int color);
}
