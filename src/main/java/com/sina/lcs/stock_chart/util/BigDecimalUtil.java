package com.sina.lcs.stock_chart.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as text with a fixed number of places.
 */
public class BigDecimalUtil {

    /**
     * value with scale places, half-up: 10.005 with 2 gives "10.01"; "--" for no number.
     */
    public static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
