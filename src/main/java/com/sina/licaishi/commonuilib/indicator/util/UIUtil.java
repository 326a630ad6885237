/*
 * Converts dp to whole pixels by the display density, rounding to nearest: 10 dp at density 1.5
 * gives 15.
 */
package com.sina.licaishi.commonuilib.indicator.util;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
