package com.sina.lcs.stock_chart.constant;

import android.graphics.Color;

/**
 * The quote colours: red for a rise, green for a fall, grey for no change (the chart theme's up,
 * down and unchanged colours), and yellow for marks.
 */
public class ColorValue {

    public static final int COLOR_RISE = Color.parseColor("#F24B4B");
    public static final int COLOR_FALL = Color.parseColor("#24B383");
    public static final int COLOR_EQUAL = Color.parseColor("#A5A5A5");
    public static final int COLOR_YELLOW = Color.parseColor("#F5A623");

    /**
     * The colour of price against the reference price.
     */
    public static int countColor(double price, double prePrice) {
        return price > prePrice ? COLOR_RISE : price < prePrice ? COLOR_FALL : COLOR_EQUAL;
    }
}
