package com.sina.lcs.stock_chart.util;

/**
 * Float comparison that ignores rounding noise.
 */
public class FloatUtil {
    private static final float EPSILON = 0.000001f;

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
