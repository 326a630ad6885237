/*
 * Number formatting and dp conversion helpers, plus setting one click listener on many views.
 */
package com.sina.licaishi.commonuilib.utils;

import android.content.res.Resources;
import android.view.View;

import com.nortevio.base.utils.DataHelper;

import java.text.DecimalFormat;

public class ViewUtils {

    /**
     * Two decimals: 1.234 gives "1.23".
     */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * An amount in 万 or 亿 with two decimals, e.g. 123456789 gives "1.23亿".
     */
    public static String formatData(double value) {
        return DataHelper.formatMinWanNum(value);
    }

    public static int dp2px(float dp) {
        // Uses the system resources' density, so no Context is needed; rounds to nearest, so 3 dp
        // at density 2.75 gives 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null views in the varargs are skipped rather than failing.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
