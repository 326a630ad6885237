/*
 * Converts dp and sp values to pixels and reports screen size, all from the given resources'
 * display metrics.
 */
package com.sina.lcs.aquote.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class DensityUtil {
    private static final String TAG = "DensityUtil";

    /**
     * Pixel size from the current display metrics, as a float.
     */
    public static float getScreenWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * 将dp转化为px
     */
    public static float dp2px(Resources resources, float dp) {
        // Multiplies by density without rounding: at density 2.0, 16dp gives 32.0px.
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale;
    }

    /**
     * 将sp转化为px
     */
    public static float sp2px(Resources resources, float sp) {
        // scaledDensity also carries the user's font scale: density 2.0 with font scale 1.5 gives
        // 3.0, so 14sp becomes 42.0px.
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static int convertDpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The int cast truncates: at density 1.5, 3dp is 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int convertDpToPx(View view, int dp) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
