package com.nortevio.chart.base.utils;

import android.graphics.Paint;

/**
 * Measuring helpers of the chart base, beside the convertDpToPixel and calcTextHeight it inherits
 * from MPAndroidChart's Utils.
 */
public final class Utils extends com.github.mikephil.charting.utils.Utils {

    private Utils() {
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    /**
     * The number of decimals that tell apart values about `number` apart: 0 for 1 or more, 1 for
     * 0.1 up to 1, 2 for 0.01 up to 0.1, and so on.
     */
    public static int getDecimals(float number) {
        if (Float.isNaN(number) || Float.isInfinite(number) || number <= 0) {
            return 0;
        }
        double log = Math.log10(number);
        return log >= 0 ? 0 : (int) Math.ceil(-log);
    }
}
