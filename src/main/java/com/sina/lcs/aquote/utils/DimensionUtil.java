package com.sina.lcs.aquote.utils;

import android.content.Context;

/**
 * Screen width and dp to pixel sizes, in whole pixels.
 */
public class DimensionUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
